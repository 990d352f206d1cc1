/*
 * Drives the current-game screen from CurrentGameViewModel.currentMatch. The join button, a scan
 * result or a code in the starting intent calls joinGame, which sets joinRequested and asks the
 * view model to join; the observer then turns each Resource into either the game view or the join
 * form. joinRequested ties one join to the next Success or Failure, so only a requested join
 * triggers reviewRequestService.joinedGame or the error toast. Leaving clears the view model's
 * game and shows the form at once, and tapping a player row opens EditMatchPlayerActivity for that
 * player.
 */
package com.zenletor.sync.passport.mygame

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.extensions.requireAuthenticatedResource
import com.zenletor.sync.passport.extensions.textString
import com.zenletor.sync.passport.extensions.toast
import com.zenletor.sync.passport.navigation.NavigationDrawerActivity
import com.zenletor.sync.passport.navigation.PrimaryNavigationItemSelectedListener
import com.zenletor.sync.passport.navigation.ToolbarManager
import com.zenletor.sync.passport.navigation.onMemberIdentifierClicked
import com.zenletor.sync.passport.syncapi.models.score.Match
import com.zenletor.sync.passport.user.UserViewModel
import com.zenletor.sync.passport.widgets.ReviewRequestService
import com.google.android.material.navigation.NavigationView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

import dagger.android.AndroidInjection

import javax.inject.Inject

/**
 * The member's current game: joins one by a typed or scanned code, shows its players and scores,
 * opens a player for editing and leaves the game.
 */
class MyGameActivity : NavigationDrawerActivity(), ToolbarManager {

    companion object {
        /**
         * onActivityResult reads the scanned code under this same key, so launch and scan must
         * agree on it.
         */
        private const val EXTRA_GAME_CODE = "EXTRA_GAME_CODE"
        private const val REQUEST_SCAN_GAME = 1

        fun newIntent(context: Context): Intent = Intent(context, MyGameActivity::class.java)

        /**
         * Joins the game with this code when the screen opens. ScanGameActivity also returns its
         * scanned code in such an intent.
         */
        fun newIntent(context: Context, code: String): Intent = newIntent(context).putExtra(EXTRA_GAME_CODE, code)
    }

    /**
     * Looked up on first use, which must come after setContentView, or the lookup finds no view;
     * initToolbar and configureDrawer first read it in onCreate.
     */
    override val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    /**
     * Set in onCreate by configureDrawer; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var drawerToggle: ActionBarDrawerToggle

    @Inject
    lateinit var userViewModelFactory: UserViewModel.Factory
    override lateinit var userViewModel: UserViewModel
    @Inject
    lateinit var currentGameVmFactory: CurrentGameViewModel.Factory
    private lateinit var currentGameViewModel: CurrentGameViewModel
    @Inject
    lateinit var reviewRequestService: ReviewRequestService

    /**
     * Created with each activity, so a recreated one starts empty and refills when the observer
     * receives the retained match.
     */
    private val playersAdapter = GroupAdapter<ViewHolder>()

    /**
     * Set by a join request, so the first game that loads after it counts as joined.
     */
    private var joinRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the factories are set before the view models
        // are built below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_game)

        userViewModel = ViewModelProviders.of(this, userViewModelFactory)[UserViewModel::class.java]
        // Both view models are scoped to this activity and survive recreation; the factories run
        // only when no retained instance exists.
        currentGameViewModel = ViewModelProviders.of(this, currentGameVmFactory)[CurrentGameViewModel::class.java]

        initToolbar(R.string.nav_menu_my_game, R.menu.member) {
            if (it.itemId == R.id.menu_member_identifier) {
                // Passes the current value, which is null until memberIdentifier has emitted.
                onMemberIdentifierClicked(userViewModel.memberIdentifier.value)
            }
            // Every toolbar item is reported as handled, not only the member identifier.
            true
        }
        drawerToggle = configureDrawer(this, findViewById(R.id.drawer), toolbar)
        findViewById<NavigationView>(R.id.navigationView).run {
            setCheckedItem(R.id.nav_my_game)
            setNavigationItemSelectedListener(PrimaryNavigationItemSelectedListener(this@MyGameActivity, this@MyGameActivity.findViewById(R.id.drawer)))
        }

