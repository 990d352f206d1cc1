/*
 * Shows the member's waitlist entries and the waitlists they can join at the current bowling
 * center in one list, inside the app's navigation drawer and toolbar. onCreate injects the
 * factories, builds both view models, puts the two sections into the adapter and then observes
 * LiveData. Each successful resource refills its section and may swap the available-waitlists
 * header between placeholder, primary and secondary. Tapping an available waitlist compares the
 * last observed distance with that waitlist's restriction. Entry items send their edit and delete
 * actions back through handleWaitlistEntryAction, and data reloads on resume, on pull-to-refresh
 * and from the placeholder button.
 */
package com.zenletor.sync.passport.waitlists

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.WaitlistEntry
import com.zenletor.sync.passport.extensions.requireAuthenticatedResource
import com.zenletor.sync.passport.navigation.NavigationDrawerActivity
import com.zenletor.sync.passport.navigation.PrimaryNavigationItemSelectedListener
import com.zenletor.sync.passport.navigation.ToolbarManager
import com.zenletor.sync.passport.navigation.onMemberIdentifierClicked
import com.zenletor.sync.passport.syncapi.models.BowlingCenter
import com.zenletor.sync.passport.user.UserViewModel
import com.zenletor.sync.passport.widgets.SectionHeaderItem
import com.google.android.material.navigation.NavigationView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.ViewHolder
import dagger.android.AndroidInjection
import javax.inject.Inject

class WaitlistsActivity : NavigationDrawerActivity(), ToolbarManager {
    companion object {
        fun newIntent(context: Context): Intent = Intent(context, WaitlistsActivity::class.java)
    }

    //region Views
    override val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    //endregion

    //region ViewModel
    @Inject
    lateinit var userViewModelFactory: UserViewModel.Factory

    /**
     * Assigned in onCreate before the toolbar menu or any observer reads memberIdentifier or
     * bowlingCenter from it.
     */
    override lateinit var userViewModel: UserViewModel

    @Inject
    lateinit var waitlistsVmFactory: WaitlistsViewModel.Factory

    private lateinit var waitlistsViewModel: WaitlistsViewModel
    //endregion

    //region Adapters
    override lateinit var drawerToggle: ActionBarDrawerToggle
    /**
     * Holds the two sections in a fixed order, with the member's own entries above the waitlists
     * available to join.
     */
    private val waitlistAdapter = GroupAdapter<ViewHolder>()
    //endregion

    //region Sections
    private val availableWaitlistsSection = Section()
    private val waitlistEntriesSection = Section()
    //endregion

    //region Placeholders
    private val availablePlaceholder by lazy {
        // Becomes the available section's header when the center reports no waitlists. It is lazy,
        // and its button only reads waitlistsViewModel when clicked, so the lateinit view model is
        // set by then.
        SectionHeaderWithSubtitleAndButtonItem(
            R.string.waitlists_available_placeholder_title,
            R.string.waitlists_available_placeholder_subtitle,
            R.string.refresh
        ) {
            waitlistsViewModel.reload()
        }
    }
    /**
     * Header for available waitlists while the member has no entries of their own.
     */
    private val availableHeaderPrimary by lazy {
        SectionHeaderWithSubtitleItem(
            R.string.waitlists_available_header_primary_title,
            R.string.waitlists_available_header_primary_subtitle
        )
    }
    /**
     * Smaller header that replaces the primary one once the member has at least one entry.
     */
    private val availableHeaderSecondary by lazy {
        SectionHeaderItem(
            R.string.home_item_waitlist_join_another,
            R.layout.list_item_available_waitlists_header_small
        )
    }
    //endregion

    //region Properties
    private var distanceFromBowlingCenter: Double? = null
    //endregion

    //region AppCompatActivity methods
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before super.onCreate and before the factories are used to build the
        // view models. Otherwise the lateinit factories are still unset.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_waitlists)

