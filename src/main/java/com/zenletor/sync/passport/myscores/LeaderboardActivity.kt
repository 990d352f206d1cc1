/*
 * Shows a leaderboard screen that lists top scores and the user's own score, with filters for time
 * period and match type. onCreate first injects the two view model factories, then gets the user
 * and leaderboard view models and shows the bowling center's name. Two spinners pass the chosen
 * strings into the leaderboard view model, and a first fetch asks for "Weekly" and "TenPin". Each
 * leaderboard resource goes through requireAuthenticatedResource; a success shows its data, a
 * failure shows an empty Leaderboard, and other states change nothing. Rendering resizes two entry
 * containers to fit the data, fills each row, highlights the user's row and switches the empty
 * view and backgrounds.
 */
package com.zenletor.sync.passport.myscores

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.getMatchTypes
import com.zenletor.sync.passport.data.getTimePeriodTypes
import com.zenletor.sync.passport.data.model.Leaderboard
import com.zenletor.sync.passport.data.model.LeaderboardEntry
import com.zenletor.sync.passport.extensions.inflate
import com.zenletor.sync.passport.extensions.loadCircularImage
import com.zenletor.sync.passport.extensions.requireAuthenticatedResource
import com.zenletor.sync.passport.extensions.setText
import com.zenletor.sync.passport.extensions.zoned
import com.zenletor.sync.passport.user.UserViewModel

import dagger.android.AndroidInjection

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_leaderboard.*
import kotlinx.android.synthetic.main.list_item_leaderboard.view.*
import kotlinx.android.synthetic.main.list_item_leaderboard_entry.view.*

class LeaderboardActivity : AppCompatActivity() {

    companion object {
        /**
         * Builds an explicit intent with no extras, so the screen needs no arguments to start.
         */
        fun newIntent(context: Context) = Intent(context, LeaderboardActivity::class.java)
    }

    // Both view models are assigned in onCreate after injection, and reading either one earlier
    // throws because they are lateinit.
    private lateinit var leaderboardViewModel: LeaderboardViewModel

    private lateinit var userViewModel: UserViewModel

    // AndroidInjection.inject sets this, so it exists before ViewModelProviders.of uses it.
    @Inject
    lateinit var leaderboardVmFactory: LeaderboardViewModel.Factory

    @Inject
    lateinit var userVmFactory: UserViewModel.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the factories are set before anything in the
        // activity can ask for a view model.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
        // The synthetic view references used below look up views in this layout, so it must be set
        // before any of them is touched.
        setContentView(R.layout.activity_leaderboard)

        // ViewModelProviders scopes the instance to this activity, so the same view model comes
        // back after a configuration change.
        userViewModel = ViewModelProviders.of(this, userVmFactory)
            .get(UserViewModel::class.java)

        leaderboardViewModel = ViewModelProviders.of(this, leaderboardVmFactory)
            .get(LeaderboardViewModel::class.java)

        // Runs each time the center changes; the name may be null when there is no center.
        userViewModel.bowlingCenter.observe(this, Observer { center ->
            centerName.setText(center?.name)
        })

        val timePeriodAdapter = ArrayAdapter<String>(this, R.layout.spinner_item).apply {
            setDropDownViewResource(R.layout.spinner_dropdown_item)
            // Each item is a plain string that is later handed unchanged to the view model.
            addAll(getTimePeriodTypes())
        }

        // The empty view is a shared layout, so its heading and message are set here and not in
        // the layout.
        emptyView.findViewById<TextView>(R.id.itemHeader).setText(R.string.leaderboard_empty_list_heading)
        emptyView.findViewById<TextView>(R.id.itemText).setText(R.string.leaderboard_empty_list_message)

        filterTimePeriod.also {
            it.adapter = timePeriodAdapter
            // Android spinners also report their first selection after layout, so the view model
            // gets the first time period without any user action.
            it.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Here it is the spinner taken from also, not the parent parameter; the cast
                    // holds because the adapter holds only strings.
                    leaderboardViewModel.setTimePeriodType(it.adapter.getItem(position) as String)
                }

