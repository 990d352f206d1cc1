/*
 * Shows the rewards catalog: the point balance, a cashback heading, a minimum-redemption footer
 * and one row per catalog item. onCreate injects dependencies, gets the user and rewards view
 * models, observes the catalog LiveData and only then asks for the catalog, so the result reaches
 * the observer. A successful result fills the summary and then matches the list rows to the items.
 * A failure is logged and shown as a toast, and other states change nothing. The redeem button
 * passes the current member identifier to the navigation helper.
 */
package com.zenletor.sync.passport.myrewards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.get
import androidx.lifecycle.ViewModelProviders

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.CatalogItem
import com.zenletor.sync.passport.data.model.RewardsCatalog
import com.zenletor.sync.passport.extensions.inflate
import com.zenletor.sync.passport.extensions.requireAuthenticatedResource
import com.zenletor.sync.passport.extensions.setText
import com.zenletor.sync.passport.extensions.toast
import com.zenletor.sync.passport.navigation.onMemberIdentifierClicked
import com.zenletor.sync.passport.user.UserViewModel

import dagger.android.AndroidInjection

import java.text.DecimalFormat

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_rewards_catalog.*

import timber.log.Timber

class RewardsCatalogActivity : AppCompatActivity() {

    @Inject
    lateinit var rewardsVmFactory: RewardsViewModel.Factory
    private lateinit var rewardsViewModel : RewardsViewModel

    @Inject
    lateinit var userViewModelFactory: UserViewModel.Factory
    private lateinit var userViewModel : UserViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected factories are set before the view
        // model lookups below use them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rewards_catalog)
        redeemPointsButton.setOnClickListener {
            // The listener reads userViewModel only when clicked, and by then onCreate has already
            // assigned it below.
            onMemberIdentifierClicked(userViewModel.memberIdentifier.value)
        }

        userViewModel = ViewModelProviders.of(this, userViewModelFactory).get(UserViewModel::class.java)
        rewardsViewModel = ViewModelProviders.of(this, rewardsVmFactory).get(RewardsViewModel::class.java)

        rewardsViewModel.catalog.observe(this) { result ->
            requireAuthenticatedResource(result)

            // Only Success and Failure are handled, so any other state, such as loading, leaves
            // the screen as it is.
            when (result) {
                is Resource.Success -> {
                    updateRewardsSummary(result.data)
                    updateRewards(result.data.centerRewards)
                }
                is Resource.Failure -> {
                    Timber.e(result.throwable)
                    toast("Unable to retrieve rewards catalog.")
                }
            }
        }

        // The request comes after the observer is attached, so the result is delivered to it.
        rewardsViewModel.getCatalog()
    }

    private fun updateRewards(items: List<CatalogItem>) {
        // The list keeps one fixed child before the rows and one after them, so it needs items + 2
        // children; for example, 3 items give 5 children: leading child, 3 rows, trailing child.
        // inflate more items if necessary
        while((items.size + 1) + 1 > rewardsCatalogList.childCount) {
            // Inserting at childCount - 1 puts each new row just before the trailing child; with 2
            // children and 1 item, the row goes in at index 1.
            rewardsCatalogList.inflate(R.layout.list_item_rewards_recent_activity, rewardsCatalogList.childCount - 1)
        }

        // remove extra items if necessary
        while(rewardsCatalogList.childCount > (items.size + 1) + 1) {
            // Removing at childCount - 2 drops the last row but keeps the trailing child; with 6
            // children and 3 items, the row at index 4 is removed, leaving 5.
            rewardsCatalogList.removeViewAt(rewardsCatalogList.childCount - 1 - 1)
        }

        // set data
        items.forEachIndexed { index, item ->
            val view = rewardsCatalogList[index + 1]
            val pointsDateText = view.findViewById<TextView>(R.id.pointsDate)
            // Catalog rows use the recent-activity row layout, so its date field is hidden.
            pointsDateText.visibility = View.GONE
            val pointsValueText = view.findViewById<TextView>(R.id.pointsValue)
            pointsValueText.setText(item.points, R.string.format_integer)
            view.findViewById<TextView>(R.id.pointsDescription).setText(item.description)
        }

        // hide card if there are no catalog items
        rewardsCatalogCard.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun updateRewardsSummary(rewards: RewardsCatalog) {
        // rewards balance
        myPointsValue.setText(rewards.summaryPointsCurrent, R.string.format_large_integer)

        // redemption button
        redeemPointsButton.visibility = if (rewards.summaryPointsCurrent > 0) View.VISIBLE else View.GONE

        // rewards list
        rewardsListCardHeader.text = getString(R.string.format_my_points_catalog_heading_earn_points_cashback,
                 DecimalFormat("0.##").format(rewards.centerCashBackPercentage))
        rewardsListCardFooter.setText(rewards.centerMinumumRedemption, R.string.format_my_points_catalog_footer_minimum_points)
    }

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, RewardsCatalogActivity::class.java)
        }
    }
}
