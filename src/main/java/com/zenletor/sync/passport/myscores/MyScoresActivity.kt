/*
 * Shows a bowler's scores screen: a summary header, a callout card, recent games and a
 * leaderboard, all in one RecyclerView built from Groupie sections. onCreate wires the view
 * models, the toolbar, the drawer and the adapter, then observes score summary, leaderboard and
 * user session LiveData, and each emission rebuilds the matching section or header views. onResume
 * asks the score view model to reload, so data refreshes each time the screen comes back to the
 * foreground. The noGamesPlayed flag, set from the latest summary, decides whether the callout
 * card opens the demo or the real stats screen. An active session that is not logged in sends the
 * user to the gated screen and finishes this one.
 */
package com.zenletor.sync.passport.myscores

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
import com.zenletor.sync.passport.dashboard.MyScoresViewModel
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.Leaderboard
import com.zenletor.sync.passport.extensions.requireAuthenticatedResource
import com.zenletor.sync.passport.extensions.replaceHeader
import com.zenletor.sync.passport.extensions.setPluralText
import com.zenletor.sync.passport.extensions.setText
import com.zenletor.sync.passport.gated.GatedScreenActivity
import com.zenletor.sync.passport.navigation.NavigationDrawerActivity
import com.zenletor.sync.passport.navigation.PrimaryNavigationItemSelectedListener
import com.zenletor.sync.passport.navigation.ToolbarManager
import com.zenletor.sync.passport.navigation.onMemberIdentifierClicked
import com.zenletor.sync.passport.syncapi.models.UserSession
import com.zenletor.sync.passport.syncapi.models.score.Game
import com.zenletor.sync.passport.syncapi.models.score.ScoreSummary
import com.zenletor.sync.passport.user.UserViewModel
import com.zenletor.sync.passport.widgets.CardButtonItem
import com.zenletor.sync.passport.widgets.MessagePlaceholderItem
import com.zenletor.sync.passport.widgets.SectionHeaderItem
import com.google.android.material.navigation.NavigationView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.ViewHolder
import dagger.android.AndroidInjection
import javax.inject.Inject
import timber.log.Timber

class MyScoresActivity : NavigationDrawerActivity(), ToolbarManager {
    /**
     * Resolved lazily on first use, which has to come after setContentView in onCreate, or the
     * view lookup finds nothing.
     */
    override val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    override lateinit var drawerToggle: ActionBarDrawerToggle

    /**
     * Written only by updateScoreSummary, so it stays false until the first successful summary
     * arrives, and a callout tap before then opens the real stats screen.
     */
    private var noGamesPlayed: Boolean = false

    @Inject
    lateinit var myScoresVmFactory: MyScoresViewModel.Factory
    /**
     * Obtained in onCreate through the injected factory and scoped by ViewModelProviders to this
     * activity.
     */
    private lateinit var myScoresViewModel: MyScoresViewModel
    @Inject
    lateinit var userViewModelFactory: UserViewModel.Factory
    override lateinit var userViewModel: UserViewModel


