/*
 * Shows past games in a list that can be narrowed by a match type picked from a spinner, and opens
 * a score sheet for a tapped game. onCreate wires the list and spinner adapters, gets
 * GameHistoryViewModel through the injected factory, and observes its matchTypes and games
 * LiveData, turning each Resource into list or spinner contents. Spinner selections go back to the
 * view model through filterGames, and their results arrive on the games observer. onResume asks
 * for the current filter's games again.
 */
package com.zenletor.sync.passport.myscores

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.getMatchTypes
import com.zenletor.sync.passport.extensions.requireAuthenticatedResource
import com.zenletor.sync.passport.syncapi.models.score.Game
import com.zenletor.sync.passport.widgets.MessagePlaceholderItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.ViewHolder
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_game_history.*
import timber.log.Timber
import javax.inject.Inject

class GameHistoryActivity : AppCompatActivity() {

    private lateinit var gameHistoryViewModel: GameHistoryViewModel
    @Inject
    lateinit var gameHistoryVmFactory: GameHistoryViewModel.Factory

    /**
     * Groupie shows this placeholder message whenever the section has no items, which is what the
     * Empty and Failure cases below produce.
     */
    private val gamesSection: Section by lazy {
        Section().apply {
            placeholder = MessagePlaceholderItem(
                R.string.games_empty_list_heading,
                R.string.games_empty_list_message,
                R.layout.list_item_placeholder_message
            )
        }
    }

    private val gamesAdapter: GroupAdapter<ViewHolder> by lazy {
        GroupAdapter<ViewHolder>().apply {
            add(gamesSection)
        }
    }

    /**
     * Lazy, so the adapter is built with this activity as its context on first use in onCreate. It
     * starts with the getMatchTypes() entries until the view model supplies its own list.
     */
    private val matchTypeAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter<String>(this, R.layout.spinner_item).apply {
            setDropDownViewResource(R.layout.spinner_dropdown_item)
            addAll(getMatchTypes())
        }
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, GameHistoryActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dagger Android injection runs before super.onCreate, so gameHistoryVmFactory is set
        // before anything below uses it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_history)

        gamesList.adapter = gamesAdapter
        gameFilter.adapter = matchTypeAdapter

        gameHistoryViewModel = ViewModelProviders.of(this, gameHistoryVmFactory)
            .get(GameHistoryViewModel::class.java)

        // Registered before getMatchTypes is called. The view model already holds a Success value
        // from its init, so the spinner is filled as soon as the activity starts observing.
        gameHistoryViewModel.matchTypes.observe(this, Observer {
            requireAuthenticatedResource(it)
            if (it is Resource.Success) {
                updateMatchTypeFilter(it.data)
            }
        })

        gameHistoryViewModel.getMatchTypes()

        gameHistoryViewModel.games.observe(this, Observer {
            requireAuthenticatedResource(it)
            // Loading only logs, so the list keeps showing the previous games until a result
            // arrives.
            when (it) {
                is Resource.Success -> updateGames(it.data)
                is Resource.Empty -> updateGames(emptyList())
                is Resource.Failure -> {
                    // A failed load is logged and shown as an empty list, which brings up the
                    // placeholder.
                    Timber.e(it.throwable)
                    updateGames(emptyList())
                }
                is Resource.Loading -> Timber.d("Loading games...")
            }
        })

        gameFilter.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                // nothing to do.
            }

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The adapter holds strings, so the selected item is the match type name itself.
                val type = parent.adapter.getItem(position) as String
                gameHistoryViewModel.filterGames(type)
            }
        }

        gamesAdapter.setOnItemClickListener { item, _ ->
            if (item is MyGameCardItem) {
                showScoreSheet(item.game)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads with the current filter each time the activity returns to the foreground, for
        // example after a score sheet is closed.
        gameHistoryViewModel.getFilteredGames()
    }

    private fun showScoreSheet(game: Game) {
        startActivity(ScoreSheetActivity.newIntent(this, game))
    }

    private fun updateGames(games: List<Game>) {
        val gamesItems = games.map { MyGameCardItem(it) }
        gamesSection.update(gamesItems)
    }

    private fun updateMatchTypeFilter(types: List<String>) {
        // Clearing first keeps the spinner from listing the types twice when a new list arrives.
        matchTypeAdapter.clear()
        matchTypeAdapter.addAll(types)
    }
}
