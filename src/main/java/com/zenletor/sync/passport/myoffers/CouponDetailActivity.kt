/*
 * Shows one coupon received through an intent extra and lets the user open a barcode screen for
 * it. newIntent stores the Coupon under EXTRA_COUPON, and onCreate reads it back through the
 * coupon getter. It then fills the image, title, account name and description views. It also sets
 * the redeem button to start BarcodeActivity with a BarcodeItem built from the coupon's
 * identifier, title and description.
 */
package com.zenletor.sync.passport.myoffers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.barcode.BarcodeActivity
import com.zenletor.sync.passport.data.BarcodeItem
import com.zenletor.sync.passport.data.model.Coupon
import com.zenletor.sync.passport.extensions.loadImage

class CouponDetailActivity : AppCompatActivity() {

    /**
     * This getter runs on every access, so each use reads the extra again and casts it. If the
     * extra is missing or is not a Coupon, the cast throws, so the activity must be started with
     * an intent that carries one, as newIntent builds.
     */
    private val coupon get() = intent.getParcelableExtra<Parcelable>(EXTRA_COUPON) as Coupon

    companion object {
        const val EXTRA_COUPON = "EXTRA_COUPON"

        fun newIntent(context: Context, coupon: Coupon) =
            Intent(context, CouponDetailActivity::class.java).putExtra(EXTRA_COUPON, coupon)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon_detail)

        findViewById<ImageView>(R.id.couponItemImage).loadImage(coupon.urlImage)
        findViewById<TextView>(R.id.couponItemTitle).text = coupon.title
        findViewById<TextView>(R.id.centerLabel).text = coupon.accountName
        findViewById<TextView>(R.id.couponItemDescription).text = coupon.description

        findViewById<Button>(R.id.couponRedeemButton).setOnClickListener {
            startActivity(
                BarcodeActivity.newIntent(this,
                    BarcodeItem(
                        coupon.couponIdentifier,
                        coupon.title,
                        coupon.description)
                )
            )
        }
    }
}