        // The view models are scoped to this activity, so they and their LiveData outlive a
        // configuration change.
        userViewModel = ViewModelProviders.of(this, userViewModelFactory)[UserViewModel::class.java]
        waitlistsViewModel = ViewModelProviders.of(this, waitlistsVmFactory)[WaitlistsViewModel::class.java]

        // The handler returns true for every item, so all menu clicks count as handled, even ids
        // it does not match.
        initToolbar(R.string.nav_menu_waitlist, R.menu.member) {
            when (it.itemId) {
                R.id.menu_member_identifier -> onMemberIdentifierClicked(userViewModel.memberIdentifier.value)
            }

            true
        }

        // The !! throws at startup if the layout has no view with the drawer id.
        drawerToggle = configureDrawer(this, findViewById(R.id.drawer)!!, toolbar)

        findViewById<NavigationView>(R.id.navigationView).run {
            setCheckedItem(R.id.nav_waitlist)
            setNavigationItemSelectedListener(PrimaryNavigationItemSelectedListener(this@WaitlistsActivity, this@WaitlistsActivity.findViewById(R.id.drawer)))
        }

        // Only available-waitlist rows react to row clicks. Entry rows carry their own action
        // callback instead.
        waitlistAdapter.setOnItemClickListener { item, _ ->
            if (item is AvailableWaitlistItem) {
                val distance = item.waitlist.distanceRestrictionMeters
                val currentDistance = distanceFromBowlingCenter
                // With a restriction of 150 meters, a current distance of 120 opens the join
                // screen, 150 also joins because the bound is inclusive, and 200 opens the
                // out-of-range screen. A null distance, meaning nothing observed yet, gives the
                // location-off screen.
                when {
                    currentDistance == null -> startActivity(WaitlistUnavailableActivity.newIntent(this, WaitlistUnavailableActivity.UnavailableReason.locationOff))
                    currentDistance <= distance -> startActivity(JoinWaitlistActivity.newIntent(this, item.waitlist))
                    else -> startActivity(WaitlistUnavailableActivity.newIntent(this, WaitlistUnavailableActivity.UnavailableReason.outOfRange))
                }
            }
        }
        // Set up header items
        waitlistEntriesSection.setHeader(WaitlistEntriesHeaderItem())
        // An empty entries section disappears together with its header. The available section
        // stays visible even when empty, so its placeholder header can still show.
        waitlistEntriesSection.setHideWhenEmpty(true)
        availableWaitlistsSection.setHeader(availableHeaderPrimary)
        availableWaitlistsSection.setHideWhenEmpty(false)

        // Add sections to adapter
        waitlistAdapter.add(waitlistEntriesSection)
        waitlistAdapter.add(availableWaitlistsSection)

