/*
 * Shows a paged, snapping carousel of game descriptions on a screen with a navigation drawer.
 * onCreate injects dependencies, builds the user and discover view models, sets up the toolbar
 * menu and drawer, and wires a Groupie adapter and page indicator to the list. It then observes
 * the games LiveData before asking the view model to load. Each emission replaces the section's
 * items and refreshes the indicator count.
 */
package com.zenletor.sync.passport.discovergames

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.PagerSnapHelper
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.model.GameDescription
import com.zenletor.sync.passport.navigation.NavigationDrawerActivity
import com.zenletor.sync.passport.navigation.PrimaryNavigationItemSelectedListener
import com.zenletor.sync.passport.navigation.ToolbarManager
import com.zenletor.sync.passport.navigation.onMemberIdentifierClicked
import com.zenletor.sync.passport.user.UserViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.ViewHolder
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_discover_games.*

class DiscoverGamesActivity :
    NavigationDrawerActivity(),
    ToolbarManager {
    @Inject
    lateinit var discoverGamesVmFactory: DiscoverGamesViewModel.Factory
    @Inject
    lateinit var userViewModelFactory: UserViewModel.Factory

    private lateinit var discoverGamesViewModel: DiscoverGamesViewModel
    override lateinit var userViewModel: UserViewModel

    override lateinit var drawerToggle: ActionBarDrawerToggle

    private val adapter = GroupAdapter<ViewHolder>()
    private val gameSection = Section()
    override val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, DiscoverGamesActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so the lateinit factories are set before they are used below;
        // reading them earlier would throw UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discover_games)

        userViewModel = ViewModelProviders.of(this, userViewModelFactory)
            .get(UserViewModel::class.java)

        // The handler returns true for every item, marking it consumed, but only the member
        // identifier item acts. It passes the current identifier value, which is nullable because
        // LiveData may not hold a value yet.
        initToolbar(R.string.nav_menu_discover_games, R.menu.member) {
            if (it.itemId == R.id.menu_member_identifier) {
                onMemberIdentifierClicked(
                    identifier = userViewModel.memberIdentifier.value
                )
            }
            true
        }
        drawerToggle = configureDrawer(this, drawer, toolbar)
        navigationView.setCheckedItem(R.id.nav_discover_games)
        navigationView.setNavigationItemSelectedListener(
            PrimaryNavigationItemSelectedListener(this, drawer)
        )

        discoverGamesViewModel = ViewModelProviders.of(this, discoverGamesVmFactory)
            .get(DiscoverGamesViewModel::class.java)

        with(gamesList) {
            // The section is added to the adapter only here; later updates go through gameSection,
            // so the adapter keeps this single section.
            adapter = this@DiscoverGamesActivity.adapter.apply { add(gameSection) }
            PagerSnapHelper().attachToRecyclerView(this)
        }
        pageIndicator.setRecyclerView(gamesList)
        pageIndicator.forceUpdateItemCount()

        discoverGamesViewModel.games.observe(this, Observer { showGames(it) })
        discoverGamesViewModel.loadGames()
    }


    private fun showGames(games: List<GameDescription>) {
        // Each call replaces the section's contents with one item per game, so an empty list
        // empties the carousel. The indicator is then recounted to match.
        gameSection.update(games.map(::GameDescriptionItem))
        pageIndicator.forceUpdateItemCount()
    }
}
