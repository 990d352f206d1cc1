/*
 * Shows the signed-in player's score statistics. onCreate injects the fields, gets the view model,
 * attaches the recent-games section to the list, styles the charts and observes scoreSummary. Each
 * successful summary fans out to the show and update methods, which fill in lifetime totals, the
 * score history graph or its placeholder, the spare and strike rings, the last game's player chart
 * and the recent game cards. Taps on a section header, a game card or the scoresheet button start
 * other activities.
 */
package com.zenletor.sync.passport.myscores

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import at.grabner.circleprogress.CircleProgressView

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.dashboard.setHomeScoreSummaryData
import com.zenletor.sync.passport.dashboard.styleHomeScoreSummary
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.PlayerScore
import com.zenletor.sync.passport.extensions.getDateTimeFormatter
import com.zenletor.sync.passport.extensions.getFontCompat
import com.zenletor.sync.passport.extensions.requireAuthenticatedResource
import com.zenletor.sync.passport.extensions.setCurrentView
import com.zenletor.sync.passport.extensions.setPluralText
import com.zenletor.sync.passport.extensions.setText
import com.zenletor.sync.passport.extensions.toPercent
import com.zenletor.sync.passport.syncapi.models.score.ScoreSummary
import com.zenletor.sync.passport.syncapi.models.score.SubMatch
import com.zenletor.sync.passport.widgets.SectionHeaderItem
import com.zenletor.sync.passport.widgets.TenPinPlayerScoreChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.google.android.material.snackbar.Snackbar
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

import dagger.android.AndroidInjection

import javax.inject.Inject

import kotlin.math.roundToInt
import kotlin.math.roundToLong

import org.threeten.bp.LocalDate

class ScoreStatsActivity : AppCompatActivity() {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Used in onCreate to build statsViewModel, so it must be injected before that call.
     */
    @Inject
    lateinit var statsVmFactory: ScoreStatsViewModel.Factory

    private lateinit var statsViewModel: ScoreStatsViewModel

    /**
     * One adapter instance is shared by the list and by recentGamesSection updates; lazy creation
     * defers it until onCreate first touches it.
     */
    private val adapter by lazy { GroupAdapter<ViewHolder>() }

