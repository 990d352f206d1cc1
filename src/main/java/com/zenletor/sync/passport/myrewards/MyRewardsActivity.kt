/*
 * Shows the member's rewards screen: the current points total, a list of recent reward
 * transactions, and buttons for redeeming, the catalog and referrals. onCreate injects the
 * factories, builds the user and rewards view models, sets up the toolbar and drawer, and
 * subscribes to rewardsSummary and userSession. onResume asks for a fresh summary, and a
 * successful result is passed to setTotalPoints and setRecentActivity. The session observer sends
 * a logged-out user to the gated screen and finishes this activity, and warns a logged-in user
 * whose notifications are off.
 */
package com.zenletor.sync.passport.myrewards

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import android.app.AlertDialog
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.RewardTransaction
import com.zenletor.sync.passport.extensions.inflate
import com.zenletor.sync.passport.extensions.requireAuthenticatedResource
import com.zenletor.sync.passport.extensions.setText
import com.zenletor.sync.passport.extensions.zoned
import com.zenletor.sync.passport.gated.GatedScreenActivity
import com.zenletor.sync.passport.navigation.NavigationDrawerActivity
import com.zenletor.sync.passport.navigation.PrimaryNavigationItemSelectedListener
import com.zenletor.sync.passport.navigation.ToolbarManager
import com.zenletor.sync.passport.navigation.onMemberIdentifierClicked
import com.zenletor.sync.passport.notifications.NotificationHelper
import com.zenletor.sync.passport.syncapi.models.UserSession
import com.zenletor.sync.passport.user.UserViewModel
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_my_rewards.*
import javax.inject.Inject

class MyRewardsActivity : NavigationDrawerActivity(), ToolbarManager {

    companion object {
        fun newIntent(context: Context) = Intent(context, MyRewardsActivity::class.java)
    }

    /**
     * Lazy, so findViewById first runs on first access, which must come after setContentView or
     * the toolbar is not yet in the view tree.
     */
    override val toolbar: Toolbar by lazy { findViewById(R.id.toolbar) }

    override lateinit var drawerToggle: ActionBarDrawerToggle

    @Inject
    lateinit var userViewModelFactory: UserViewModel.Factory

    override lateinit var userViewModel: UserViewModel

    @Inject
    lateinit var rewardsVmFactory: RewardsViewModel.Factory

    private lateinit var rewardsViewModel: RewardsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so both factories are set before the view models
        // are built from them below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_rewards)

        // Both view models are scoped to this activity, so they are kept across configuration
        // changes rather than rebuilt.
        userViewModel = ViewModelProviders.of(this, userViewModelFactory).get(UserViewModel::class.java)
        rewardsViewModel = ViewModelProviders.of(this, rewardsVmFactory).get(RewardsViewModel::class.java)

        initToolbar(R.string.nav_menu_my_rewards, R.menu.member) {
            if (it.itemId == R.id.menu_member_identifier)
                // Passes whatever memberIdentifier holds at click time, which may still be null if
                // it has not loaded.
                onMemberIdentifierClicked(userViewModel.memberIdentifier.value)
            // Every menu click is reported as handled, including items other than the member
            // identifier.
            true
        }

        // Toggle active item on drawer
        drawerToggle = configureDrawer(this, drawer, toolbar)
        navigationView.run {
            setCheckedItem(R.id.nav_my_rewards)
            setNavigationItemSelectedListener(PrimaryNavigationItemSelectedListener(this@MyRewardsActivity, drawer))
        }

        // Redeem Button
        redeemPointsButton.setOnClickListener {
            onMemberIdentifierClicked(userViewModel.memberIdentifier.value)
        }

        // How to Redeem Button
        redeemInfoButton.setOnClickListener {
            showRewardsCatalog()
        }

        referFriendButton.setOnClickListener {
            showReferralForm()
        }

