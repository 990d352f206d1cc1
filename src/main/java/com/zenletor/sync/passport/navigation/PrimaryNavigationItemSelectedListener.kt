/*
 * Handles taps on the primary navigation menu by storing the chosen item and closing the drawer,
 * then starts the matching screen only once the drawer has finished closing. It registers itself
 * as a drawer listener when built, so onDrawerClosed reads the item stored by
 * onNavigationItemSelected. Sign out sends a broadcast instead of starting a screen, and the
 * screen already shown is not started again.
 */
package com.zenletor.sync.passport.navigation

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.about.AboutActivity
import com.zenletor.sync.passport.dashboard.DashboardActivity
import com.zenletor.sync.passport.discovergames.DiscoverGamesActivity
import com.zenletor.sync.passport.mycenter.BowlingCenterDetailActivity
import com.zenletor.sync.passport.mygame.MyGameActivity
import com.zenletor.sync.passport.myoffers.MyOffersActivity
import com.zenletor.sync.passport.mypreferences.MyPreferencesActivity
import com.zenletor.sync.passport.myrewards.MyRewardsActivity
import com.zenletor.sync.passport.myscores.MyScoresActivity
import com.zenletor.sync.passport.specials.CenterSpecialsActivity
import com.zenletor.sync.passport.waitlists.WaitlistsActivity
import com.google.android.material.navigation.NavigationView

class PrimaryNavigationItemSelectedListener(
  val activity: Activity,
  val drawer: DrawerLayout
) : NavigationView.OnNavigationItemSelectedListener,
    DrawerLayout.DrawerListener {

  /**
   * Pending menu item id, null when nothing is waiting, so a drawer closed by swipe or by a tap
   * outside starts nothing.
   */
  private var selectedMenuItem: Int? = null

  init {
    drawer.addDrawerListener(this)
  }

  override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
  override fun onDrawerStateChanged(newState: Int) {}
  override fun onDrawerOpened(drawerView: View) {}

  override fun onDrawerClosed(drawerView: View) {
    startSelectedItem()
    selectedMenuItem = null
  }

  override fun onNavigationItemSelected(item: MenuItem): Boolean {
    selectedMenuItem = item.itemId
    drawer.closeDrawer(GravityCompat.START)
    // Returning false leaves the tapped item unmarked as selected in the NavigationView.
    return false
  }

  private fun startSelectedItem() {
    val intent = when(selectedMenuItem) {
      R.id.nav_home -> DashboardActivity.newIntent(activity)
      R.id.nav_waitlist -> WaitlistsActivity.newIntent(activity)
      R.id.nav_my_game -> MyGameActivity.newIntent(activity)
      R.id.nav_specials -> CenterSpecialsActivity.newIntent(activity)
      R.id.nav_my_offers -> MyOffersActivity.newIntent(activity)
      R.id.nav_my_rewards -> MyRewardsActivity.newIntent(activity)
      R.id.nav_my_scores -> MyScoresActivity.newIntent(activity)
      R.id.nav_discover_games -> DiscoverGamesActivity.newIntent(activity)
      R.id.nav_my_center -> BowlingCenterDetailActivity.newIntent(activity)
      R.id.nav_my_preferences -> MyPreferencesActivity.newIntent(activity)
      R.id.nav_about -> AboutActivity.newIntent(activity)
      R.id.nav_signout -> {
        // Sign out only broadcasts, and the resumed NavigationDrawerActivity shows the confirm
        // prompt.
        activity.sendBroadcast(Intent(activity.getString(R.string.intent_action_sign_out)))
        null
      }
      null -> null
      else -> activity.intent
    }
    if (intent != null) {
      // Don't start the activity that is already shown
      if (intent.component?.className != activity.javaClass.canonicalName) {
        activity.startActivity(intent)
      }
    }
    selectedMenuItem = null
  }

}
