/*
 * Groupie list row that shows a coupon's image and title in a layout chosen by the caller.
 */
package com.zenletor.sync.passport.myoffers

import android.widget.ImageView
import android.widget.TextView

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.model.Coupon
import com.zenletor.sync.passport.extensions.loadImage
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class CouponItem(
        val coupon: Coupon,
        private val layoutId: Int
) : Item<ViewHolder>() {

    /**
     * The layout passed as layoutId must contain couponItemImage and couponItemTitle, since bind
     * looks both up by id.
     */
    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<ImageView>(R.id.couponItemImage).apply {
            loadImage(coupon.urlImage)
        }

        viewHolder.itemView.findViewById<TextView>(R.id.couponItemTitle).apply {
            text = coupon.title
        }
    }

    override fun getLayout() = layoutId

    /**
     * The id comes from the identifier's hash, so rows for coupons with equal identifiers share
     * one id.
     */
    override fun getId(): Long = coupon.couponIdentifier.hashCode().toLong()
}