    /**
     * Tapping the header routes its title id through showAll to the full game history.
     * Hide-when-empty also hides the header until showRecentGames supplies at least one game.
     */
    private val recentGamesSection by lazy {
        Section().apply {
            setHeader(
                SectionHeaderItem(
                    R.string.section_title_my_games,
                    R.layout.list_item_header_label_with_disclosure
                )
            )
            setHideWhenEmpty(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before the view model lookup, so
        // sharedPreferences and statsVmFactory are set before anything reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_score_stats)

        // The provider ties the view model to this activity, so a recreated activity gets the same
        // instance and its live data back.
        statsViewModel =
            ViewModelProviders.of(this, statsVmFactory).get(ScoreStatsViewModel::class.java)

        adapter.add(recentGamesSection)
        // Header taps go to showAll by title id, and game-card taps open that card's game. Any
        // other item type is ignored.
        adapter.setOnItemClickListener { item, _ ->
            when (item) {
                is SectionHeaderItem -> showAll(item.titleId)
                is MyGameCardItem -> {
                    startActivity(ScoreSheetActivity.newIntent(this, item.game))
                }
            }
        }

        val gamesRecyclerView = findViewById<RecyclerView>(R.id.recentGamesList)
        gamesRecyclerView.adapter = adapter

        // Configure Views

        findViewById<LineChart>(R.id.scoreHistoryGraph).apply {
            // Chart x values are epoch days (see showScoreGraph), so the label formatter rounds
            // back to a day. A value of 18000.4 becomes day 18000 and is printed as a short date
            // without the year.
            styleHomeScoreSummary { value, _ ->
                (LocalDate.ofEpochDay(value.roundToLong())
                    .format(getDateTimeFormatter(R.string.format_date_short_no_year)))
            }
        }

        // Both rings use the same semibold font for the number and for its unit text.
        findViewById<CircleProgressView>(R.id.sparesChart).apply {
            setTextTypeface(getFontCompat(R.font.montserrat_semibold))
            setUnitTextTypeface(getFontCompat(R.font.montserrat_semibold))
        }

        findViewById<CircleProgressView>(R.id.strikesChart).apply {
            setTextTypeface(getFontCompat(R.font.montserrat_semibold))
            setUnitTextTypeface(getFontCompat(R.font.montserrat_semibold))
        }

        // Observe Live Data Sources

        statsViewModel.scoreSummary.observe(this) { resource ->
            // Handle Authentication Errors
            requireAuthenticatedResource(resource)

            // Only a Success resource changes the screen. Other states leave the previous content
            // in place once requireAuthenticatedResource has seen them.
            if (resource is Resource.Success) {
                val data = resource.data
                showLifetimeStats(data)
                updateScoreSummary(data)
                showLastGameStats(data)
                showLastGamePlayerScores(data.lastSubMatch, data.lastGamePlayerScores)
                showRecentGames(data)
            }
        }
    }

    /**
     * Title ids other than these two do nothing.
     */
    private fun showAll(titleId: Int) {
        when (titleId) {
            R.string.section_title_leaderboard -> showAllLeaderboards()
            R.string.section_title_my_games -> showAllGames()
        }
    }

    private fun showAllGames() {
        startActivity(GameHistoryActivity.newIntent(this))
    }

    private fun showAllLeaderboards() {
        startActivity(LeaderboardActivity.newIntent(this))
    }

    private fun showLastGamePlayerScores(lastGame: SubMatch?, playerScores: List<PlayerScore>) {
        // The game type comes from the first player game of the last sub-match. It falls back to
        // "TenPin" when there is no last game, no player games or no match type.
        val gameType = lastGame?.playerGames?.firstOrNull()?.game?.matchType ?: "TenPin"
        findViewById<TenPinPlayerScoreChart>(R.id.playerScoreChart).apply {
            setGameType(gameType)
        }

        // Each bar is labelled with the player's name and score, and the same score sets the bar's
        // value.
        val items = playerScores.map {
            val text =
                getString(R.string.format_player_score_tenpin_label, it.playerName, it.score)
            TenPinPlayerScoreChart.Item(text, it.score)
        }
        findViewById<TenPinPlayerScoreChart>(R.id.playerScoreChart).apply {
            setItems(items)
        }

        findViewById<Button>(R.id.viewScoresheetButton).apply {
            // The listener is replaced on every summary update. When tapped it opens the last
            // game's first player game, and it does nothing when there is none.
            setOnClickListener {
                val lastScoresheet = lastGame?.playerGames?.firstOrNull()
                if (lastScoresheet != null) {
                    startActivity(ScoreSheetActivity.newIntent(this@ScoreStatsActivity, lastScoresheet.game))
                }
            }
        }
    }

    private fun updateScoreSummary(summary: ScoreSummary) {
        // The branch is chosen by the number of game dates. Zero shows a message, one to three
        // show the placeholder with the last score, and four or more draw the averages graph.
        when (summary.gamesByDate.size) {
            0 -> showNoGames()
            1, 2, 3 -> showShortGames(summary)
            else -> showScoreGraph(summary)
        }
    }

    private fun showShortGames(summary: ScoreSummary) {
        // Switches to the placeholder because too few dates exist for a useful graph. The value
        // shown is the last scratch total, not an average.
        findViewById<ViewSwitcher>(R.id.scoreHistoryGraphSwitcher)
            .setCurrentView(findViewById(R.id.scoreHistoryPlaceholder))

        findViewById<TextView>(R.id.averageScoreValue).apply {
            setText(summary.scratchTotalLast, R.string.format_score)
        }
        findViewById<TextView>(R.id.averageScoreLabel)
            .setText(R.string.last_score)
    }

    private fun showNoGames() {
        // The message stays until dismissed, and each summary with zero game dates shows another
        // one.
        Snackbar.make(
            findViewById<CoordinatorLayout>(R.id.containerView),
            R.string.score_stats_no_results_message,
            Snackbar.LENGTH_INDEFINITE
        ).show()
    }

    private fun showScoreGraph(summary: ScoreSummary) {
        findViewById<ViewSwitcher>(R.id.scoreHistoryGraphSwitcher)
            .setCurrentView(findViewById(R.id.scoreHistoryGraph))

        summary.averageScoreByDate
            .map {
                // Each entry is x = epoch day, y = that day's average, with the date kept as entry
                // data. A key 18000 days after 1970-01-01 plots at x = 18000.0.
                Entry(it.key.toEpochDay().toFloat(), it.value.toFloat(), it.key)
            }
            .also { entries ->
                findViewById<LineChart>(R.id.scoreHistoryGraph)
                    .setHomeScoreSummaryData(entries)
            }

        findViewById<TextView>(R.id.averageScoreValue).apply {
            // This summary-wide average replaces the last-score value that showShortGames may have
            // set.
            setText(summary.summaryAverageScore, R.string.format_large_integer)
        }
        findViewById<TextView>(R.id.averageScoreLabel)
            .setText(R.string.average_score)
    }

    private fun showLifetimeStats(summary: ScoreSummary) {
        findViewById<TextView>(R.id.statsGamesCount).apply {
            setText(summary.summaryScoresCount, R.string.format_large_integer)
        }
        // The labels pick singular or plural wording from the same counts shown beside them.
        findViewById<TextView>(R.id.statsGamesLabel)
            .setPluralText(summary.summaryScoresCount, R.plurals.label_games)

        findViewById<TextView>(R.id.statsPinsCount).apply {
            setText(summary.summaryPinsTotal, R.string.format_large_integer)
        }
        findViewById<TextView>(R.id.statsPinsLabel)
            .setPluralText(summary.summaryPinsTotal, R.plurals.label_pins)

        findViewById<TextView>(R.id.statValueHighScore).apply {
            setText(summary.summaryHighScore, R.string.format_large_integer)
        }
    }

    private fun showLastGameStats(summary: ScoreSummary) {
        updateSparesChart(summary)
        updateStrikesChart(summary)
    }

    private fun updateStrikesChart(summary: ScoreSummary) {
        // A NaN percentage hides the ring. Otherwise the ring is made visible again, because an
        // earlier summary may have hidden it.
        if (summary.strikesPercentage.isNaN()) {
            findViewById<CircleProgressView>(R.id.strikesChart).visibility = View.GONE
            return
        }

        findViewById<CircleProgressView>(R.id.strikesChart).apply {
            visibility = View.VISIBLE
            value = summary.strikesPercentage
            // The ring's value gets the raw percentage, and the text gets it after toPercent,
            // rounded to the nearest integer, so 42.6 becomes 43.
            text = getString(
                R.string.format_percentage,
                summary.strikesPercentage.toPercent().roundToInt()
            )
        }
    }

    private fun updateSparesChart(summary: ScoreSummary) {
        // Same rules as the strikes ring: NaN hides it, and any other value re-shows it.
        if (summary.sparesPercentage.isNaN()) {
            findViewById<CircleProgressView>(R.id.sparesChart).visibility = View.GONE
            return
        }

        findViewById<CircleProgressView>(R.id.sparesChart).apply {
            visibility = View.VISIBLE
            value = summary.sparesPercentage
            text = getString(
                R.string.format_percentage,
                summary.sparesPercentage.toPercent().roundToInt()
            )
        }
    }

    private fun showRecentGames(summary: ScoreSummary) {
        // Replaces the section's cards with one per recent game. An empty list hides the whole
        // section, header included.
        recentGamesSection.update(
            summary.myLastGames.map { MyGameCardItem(it) }
        )
    }

    // Static methods

    companion object {
        // Intent Creators

        fun newIntent(context: Context): Intent =
            Intent(context, ScoreStatsActivity::class.java)
    }

}
