/*
 * Groupie item that binds a special's image and title into its layout. Subclasses can replace the
 * layout while keeping this binding and the id rule.
 */
package com.zenletor.sync.passport.specials

import android.widget.ImageView
import android.widget.TextView

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.model.CenterSpecial
import com.zenletor.sync.passport.extensions.loadImage
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

open class CenterSpecialItem(open val special: CenterSpecial)
    : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<ImageView>(R.id.specialsItemImage).loadImage(special.urlImage)
        viewHolder.itemView.findViewById<TextView>(R.id.specialsItemTitle).text = special.title
    }

    /**
     * The item id is the hash of the channel identifier, so two specials with equal channel
     * identifiers get the same id.
     */
    override fun getId(): Long {
        return special.channelIdentifier.hashCode().toLong()
    }

    override fun getLayout() = R.layout.list_item_dashboard_special_item
}
