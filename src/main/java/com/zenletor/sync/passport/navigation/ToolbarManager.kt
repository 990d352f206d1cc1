/*
 * Provides toolbar helpers through an interface whose implementer supplies only the toolbar. The
 * title is read and written through a TextView with id toolbarTitle inside it. The initToolbar
 * overloads inflate a menu, route item clicks to a listener and set that title. A top-level
 * Context extension opens the member barcode for a known identifier, or the rewards screen
 * otherwise.
 */
package com.zenletor.sync.passport.navigation

import android.content.Context
import android.view.MenuItem
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.barcode.BarcodeActivity
import com.zenletor.sync.passport.data.BarcodeItem
import com.zenletor.sync.passport.myrewards.MyRewardsActivity

interface ToolbarManager {

  val toolbar: Toolbar

  /**
   * There is no backing field: both accessors search the toolbar each time, reading null and
   * ignoring writes when it has no toolbarTitle view.
   */
  var toolbarTitle: String?
    get() {
      val textView = toolbar.findViewById<TextView>(R.id.toolbarTitle)
      return textView?.text?.toString()
    }
    set(value) {
      val textView = toolbar.findViewById<TextView>(R.id.toolbarTitle)
      textView?.text = value
    }

  fun initToolbar(@StringRes titleId: Int, menuId: Int,  listener: (MenuItem) -> Boolean) {
    val titleText = toolbar.context.getString(titleId)
    initToolbar(titleText, menuId, listener)
  }

  fun initToolbar(title: String, menuId: Int,  listener: (MenuItem) -> Boolean) {
    // inflateMenu adds to the toolbar's current menu, so calling an initToolbar overload twice
    // adds the items twice.
    toolbar.inflateMenu(menuId)
    toolbar.setOnMenuItemClickListener { item -> listener(item) }
    toolbarTitle = title
  }

  fun initToolbar(menuId: Int, listener: (MenuItem) -> Boolean) {
    toolbar.inflateMenu(menuId)
    toolbar.setOnMenuItemClickListener { item -> listener(item) }
    toolbarTitle = null
  }

  @Suppress("MemberVisibilityCanBePrivate")
  fun initActionBar(actionBar: ActionBar?, @DrawableRes navIconRes: Int = R.drawable.nav_back_arrow) {
    if (actionBar != null) {
      actionBar.setDisplayShowHomeEnabled(true)
      actionBar.setDisplayHomeAsUpEnabled(true)
      actionBar.setDisplayShowTitleEnabled(false)
      actionBar.setHomeAsUpIndicator(navIconRes)
    }
  }

}

fun Context.onMemberIdentifierClicked(identifier: String?) {
    // Without an identifier there is no code to show, so the rewards screen opens instead.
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
