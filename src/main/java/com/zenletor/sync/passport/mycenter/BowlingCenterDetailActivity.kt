/*
 * Shows the details of one bowling center, passed as a Parcelable Intent extra, inside the app's
 * navigation drawer layout. onCreate injects the factories, sets up the toolbar, drawer and
 * primary navigation, and starts observing the view model's bowlingCenter LiveData. onResume then
 * asks the view model to load the center from the Intent. Each Success result rebuilds the detail
 * list and sets the action button. Loading, success and error alerts appear only for results the
 * view model marks as updates.
 */
package com.zenletor.sync.passport.mycenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.extensions.errorAlert
import com.zenletor.sync.passport.extensions.loadImage
import com.zenletor.sync.passport.extensions.loadingAlert
import com.zenletor.sync.passport.extensions.successAlert
import com.zenletor.sync.passport.navigation.NavigationDrawerActivity
import com.zenletor.sync.passport.navigation.PrimaryNavigationItemSelectedListener
import com.zenletor.sync.passport.navigation.ToolbarManager
import com.zenletor.sync.passport.navigation.onMemberIdentifierClicked
import com.zenletor.sync.passport.syncapi.models.BowlingCenter
import com.zenletor.sync.passport.user.UserViewModel
import com.google.android.material.navigation.NavigationView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_my_center.*
import timber.log.Timber

class BowlingCenterDetailActivity : NavigationDrawerActivity(), ToolbarManager {

    override lateinit var drawerToggle: ActionBarDrawerToggle

    override lateinit var userViewModel: UserViewModel

    @Inject
    lateinit var userViewModelFactory: UserViewModel.Factory

    private lateinit var vm: BowlingCenterDetailViewModel

    @Inject
    lateinit var vmFactory: BowlingCenterDetailViewModel.Factory

