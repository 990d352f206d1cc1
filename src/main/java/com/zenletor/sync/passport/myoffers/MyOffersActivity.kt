/*
 * Shows a member's coupons on a navigation-drawer screen, split into offers from their current
 * center and offers from other centers. onCreate sets up the toolbar and drawer and puts two
 * header sections into one GroupAdapter. It then observes three coupon streams from
 * MyOffersViewModel. The combined stream only switches the loading and empty placeholders, while
 * the two split streams fill the sections when they succeed. A user-session observer sends a
 * logged-out user to the gated screen and closes this one, and every onResume asks the view model
 * to reload.
 */
package com.zenletor.sync.passport.myoffers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.Coupon
import com.zenletor.sync.passport.extensions.requireAuthenticatedResource
import com.zenletor.sync.passport.gated.GatedScreenActivity
import com.zenletor.sync.passport.navigation.NavigationDrawerActivity
import com.zenletor.sync.passport.navigation.PrimaryNavigationItemSelectedListener
import com.zenletor.sync.passport.navigation.ToolbarManager
import com.zenletor.sync.passport.navigation.onMemberIdentifierClicked
import com.zenletor.sync.passport.syncapi.models.UserSession
import com.zenletor.sync.passport.user.UserViewModel
import com.google.android.material.navigation.NavigationView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.ViewHolder
import com.zenletor.sync.passport.widgets.SectionHeaderItem
import dagger.android.AndroidInjection
import javax.inject.Inject