        findViewById<RecyclerView>(R.id.waitlistItems).adapter = waitlistAdapter
        findViewById<RecyclerView>(R.id.waitlistItems).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        // Set up observers
        waitlistsViewModel.availableWaitlists.observe(this, Observer {
            requireAuthenticatedResource(it)
            updateAvailableWaitlists(it)
        })
        waitlistsViewModel.waitlistEntries.observe(this, Observer {
            requireAuthenticatedResource(it)
            updateWaitlistEntries(it)
            // The spinner follows only the entries resource. It spins while that resource is null
            // or Loading, so loading of available waitlists alone shows no spinner.
            findViewById<SwipeRefreshLayout>(R.id.waitlistRefresher).isRefreshing =
                (it == null || it is Resource.Loading)
        })
        userViewModel.bowlingCenter.observe(this, Observer {
            updateBowlingCenter(it)
        })
        waitlistsViewModel.distanceFromBowlingCenter.observe(this, Observer {
            // Cached so the row click listener can read the latest distance synchronously. It
            // stays null until the view model emits.
            distanceFromBowlingCenter = it
        })
        findViewById<SwipeRefreshLayout>(R.id.waitlistRefresher).setOnRefreshListener {
            waitlistsViewModel.reload()
        }
    }
    //endregion

    //region Helpers
    private fun handleWaitlistEntryAction(action: Action<WaitlistEntry>) {
        // Action types other than Delete and Edit are ignored.
        if (action is Action.Delete) {
            deleteWaitlistEntry(action.data)
        } else if (action is Action.Edit) {
            editWaitlistEntry(action.data)
        }
    }

    private fun editWaitlistEntry(waitlistEntry: WaitlistEntry) {
        startActivity(EditWaitlistEntryActivity.newIntent(this, waitlistEntry))
    }

    private fun deleteWaitlistEntry(data: WaitlistEntry) {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle(R.string.waitlist_alert_delete_title)
        alertDialog.setMessage(R.string.waitlist_alert_delete_message)
        alertDialog.setCancelable(true)
        this.setTheme(R.style.Theme_AppCompat_Light_Dialog_Alert)
        alertDialog.setNegativeButton(R.string.waitlist_alert_button_no) { dialog, which -> dialog.dismiss() }
        alertDialog.setPositiveButton(R.string.waitlist_alert_button_delete) { dialog, which ->
            waitlistsViewModel.deleteEntry(data)
            dialog.dismiss()
        }

        alertDialog.show()
    }

    private fun updateBowlingCenter(bowlingCenter: BowlingCenter) {
        // Each new center value replaces the footer, so the section shows only one center footer.
        availableWaitlistsSection.setFooter(AvailableWaitlistFooterItem(bowlingCenter))
    }

    /**
     * Loading and other non-success states leave the section and its header as they were.
     */
    private fun updateAvailableWaitlists(resource: Resource<List<AvailableWaitlist>>) {
        when (resource) {
            is Resource.Success -> {
                val items = ArrayList<AvailableWaitlistItem>()

                resource.data.forEach { waitlist ->
                    items.add(AvailableWaitlistItem(waitlist))
                }
                availableWaitlistsSection.update(items)

                // The placeholder replaces the header only when the center has no waitlists, and
                // gives way to the header the entries call for once it has some. Other header
                // changes happen in updateWaitlistEntries.
                if (items.isEmpty()) {
                    availableWaitlistsSection.setHeader(availablePlaceholder)
                } else if (availableWaitlistsSection.getPosition(availablePlaceholder) != -1) {
                    // For example, if the placeholder is showing and two entries are already
                    // listed, the secondary header takes over. With zero entries, the primary
                    // header takes over.
                    availableWaitlistsSection.setHeader(if (waitlistEntriesSection.getItemCount() > 0) availableHeaderSecondary else availableHeaderPrimary)
                }
            }
        }
    }

    private fun updateWaitlistEntries(resource: Resource<List<WaitlistEntry>>) {
        when (resource) {
            is Resource.Success -> {
                val items = ArrayList<WaitlistEntryItem>()

                resource.data.forEach { waitlistEntry ->
                    items.add(WaitlistEntryItem(waitlistEntry) { handleWaitlistEntryAction(it) })
                }
                waitlistEntriesSection.update(items)

                // getPosition returns -1 when the header is not in the section
                if (resource.data.isNotEmpty()) {
                    // Only the primary header is swapped. A placeholder stays when entries arrive
                    // while the center has no waitlists.
                    if (availableWaitlistsSection.getPosition(availableHeaderPrimary) != -1) {
                        availableWaitlistsSection.setHeader(availableHeaderSecondary)
                    }
                } else if (availableWaitlistsSection.getPosition(availableHeaderSecondary) != -1
                    || availableWaitlistsSection.getPosition(availablePlaceholder) != -1) {

                    // With no entries, either the secondary header or the placeholder is replaced
                    // by the primary header.
                    availableWaitlistsSection.setHeader(availableHeaderPrimary)
                }
            }
        }
    }

    //endregion

    override fun onResume() {
        super.onResume()
        // Reloading on every resume also refreshes the lists after returning from the join, edit
        // or unavailable screens.
        waitlistsViewModel.reload()
    }
}