    /**
     * Starts with the multiple-game callout as its header, and updateScoreSummary swaps it once
     * the real game count is known.
     */
    private val headerSection by lazy { Section().apply { setHeader(multipleGameCallout) } }
    private val gamesSection by lazy {
        Section().apply {
            setHeader(SectionHeaderItem(R.string.section_title_my_games, R.layout.list_item_header_label_with_disclosure))
            // The Section shows this placeholder whenever it has no children, e.g. after
            // showGameHistory receives an empty list.
            setPlaceholder(MessagePlaceholderItem(R.string.games_empty_list_heading, R.string.games_empty_list_message, R.layout.list_item_placeholder_message_light))
        }
    }
    private val leaderboardSection by lazy {
        Section().apply {
            setHeader(SectionHeaderItem(R.string.section_title_leaderboard, R.layout.list_item_header_label_with_disclosure))
            setPlaceholder(MessagePlaceholderItem(R.string.leaderboard_empty_list_heading, R.string.leaderboard_empty_list_message, R.layout.list_item_placeholder_message_light))
        }
    }
    /**
     * The three callouts share one icon and differ only in text, and updateScoreSummary picks one
     * by game count: zero, one, or more.
     */
    private val emptyGameCallout by lazy { CardButtonItem(R.drawable.ic_my_scores_my_stats_callout, R.string.my_stats, R.string.bowl_a_game_to_see_stats) }
    private val singleGameCallout by lazy { CardButtonItem(R.drawable.ic_my_scores_my_stats_callout, R.string.who_bowled_best, R.string.see_how_you_stacked_up) }
    private val multipleGameCallout by lazy { CardButtonItem(R.drawable.ic_my_scores_my_stats_callout, R.string.nice_score, R.string.check_out_your_game_stats) }
    /**
     * The order of add calls fixes the on-screen order: callout header, then games, then
     * leaderboard.
     */
    private val adapter by lazy {
        GroupAdapter<ViewHolder>().apply {
            add(headerSection)
            add(gamesSection)
            add(leaderboardSection)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to happen before the injected factories are used a few lines below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_scores)
        myScoresViewModel = ViewModelProviders.of(this, myScoresVmFactory).get(MyScoresViewModel::class.java)
        userViewModel = ViewModelProviders.of(this, userViewModelFactory).get(UserViewModel::class.java)

        // Toolbar and navigation drawer
        initToolbar(R.string.nav_menu_my_scores, R.menu.member) {
            // Only the member identifier item is acted on, yet the lambda returns true for every
            // item, so each one counts as handled.
            if (it.itemId == R.id.menu_member_identifier) {
                onMemberIdentifierClicked(userViewModel.memberIdentifier.value)
            }
            true
        }
        drawerToggle = configureDrawer(this, findViewById<DrawerLayout>(R.id.drawer), toolbar)
        findViewById<NavigationView>(R.id.navigationView).apply {
            setCheckedItem(R.id.nav_my_scores)
            setNavigationItemSelectedListener(PrimaryNavigationItemSelectedListener(this@MyScoresActivity, this@MyScoresActivity.findViewById<DrawerLayout>(R.id.drawer)))
        }

        // Content
        myScoresViewModel.scoreSummary.observe(this, Observer { resource ->
            requireAuthenticatedResource(resource)
            // updateScoreSummary acts only on Success, so a failed load leaves the header and
            // games exactly as they were.
            updateScoreSummary(resource)
        })
        findViewById<RecyclerView>(R.id.scoreItemsList).adapter = adapter
        // Clicks are dispatched by item type, and a CardButtonItem whose enabled is false does
        // nothing.
        adapter.setOnItemClickListener { item, _ ->
            if (item is CardButtonItem && item.enabled) {
                if (noGamesPlayed) openStatsDemoActivity()
                else openStatsActivity()
            } else if (item is SectionHeaderItem) {
                openSectionDetails(item)
            } else if (item is MyGameCardItem) {
                showScoreSheet(item.game)
            }
        }
        myScoresViewModel.leaderboardEntries.observe(this, Observer { resource ->
            requireAuthenticatedResource(resource)
            // A failure is logged and rendered as an empty Leaderboard, so the section shows its
            // placeholder instead of older entries, and any other Resource type is ignored.
            when (resource) {
                is Resource.Success -> showLeaderboard(resource.data)
                is Resource.Failure -> {
                    Timber.e(resource.throwable)
                    showLeaderboard(Leaderboard())
                }
            }
        })

        // Only UserSession.Active is handled, and other session states leave the screen unchanged.
        userViewModel.userSession.observe(this, Observer { userSession ->
            when (userSession) {
                is UserSession.Active -> showGatedScreen(userSession.isLoggedIn)
            }
        })
    }