class MyOffersActivity : NavigationDrawerActivity(), ToolbarManager {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, MyOffersActivity::class.java)
        }
    }

    override val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private lateinit var myOffersViewModel: MyOffersViewModel
    @Inject lateinit var myOffersVmFactory: MyOffersViewModel.Factory

    private val groupAdapter = GroupAdapter<ViewHolder>()
    /**
     * Each section hides itself, header included, while it has no items, so a group with no offers
     * shows no heading.
     */
    private val currentCenterCouponsSection : Section by lazy { Section().apply{ setHideWhenEmpty(true); setHeader(
        SectionHeaderItem(
            R.string.my_center_offers_heading, R.layout.list_item_header_label)) } }

    private val otherCenterCouponsSection : Section by lazy { Section().apply{ setHideWhenEmpty(true); setHeader(SectionHeaderItem(
        R.string.other_center_offers_heading, R.layout.list_item_header_label)) } }

    override lateinit var userViewModel: UserViewModel
    override lateinit var drawerToggle: ActionBarDrawerToggle
    @Inject lateinit var userViewModelFactory: UserViewModel.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so both @Inject factories are assigned before the
        // view models are built below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_offers)

        userViewModel = ViewModelProviders.of(this, userViewModelFactory).get(UserViewModel::class.java)
        myOffersViewModel = ViewModelProviders.of(this, myOffersVmFactory).get(MyOffersViewModel::class.java)
        // The handler returns true for every menu item, so all toolbar menu clicks count as
        // handled, but only the member identifier item does anything.
        initToolbar(R.string.nav_menu_my_offers, R.menu.member) { item ->
            if (item.itemId == R.id.menu_member_identifier) {
                onMemberIdentifierClicked(userViewModel.memberIdentifier.value)
            }
            true
        }
        drawerToggle = configureDrawer(this, findViewById<DrawerLayout>(R.id.drawer), toolbar)
        val navigationView = findViewById<NavigationView>(R.id.navigationView)
        navigationView.setCheckedItem(R.id.nav_my_offers)
        navigationView.setNavigationItemSelectedListener(
            PrimaryNavigationItemSelectedListener(this, findViewById<DrawerLayout>(R.id.drawer))
        )


        // Only CouponItem clicks open a detail screen, and clicks on section headers fall through
        // the when and are ignored.
        groupAdapter.setOnItemClickListener { item, _ ->
            when (item) {
                is CouponItem -> { openCoupon(item.coupon ) }
            }

        }

        // The order of adding sets the display order, so current-center offers appear above the
        // other centers' offers.
        groupAdapter.add(currentCenterCouponsSection)
        groupAdapter.add(otherCenterCouponsSection)

        findViewById<RecyclerView>(R.id.myOffersList).adapter = groupAdapter

        // A Loading value changes nothing. Any other state hides the loading view and shows the
        // empty view when dataOrNull gives null or an empty list. For example, a result with no
        // data shows the empty message.
        myOffersViewModel.allCoupons.observe(this, Observer<Resource<List<Coupon>>> { allCoupons ->
            requireAuthenticatedResource(allCoupons)
            when (allCoupons) {
                is Resource.Loading -> {

                }
                else -> {
                    // The empty view is shown whenever loading ended without any coupons.
                    findViewById<View>(R.id.emptyOffersView).visibility =
                        if (allCoupons?.dataOrNull().isNullOrEmpty()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    findViewById<View>(R.id.loadingView).visibility = View.GONE
                }
            }
        })

        // Only Success updates the section, so Loading or failed values leave the last shown items
        // in place.
        myOffersViewModel.myCenterCoupons.observe(this, Observer<Resource<List<Coupon>>> {resource ->
            when (resource) {
                is Resource.Success -> { updateMyCenterCouponsList(resource.data) }
            }
        })

        myOffersViewModel.otherCoupons.observe(this, Observer<Resource<List<Coupon>>> {resource ->
            when (resource) {
                is Resource.Success -> { updateOtherCouponsList(resource.data) }
            }
        })

        // Both placeholder layouts use the same itemHeader and itemText ids. LiveData delivers
        // nothing before the activity is started, so these starting states are set before any
        // observer runs: loading is visible and empty is hidden.
        findViewById<View>(R.id.emptyOffersView).apply {
            findViewById<TextView>(R.id.itemHeader).setText(R.string.offers_empty_header)
            findViewById<TextView>(R.id.itemText).setText(R.string.offers_empty_message)
            findViewById<TextView>(R.id.itemHeader).textAlignment = View.TEXT_ALIGNMENT_CENTER
            findViewById<TextView>(R.id.itemText).textAlignment = View.TEXT_ALIGNMENT_CENTER
        }.visibility = View.GONE

        findViewById<View>(R.id.loadingView).apply {
            findViewById<TextView>(R.id.itemHeader).setText(R.string.offers_loading_header)
            findViewById<TextView>(R.id.itemHeader).textAlignment = View.TEXT_ALIGNMENT_CENTER
        }.visibility = View.VISIBLE



        // Only Active sessions are acted on, and other UserSession types are ignored.
        userViewModel.userSession.observe(this, Observer<UserSession> { userSession ->
            when (userSession) {
                is UserSession.Active -> {
                    showGatedScreen(userSession.isLoggedIn)
                }
            }
        })

    }



    private fun showGatedScreen(isLoggedIn: Boolean) {
        if(!isLoggedIn) {
            // finish removes this screen, so pressing back from the gated screen does not return
            // to the offers.
            startActivity(GatedScreenActivity.newIntent(this))
            finish()
        }
    }

    private fun openCoupon(coupon: Coupon) {
        startActivity(CouponDetailActivity.newIntent(this, coupon))
    }

    private fun updateMyCenterCouponsList(coupons: List<Coupon>) {
        // update replaces the section's contents with one CouponItem per coupon in list order, and
        // an empty list hides the section together with its header.
        currentCenterCouponsSection.update(coupons.map{CouponItem(it, R.layout.list_item_my_offers_coupon_item)})
    }

    private fun updateOtherCouponsList(coupons: List<Coupon>) {
        otherCenterCouponsSection.update(coupons.map{CouponItem(it, R.layout.list_item_my_offers_coupon_item)})
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one right after onCreate, so the lists
        // are refreshed again after returning from a coupon's detail screen.
        myOffersViewModel.reload()
    }
}