    override val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    companion object {
        /**
         * The same key is used by newIntent to write the extra and by getBowlingCenter to read it,
         * so the two must stay in step.
         */
        private const val EXTRA_BOWLING_CENTER = "EXTRA_BOWLING_CENTER"

        /**
         * @param bowlingCenter details of the BowlingCenter to display, or null
         */
        fun newIntent(context: Context, bowlingCenter: BowlingCenter? = null): Intent {
            // When bowlingCenter is null the extra is stored as null, and getBowlingCenter later
            // hands null to loadBowlingCenter.
            return Intent(context, BowlingCenterDetailActivity::class.java)
                    .putExtra(EXTRA_BOWLING_CENTER, bowlingCenter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The injected factories must be set before ViewModelProviders uses them further down in
        // onCreate.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_center)

        // Setup navigation drawer and association with ActionBar
        userViewModel = ViewModelProviders.of(this, userViewModelFactory).get(UserViewModel::class.java)
        // The handler returns true for every menu item, so each click counts as handled, but only
        // the member identifier item does anything.
        initToolbar(R.string.nav_menu_my_center, R.menu.member) {
            if (it.itemId == R.id.menu_member_identifier) {
                onMemberIdentifierClicked(userViewModel.memberIdentifier.value)
            }
            true
        }
        // This reads the lazy toolbar, which only works after setContentView, because the first
        // access runs findViewById.
        drawerToggle = configureDrawer(this, drawer, toolbar)

        // Setup the primary navigation drawer
        val navigationView: NavigationView = this.findViewById(R.id.navigationView)
        navigationView.setCheckedItem(R.id.nav_my_center)
        navigationView.setNavigationItemSelectedListener(PrimaryNavigationItemSelectedListener(this, drawer))

        // ViewModelProviders returns the same view model across configuration changes, so the
        // observer below re-attaches to data that is already loaded.
        vm = ViewModelProviders.of(this, vmFactory).get(BowlingCenterDetailViewModel::class.java)
        vm.bowlingCenter.observe(this, Observer {
            // The success and error alerts show only when updated is set, and the loading alert
            // only when isUpdating is set, so a plain first load shows none.
            if (it is Resource.Success) {
                if (it.updated) {
                    successAlert()
                }
                setBowlingCenter(it.data.bowlingCenter, it.data.isCurrentCenter)
            } else if (it is Resource.Loading && it.isUpdating){
                loadingAlert()
            } else if (it is Resource.Failure && it.updated) {
                errorAlert(R.string.error_selecting_bowling_center)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Loading on every resume refreshes isCurrentCenter after returning from
        // SelectCenterActivity, at the cost of a reload each time the activity comes back to the
        // foreground.
        vm.loadBowlingCenter(getBowlingCenter(intent))
    }

    private fun setBowlingCenter(bowlingCenter: BowlingCenter?, isCurrentCenter: Boolean) {
        // A null center leaves the previous list and button exactly as they were.
        if (bowlingCenter == null) {
            return
        }

        // A fresh adapter is built on every Success, and swapAdapter below replaces the whole list
        // rather than diffing the rows.
        val adapter = GroupAdapter<ViewHolder>()

        adapter.add(object : Item() {
            override fun bind(viewHolder: ViewHolder, position: Int) {
                viewHolder.itemView.findViewById<TextView>(R.id.bowlingCenterName).text = bowlingCenter.name
                viewHolder.itemView.findViewById<ImageView>(R.id.bowlingCenterLogo).loadImage(bowlingCenter.urlLogo)
            }
            override fun getLayout() = R.layout.list_item_bowling_center_details_header
        })

        // Null or blank addresses get no row. Tapping the row sends an encoded geo query, so "1
        // Main St" becomes geo:0,0?q=1%20Main%20St.
        bowlingCenter.addrFormatted
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    adapter.add(LabeledListItem(
                            getString(R.string.bowling_center_label_address),
                            it
                    ) { _, address ->
                        val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=${Uri.encode(address)}"))
                        // Because the intent is pinned to the maps package, resolveActivity
                        // returns null when that app is missing, and the tap only logs.
                        mapIntent.setPackage("com.google.android.apps.maps")
                        if(mapIntent.resolveActivity(packageManager) != null){
                            startActivity(mapIntent)
                        } else {
                            Timber.d("No application available to handle action")
                        }
                    })
                }

        bowlingCenter.phone
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    adapter.add(LabeledListItem(
                            getString(R.string.bowling_center_label_phone),
                            it
                    ) { _, phone ->
                        val intent = Intent(android.content.Intent.ACTION_DIAL)
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call itself.
                        intent.data = Uri.parse("tel:" + phone)
                        if(intent.resolveActivity(packageManager) != null){
                            startActivity(intent)
                        } else {
                            Timber.d("No application available to handle action")
                        }

                    })
                }


        // Unlike the other rows, the hours row is always added, with no blank check and no click
        // handler.
        adapter.add(LabeledListItem(
                getString(R.string.bowling_center_label_hours),
                bowlingCenter.hoursOperation
        ))

        bowlingCenter.website
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    // The website value is parsed exactly as stored. If no installed app resolves
                    // the resulting Uri, the tap only logs.
                    adapter.add(LabeledListItem(
                            getString(R.string.bowling_center_label_website),
                            it
                    ) { _, url ->
                        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        if(webIntent.resolveActivity(packageManager) != null){
                            startActivity(webIntent)
                        } else {
                            Timber.d("No application available to handle action")
                        }
                    })
                }

        findViewById<RecyclerView>(R.id.bowlingCenterDetailsList).swapAdapter(adapter, false)

        // For the current center the button opens center selection. For any other center it asks
        // the view model to make this one the default.
        if (isCurrentCenter) {
            findViewById<Button>(R.id.bowlingCenterActionButton).apply {
                setText(R.string.my_center_action_change_default_center)
                setOnClickListener {
                    startActivity(SelectCenterActivity.newIntent(this@BowlingCenterDetailActivity))
                }
            }
        } else {
            findViewById<Button>(R.id.bowlingCenterActionButton).apply {
                setText(R.string.my_center_action_make_default_center)
                setOnClickListener {
                    // Nothing changes on screen here directly. Any feedback comes through the
                    // observer in onCreate, based on what the view model emits next.
                    vm.setDefaultBowlingCenter(bowlingCenter)
                }
            }
        }
    }

    private fun getBowlingCenter(intent: Intent): BowlingCenter? {
        // Returns null both when the extra is missing and when newIntent stored a null center.
        return intent.getParcelableExtra(EXTRA_BOWLING_CENTER)
    }
}
