/*
 * Base activity for screens with a navigation drawer. Subclasses build the toggle with
 * configureDrawer and supply it with the user view model, and this class keeps the toggle in step
 * with lifecycle, configuration and menu events. While resumed, it answers the sign-out broadcast
 * with a confirm dialog that calls signOut. After each resume it observes the user session and
 * sends the user to the welcome screen once the session is no longer active.
 */
package com.zenletor.sync.passport.navigation

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.syncapi.models.UserSession
import com.zenletor.sync.passport.user.UserViewModel
import com.zenletor.sync.passport.welcome.WelcomeActivity
import com.google.android.material.navigation.NavigationView
import timber.log.Timber

abstract class NavigationDrawerActivity: AppCompatActivity() {

  /**
   * Must hold the toggle returned by configureDrawer before onPostCreate runs, since that and the
   * configuration and options callbacks read it.
   */
  abstract var drawerToggle: ActionBarDrawerToggle
  abstract var userViewModel: UserViewModel

  /**
   * Registered in onResume and unregistered in onPause, so only the drawer activity in the
   * foreground answers the sign-out broadcast.
   */
  private val signOutReceiver = object: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      promptSignOut()
    }
  }

  fun configureDrawer(activity: Activity, drawer: DrawerLayout, toolbar: Toolbar): ActionBarDrawerToggle {
    val toggle = object : ActionBarDrawerToggle(activity, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
      override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        activity.invalidateOptionsMenu()
      }
      override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
        activity.invalidateOptionsMenu()
      }

      override fun onDrawerStateChanged(newState: Int) {
        super.onDrawerStateChanged(newState)
        // Hide the waitlist item only when the current center is known not to use waitlists
        val navigationView = drawer.findViewById<NavigationView>(R.id.navigationView)
        // The menu is looked up again on each state change, and the else branch restores the item,
        // so it reappears when the center changes or is still unknown (null).
        val navigationMenu = navigationView.menu
        val waitlistMenuItem = navigationMenu.findItem(R.id.nav_waitlist)
        val bowlingCenter = userViewModel.bowlingCenter.value
        if (bowlingCenter?.usesWaitlists == false) {
            waitlistMenuItem.isVisible = false
        }
        else {
            waitlistMenuItem.isVisible = true
        }
      }
    }
    // With the drawer indicator off, the toggle shows the hamburger drawable and sends navigation
    // clicks to the listener below instead of toggling by itself.
    toggle.isDrawerIndicatorEnabled = false
    toggle.setHomeAsUpIndicator(R.drawable.nav_hamburger_menu)
    toggle.toolbarNavigationClickListener = View.OnClickListener {
      // isDrawerVisible is true while the drawer is even partly open, so a tap mid-slide closes
      // it.
      if (drawer.isDrawerVisible(Gravity.START)) {
        drawer.closeDrawer(GravityCompat.START)
      } else {
        drawer.openDrawer(GravityCompat.START)
      }
    }
    drawer.addDrawerListener(toggle)
    toggle.syncState()
    return toggle
  }

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
    // Runs again after the activity's state is restored, so the indicator matches a drawer that
    // was restored open.
    drawerToggle.syncState()
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    drawerToggle.onConfigurationChanged(newConfig)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (drawerToggle.onOptionsItemSelected(item)) {
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onResume() {
    super.onResume()
    registerReceiver(signOutReceiver, IntentFilter(getString(R.string.intent_action_sign_out)))
  }

  override fun onPause() {
    unregisterReceiver(signOutReceiver)
    super.onPause()
  }

  fun promptSignOut() {
    AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
      .setTitle(R.string.sign_out_alert_title)
      .setMessage(R.string.sign_out_alert_message)
      .setCancelable(true)
      .setIcon(R.drawable.ic_menu_sign_out)
      .setNegativeButton(R.string.sign_out_cancel, null)
      .setPositiveButton(R.string.sign_out_confirm) { _, _ ->
        userViewModel.signOut()
      }
      .show()
  }

  // One observer for every resume: observing it again is a no-op. Sign-out changes several keys,
  // each telling the observer again, so only the first change, before finishing, starts welcome.
  private val sessionObserver = Observer<UserSession> { session ->
    Timber.d("UserSession changed to $session")
    if (session !is UserSession.Active && !isFinishing) {
      Timber.d("UseSession is no longer active. Returning to welcome screen. $session")
      // finishAffinity closes this activity and those below it in the task before the welcome
      // screen starts, so back from welcome does not lead to them.
      finishAffinity()
      startActivity(WelcomeActivity.newIntent(this))
    }
  }

  override fun onPostResume() {
    super.onPostResume()
    userViewModel.userSession.observe(this, sessionObserver)
  }

}
