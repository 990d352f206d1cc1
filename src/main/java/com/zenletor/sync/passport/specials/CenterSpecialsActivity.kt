/*
 * Lists center specials in a two-span grid on a screen with a navigation drawer. onCreate injects
 * the factories, builds both view models, the toolbar and the drawer, then wires a Groupie adapter
 * holding one section. That section is refilled by an observer on SpecialsViewModel.specials,
 * which also toggles an empty-state view. Tapping a grid item opens CenterSpecialDetailActivity.
 * onResume asks the view model to reload, so the list is fetched again each time the screen comes
 * back to the foreground.
 */
package com.zenletor.sync.passport.specials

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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.navigation.NavigationDrawerActivity
import com.zenletor.sync.passport.navigation.PrimaryNavigationItemSelectedListener
import com.zenletor.sync.passport.navigation.ToolbarManager
import com.zenletor.sync.passport.navigation.onMemberIdentifierClicked
import com.zenletor.sync.passport.user.UserViewModel
import com.zenletor.sync.passport.widgets.SectionHeaderItem
import com.google.android.material.navigation.NavigationView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

import dagger.android.AndroidInjection

import javax.inject.Inject

class CenterSpecialsActivity : NavigationDrawerActivity(), ToolbarManager {

    override val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val specialsAdapter = GroupAdapter<ViewHolder>()
    override lateinit var drawerToggle : ActionBarDrawerToggle
    /**
     * Holds the grid items under a header. The section is added to the adapter once and refilled
     * in place by the observer.
     */
    private val defaultCenterSection = Section()

    @Inject lateinit var userViewModelFactory: UserViewModel.Factory
    override lateinit var userViewModel: UserViewModel
    @Inject lateinit var specialsVmFactory: SpecialsViewModel.Factory
    private lateinit var specialsViewModel: SpecialsViewModel

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, CenterSpecialsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the injected factories are assigned before
        // ViewModelProviders reads them below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_center_specials)

        userViewModel = ViewModelProviders.of(this, userViewModelFactory).get(UserViewModel::class.java)
        specialsViewModel = ViewModelProviders.of(this, specialsVmFactory).get(SpecialsViewModel::class.java)

        // The menu lambda returns true for every item, marking each click as handled, but only the
        // member identifier item triggers an action.
        initToolbar(R.string.nav_menu_specials, R.menu.member) {
            if (it.itemId == R.id.menu_member_identifier) {
                onMemberIdentifierClicked(userViewModel.memberIdentifier.value)
            }
            true
        }

        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer)
        drawerToggle = configureDrawer(this, drawerLayout, toolbar)
        val navigationView = findViewById<NavigationView>(R.id.navigationView)
        navigationView.setCheckedItem(R.id.nav_specials)
        navigationView.setNavigationItemSelectedListener(PrimaryNavigationItemSelectedListener(this, findViewById(R.id.drawer)))

        // When the list is empty, the section hides along with its header, leaving only the
        // empty-state view.
        defaultCenterSection.setHideWhenEmpty(true)
        defaultCenterSection.setHeader(SectionHeaderItem(R.string.my_center_specials_heading, R.layout.list_item_header_label))

        // With two spans and each CenterSpecialGridItem taking one, two specials fit per row.
        specialsAdapter.spanCount = 2
        specialsAdapter.add(defaultCenterSection)
        // Only grid items open the detail screen; clicks on any other item type are ignored.
        specialsAdapter.setOnItemClickListener { item, _ ->
            if (item is CenterSpecialGridItem) {
                openSpecialItem(item)
            }
        }

        findViewById<RecyclerView>(R.id.specialsGrid).apply {
            adapter = specialsAdapter
            // The adapter's span lookup is attached only if the layout supplied a
            // GridLayoutManager; otherwise per-item span sizes have no effect.
            layoutManager?.let {
                val gridLayoutManager =  it as? GridLayoutManager
                gridLayoutManager?.spanSizeLookup = specialsAdapter.spanSizeLookup
            }
            addItemDecoration(ItemOffsetDecoration(this@CenterSpecialsActivity, R.dimen.micro_margin_horizontal))
        }

        // Resources other than Success are ignored, so the grid keeps the last successful list
        // while a reload is pending or after it fails.
        specialsViewModel.specials.observe(this, Observer { results ->
            if (results is Resource.Success) {
                val specialItems =  results.data.map {
                    CenterSpecialGridItem(it)
                }
                defaultCenterSection.update(specialItems)
                // For example, an empty list clears the section, which then hides itself, and this
                // line shows the empty-state view instead.
                findViewById<View>(R.id.emptySpecialsView).visibility = if (results.data.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        })

        // The empty-state texts and alignment are set once here, while its visibility is driven
        // only by the observer above.
        val emptySpecialView = findViewById<View>(R.id.emptySpecialsView)
        emptySpecialView.findViewById<TextView>(R.id.itemHeader).setText(R.string.specials_empty_header)
        emptySpecialView.findViewById<TextView>(R.id.itemText).setText(R.string.specials_empty_message)
        emptySpecialView.findViewById<TextView>(R.id.itemHeader).textAlignment = View.TEXT_ALIGNMENT_CENTER
        emptySpecialView.findViewById<TextView>(R.id.itemText).textAlignment = View.TEXT_ALIGNMENT_CENTER
    }

    private fun openSpecialItem(specialItem: CenterSpecialItem) {
        startActivity(CenterSpecialDetailActivity.newIntent(this, specialItem.special))
    }

    /**
     * Runs on the first start too, so the initial load happens here rather than in onCreate.
     */
    override fun onResume() {
        super.onResume()
        specialsViewModel.reload()
    }
}