                // Losing the selection is ignored, so the last chosen filter stays in the view
                // model.
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }

        val matchTypeAdapter = ArrayAdapter<String>(this, R.layout.spinner_item).apply {
            setDropDownViewResource(R.layout.spinner_dropdown_item)
            addAll(getMatchTypes())
        }

        filterMatchType.also {
            it.adapter = matchTypeAdapter
            it.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    leaderboardViewModel.setMatchType(it.adapter.getItem(position) as String)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }

        // requireAuthenticatedResource runs before the when, so it sees every resource state,
        // including failures.
        leaderboardViewModel.leaderboard.observe(this, Observer { resource ->
            requireAuthenticatedResource(resource)

            // A failure shows an empty Leaderboard so old rows do not stay on screen; loading and
            // other states leave the UI as it is.
            when (resource) {
                is Resource.Success -> updateLeaderboard(resource.data)
                is Resource.Failure -> updateLeaderboard(Leaderboard())
                else -> {}
            }
        })

        leaderboardViewModel.fetchLeaderboard("Weekly", "TenPin")
    }

    private fun updateLeaderboard(leaderboard: Leaderboard) {
        // The bottom background is shown only when there is something to list.
        bottomBackground.visibility = if (leaderboard.isEmpty()) GONE else VISIBLE

        showLeaderboardEntries(leaderboard)
        showMyEntries(leaderboard.myScore)

        emptyView.visibility = if (leaderboard.isEmpty()) VISIBLE else GONE
        // When empty, the header background is stretched to the scroll view's current height to
        // fill the screen behind the empty view; a height of 0 in ConstraintLayout means match
        // constraints. If the scroll view has not been laid out yet, its height is still 0.
        headerBackground.layoutParams = (headerBackground.layoutParams as ConstraintLayout.LayoutParams).also { lp ->
            lp.height = if (leaderboard.isEmpty()) scrollView.height else 0
        }
    }

    // Reuses the existing rows; for example, 3 rows and 5 scores inflate 2 more at the end, while
    // 5 rows and 2 scores remove the last 3.
    private fun showLeaderboardEntries(leaderboard: Leaderboard) {
        val scores = leaderboard.scores
        val topScoresLayout = leaderboardTopScores
        val leaderboardEntriesLayout = topScoresLayout.leaderboardEntries

        // Keep exactly one entry view per score
        while (leaderboardEntriesLayout.childCount < scores.size) {
            leaderboardEntriesLayout.inflate(R.layout.list_item_leaderboard_entry, leaderboardEntriesLayout.childCount)
        }
        while (leaderboardEntriesLayout.childCount > scores.size) {
            leaderboardEntriesLayout.removeViewAt(leaderboardEntriesLayout.childCount - 1)
        }

        // The shown rank is index + 1, so the first score is ranked 1.
        scores.forEachIndexed { index, score ->
            leaderboardEntriesLayout[index].let { view ->
                view.cardIndex.setText(index + 1, R.string.format_score)
                view.cardAvatar.loadCircularImage(score.urlPhoto)
                view.cardSubtitle.setText(score.dateGame.zoned(), R.string.format_time_day_and_date)
                view.cardTitle.text = score.displayName
                view.cardStatValue.setText(score.scoreValue, R.string.format_score)

                // The background is cleared on rows that do not match because reused rows may
                // still carry a highlight from an earlier render.
                if (score.personIdentifier == leaderboard.myScore?.personIdentifier) {
                    view.setBackgroundResource(R.color.highlighted_background_leaderboard)
                }
                else {
                    view.background = null
                }
            }
        }

        leaderboardEntries.visibility = if (scores.isEmpty()) GONE else VISIBLE
    }

    // Wraps myScore in a list of zero or one item so the same resize and fill steps work for the
    // user's own row.
    private fun showMyEntries(myScore: LeaderboardEntry?) {
        val myPositionLayout = leaderboardMyPosition
        val leaderboardEntriesLayout = myPositionLayout.leaderboardEntries
        val scores = listOfNotNull(myScore)

        // Keep exactly one entry view per score
        while (leaderboardEntriesLayout.childCount < scores.size) {
            leaderboardEntriesLayout.inflate(R.layout.list_item_leaderboard_entry, leaderboardEntriesLayout.childCount)
        }
        while (leaderboardEntriesLayout.childCount > scores.size) {
            leaderboardEntriesLayout.removeViewAt(leaderboardEntriesLayout.childCount - 1)
        }

        scores.forEachIndexed { index, score ->
            leaderboardEntriesLayout[index].let { view ->
                view.cardIndex.visibility = GONE
                view.cardAvatar.loadCircularImage(score.urlPhoto)
                view.cardSubtitle.setText(score.dateGame.zoned(), R.string.format_time_day_and_date)
                view.cardTitle.text = score.displayName
                view.cardStatValue.setText(score.scoreValue, R.string.format_score)
            }
        }

        // The whole block is hidden when the user has no score, even though the container is
        // already empty then.
        leaderboardMyPosition.visibility = if (myScore != null) VISIBLE else GONE
    }
}