        rewardsViewModel.rewardsSummary.observe(this, Observer {
            // Called on every emission before the state check; only a Success updates the views,
            // so other states leave the last shown values in place.
            requireAuthenticatedResource(it)
            if (it is Resource.Success) {
                setTotalPoints(it.data.summaryPointsCurrent)
                setRecentActivity(it.data.recentActivities)
            }
        })

        userViewModel.userSession.observe(this, Observer {
            if (it is UserSession.Active) {
                // The gated check runs first; for a logged-out user the activity finishes and
                // showNotificationAlert does nothing because it also requires isLoggedIn.
                showGatedScreen(it.isLoggedIn)
                showNotificationAlert(it.isLoggedIn)
            }
        })

    }

    fun showNotificationAlert(isLoggedIn: Boolean) {
        // Warn a logged-in user who has disabled notifications
        if (isLoggedIn && !NotificationHelper(this).areNotificationsEnabled()) {
            // A new dialog is built on each call, so every Active session emission for a logged-in
            // user without notifications can show it again.
            val notificationAlert = AlertDialog.Builder(this).create()
            notificationAlert.setTitle(getString(R.string.disabled_notifications_title))
            notificationAlert.setMessage(getString(R.string.disabled_notifications_message))
            notificationAlert.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    })
            notificationAlert.show()
        }
    }

    private fun showGatedScreen(isLoggedIn: Boolean) {
        if (!isLoggedIn) {
            this.startActivity(GatedScreenActivity.newIntent(this))
            // Finishing removes this screen from the back stack, so Back from the gated screen
            // does not return here.
            this.finish()
        }
    }

    private fun showRewardsCatalog() {
        this.startActivity(RewardsCatalogActivity.newIntent(this))
    }

    private fun showReferralForm() {
        this.startActivity(RewardsReferralFormActivity.newIntent(this))
    }

    private fun setRecentActivity(recentTransactions: List<RewardTransaction>) {
        // Toggle 'No Activity' view
        recentActivityEmpty.isVisible = recentTransactions.isEmpty()
        // An empty list draws dividers only between children; otherwise one is also drawn after
        // the last child.
        recentActivityItems.showDividers = if (recentTransactions.isEmpty()) LinearLayout.SHOW_DIVIDER_MIDDLE else LinearLayout.SHOW_DIVIDER_MIDDLE or LinearLayout.SHOW_DIVIDER_END

        // Add/Remove views as necessary to match the number of items returned
        with(recentActivityItems) {
            // Items are inserted and removed just before the footer
            while (childCount < recentTransactions.size + 1/*header*/ + 1/*footer*/)
                // The container holds a header at index 0 and a footer at the last index, so
                // inserting at childCount - 1 puts each new row just before the footer; with 3
                // transactions and only header and footer present, rows go in at indexes 1, 2 and
                // 3 for 5 children.
                inflate(R.layout.list_item_rewards_recent_activity, childCount - 1)
            while (childCount > recentTransactions.size + 1/*header*/ + 1/*footer*/)
                // Removes the row just before the footer; going from 5 children to 1 transaction
                // removes index 3 then index 2, leaving 3. Existing rows are reused, so every row
                // is rebound below.
                removeViewAt(childCount - 1 - 1)
        }

        recentTransactions.forEachIndexed { index, transaction ->
            // This index offset is to account for the header
            val listItemView = recentActivityItems[index + 1]
            listItemView.findViewById<TextView>(R.id.pointsValue).setText(
                    transaction.pointsValue,
                    R.string.format_large_integer)
            listItemView.findViewById<TextView>(R.id.pointsDate).setText(
                    transaction.dateActivity.zoned(),
                    R.string.format_date_short
            )
            listItemView.findViewById<TextView>(R.id.pointsDescription).text = transaction.description
        }
    }

    private fun setTotalPoints(pointsTotal: Int) {
        myPointsValue.setText(pointsTotal, R.string.format_large_integer)

        // Show 'Redeem Points' button only when there are points
        redeemPointsButton.isVisible = pointsTotal > 0
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so returning from the
        // catalog, the referral form or redeeming reloads the summary through the observer.
        rewardsViewModel.getRewardsSummary()
    }

}