        findViewById<Button>(R.id.joinGameButton).setOnClickListener {
            // The typed code is trimmed in joinGame, so spaces around it are dropped.
            joinGame(findViewById<EditText>(R.id.gameCodeInput).textString)
        }
        findViewById<Button>(R.id.scanGameButton).setOnClickListener {
            startActivityForResult(ScanGameActivity.newIntent(this), REQUEST_SCAN_GAME)
        }
        findViewById<Button>(R.id.leaveGameButton).setOnClickListener {
            currentGameViewModel.clearCurrentGame()
            // Called directly so the join form appears without waiting for the view model to emit.
            showMatch(null)
        }

        playersAdapter.setOnItemClickListener { item, _ ->
            if (item is MatchPlayerItem) {
                startActivity(EditMatchPlayerActivity.newIntent(this, item.player))
            }
        }
        findViewById<RecyclerView>(R.id.gamePlayersList).adapter = playersAdapter

        currentGameViewModel.currentMatch.observe(this) {
            requireAuthenticatedResource(it)
            // Loading does nothing: the screen keeps what it shows and a pending join stays
            // pending until a later state arrives.
            when (it) {
                is Resource.Success -> {
                    // Only the first Success after a join request calls joinedGame; later reloads
                    // of the same game don't, since the flag is cleared here.
                    if (joinRequested) {
                        joinRequested = false
                        reviewRequestService.joinedGame(this)
                    }
                    showMatch(it.data)
                }
                is Resource.Failure -> {
                    // A failed join shows the toast once; a failure with no pending join, such as
                    // the first getCurrentScoringSession, just shows the form.
                    if (joinRequested) {
                        joinRequested = false
                        toast(R.string.my_game_error_join_failed)
                    }
                    showMatch(null)
                }
                is Resource.Empty -> {
                    // Empty clears a pending join silently, so a join that yields no game gives
                    // neither the toast nor joinedGame.
                    joinRequested = false
                    showMatch(null)
                }
                is Resource.Loading -> {}
            }
        }

        // The view model keeps its game across recreation, so it is loaded only once.
        if (currentGameViewModel.currentMatch.value == null) {
            val code = intent.getStringExtra(EXTRA_GAME_CODE)
            // A launch code is joined in place of loading; without one, getCurrentScoringSession
            // is asked for.
            if (code != null) joinGame(code) else currentGameViewModel.getCurrentScoringSession()
        }
    }

    private fun joinGame(code: String) {
        // Set before the request so a result delivered during the call still finds the flag set.
        joinRequested = true
        currentGameViewModel.joinGame(code.trim())
    }

    /**
     * A null match shows the join form in place of the game.
     */
    private fun showMatch(match: Match?) {
        findViewById<View>(R.id.joinGameForm).visibility = if (match == null) View.VISIBLE else View.GONE
        findViewById<View>(R.id.currentGameSection).visibility = if (match == null) View.GONE else View.VISIBLE
        // Example: players A and B with games for A only give A's row those games and B an empty
        // row totalling 0; a null match empties the list through orEmpty.
        playersAdapter.update(match?.players.orEmpty().map { player ->
            MatchPlayerItem(player, match?.games.orEmpty().filter { it.playerIdentifierBrunswick == player.playerIdentifierBrunswick })
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled scan, another request code or a result without the extra leaves the screen
        // unchanged.
        if (requestCode == REQUEST_SCAN_GAME && resultCode == Activity.RESULT_OK) {
            data?.getStringExtra(EXTRA_GAME_CODE)?.let { joinGame(it) }
        }
    }
}
