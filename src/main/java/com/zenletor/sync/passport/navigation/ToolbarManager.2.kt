package com.zenletor.sync.passport.navigation

import android.content.Context
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.barcode.BarcodeActivity
import com.zenletor.sync.passport.data.BarcodeItem
import com.zenletor.sync.passport.myrewards.MyRewardsActivity

/**
 * With no identifier this opens the rewards screen; otherwise it shows the identifier as a barcode
 * with a title and label from string resources.
 */
fun Context.onMemberIdentifierClicked(identifier: String?) {
    if (identifier == null) {
        startActivity(MyRewardsActivity.newIntent(this))
    } else {
        val barcodeContent = identifier
        val barcodeTitle = getString(R.string.title_my_member_code)
        val barcodeDescription = getString(R.string.format_member_identifier_with_label, identifier)
        val item = BarcodeItem(barcodeContent, barcodeTitle, barcodeDescription)
        val intent = BarcodeActivity.newIntent(this, item)
        startActivity(intent)
    }
}