    private fun showGatedScreen(isLoggedIn: Boolean) {
        if (!isLoggedIn) {
            startActivity(GatedScreenActivity.newIntent(this))
            // Finishing after the redirect removes this screen from the back stack, so pressing
            // back does not return to it.
            finish()
        }
    }

    private fun openSectionDetails(header: SectionHeaderItem) {
        // Matches on the header's title resource, so only the two headers built above open a
        // detail screen and any other title is ignored.
        when (header.titleId) {
            R.string.section_title_leaderboard -> startActivity(LeaderboardActivity.newIntent(this))
            R.string.section_title_my_games -> startActivity(GameHistoryActivity.newIntent(this))
        }
    }

    private fun openStatsActivity() = startActivity(ScoreStatsActivity.newIntent(this))
    private fun openStatsDemoActivity() = startActivity(ScoreStatsDemoActivity.newIntent(this))

    private fun showScoreSheet(game: Game) {
        startActivity(ScoreSheetActivity.newIntent(this, game))
    }

    /**
     * Example: a summaryScoresCount of 1 selects singleGameCallout and clears noGamesPlayed, then
     * the header views and the games list are filled from the same data.
     */
    private fun updateScoreSummary(it: Resource<ScoreSummary>) {
        if (it is Resource.Success) {
            when (it.data.summaryScoresCount) {
                0 -> {
                    headerSection.replaceHeader(emptyGameCallout)
                    noGamesPlayed = true
                }
                1 -> {
                    headerSection.replaceHeader(singleGameCallout)
                    noGamesPlayed = false
                }
                else -> {
                    headerSection.replaceHeader(multipleGameCallout)
                    noGamesPlayed = false
                }
            }
            showScoreSummary(it.data)
            showGameHistory(it.data.myLastGames)
        }
    }

    private fun showGameHistory(recentGames: List<Game>) {
        // Replaces the section's children with one card per game, and an empty list brings the
        // placeholder back.
        gamesSection.update(recentGames.map { MyGameCardItem(it) })
    }

    private fun showScoreSummary(it: ScoreSummary) {
        // Zero games hides the short header and shows the empty one, and any other count fills the
        // short header instead.
        if (it.summaryScoresCount == 0) {
            findViewById<View>(R.id.scoreHeaderShort).visibility = View.GONE
            findViewById<View>(R.id.scoreHeaderEmpty).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.scoreHeaderShort).visibility = View.VISIBLE
            findViewById<View>(R.id.scoreHeaderEmpty).visibility = View.GONE
            findViewById<TextView>(R.id.lastScoreValue).setText(it.scratchTotalLast, R.string.format_large_integer)
            findViewById<TextView>(R.id.statsGamesLabel).setPluralText(it.summaryScoresCount, R.plurals.label_games)
            findViewById<TextView>(R.id.statsGamesCount).setText(it.summaryScoresCount, R.string.format_score)
            // The label is pluralised by the pin total, so one pin and several pins can read
            // differently.
            findViewById<TextView>(R.id.statsPinsLabel).setPluralText(it.summaryPinsTotal, R.plurals.label_pins)
            findViewById<TextView>(R.id.statsPinsCount).setText(it.summaryPinsTotal, R.string.format_score)
        }
    }

    private fun showLeaderboard(leaderboard: Leaderboard) {
        // Null scores and an empty list both give no children, which shows the placeholder, while
        // otherwise a single card holds the whole score list.
        leaderboardSection.update(leaderboard.scores?.let {
            if (it.isNotEmpty()) listOf(LeaderboardCardItem(it))
            else emptyList()
        } ?: emptyList())
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the data after returning from the stats, history or
        // score sheet screens, and results arrive through the observers registered in onCreate.
        myScoresViewModel.reload()
    }

    companion object {
        /**
         * The intent carries no extras, so the screen needs no arguments to start.
         */
        fun newIntent(context: Context) = Intent(context, MyScoresActivity::class.java)
    }
}
