/*
 * Grid cell for a center special: it keeps the base item's binding and id, swaps the layout and
 * always takes one span.
 */
package com.zenletor.sync.passport.specials

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.model.CenterSpecial

class CenterSpecialGridItem(override val special: CenterSpecial)
    : CenterSpecialItem(special) {

    override fun getLayout() = R.layout.list_item_center_special_grid_item

    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return 1
    }
}
