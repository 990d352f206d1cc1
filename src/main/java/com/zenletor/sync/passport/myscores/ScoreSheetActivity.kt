/*
 * Shows the scoresheet for one game passed in the launching intent. onCreate wires injected
 * factories to two view models, asks the score-sheet view model to load the match and observes its
 * submatch resource. On success the table is rebuilt in place: the header row, then one row per
 * player game, with cells added or trimmed to match the data so existing views are reused. After
 * that, the first player game's theme colour and images are applied. The share toolbar item
 * renders a dialog with the score and centre logo into a bitmap, saves it and sends it through a
 * chooser.
 */
package com.zenletor.sync.passport.myscores

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.drawToBitmap
import androidx.core.view.get
import androidx.lifecycle.ViewModelProviders
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.extensions.errorAlert
import com.zenletor.sync.passport.extensions.getColorCompat
import com.zenletor.sync.passport.extensions.inflate
import com.zenletor.sync.passport.extensions.isEven
import com.zenletor.sync.passport.extensions.layoutInflater
import com.zenletor.sync.passport.extensions.loadImage
import com.zenletor.sync.passport.extensions.requireAuthenticatedResource
import com.zenletor.sync.passport.extensions.saveForSharing
import com.zenletor.sync.passport.extensions.setText
import com.zenletor.sync.passport.extensions.setTextGradient
import com.zenletor.sync.passport.extensions.zoned
import com.zenletor.sync.passport.syncapi.models.score.Game
import com.zenletor.sync.passport.syncapi.models.score.PlayerGame
import com.zenletor.sync.passport.syncapi.models.score.SubMatch
import com.zenletor.sync.passport.user.UserViewModel
import com.zenletor.sync.passport.widgets.GradientShadowTextView
import dagger.android.AndroidInjection
import javax.inject.Inject
import timber.log.Timber

class ScoreSheetActivity : AppCompatActivity() {

    private lateinit var userViewModel: UserViewModel
    private lateinit var scoreSheetViewModel: ScoreSheetViewModel

    /**
     * Read from the intent on every access; the non-null assertion throws if the activity was
     * started without EXTRA_GAME, so launch it through newIntent.
     */
    val game: Game
        get() = intent.getParcelableExtra<Game>(EXTRA_GAME)!!

    @Inject
    lateinit var userVmFactory: UserViewModel.Factory
    @Inject
    lateinit var scoreSheetVmFactory: ScoreSheetViewModel.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before anything reads the @Inject factories below; reading them
        // uninjected would throw UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_score_sheet)

        userViewModel = ViewModelProviders.of(this, userVmFactory).get(UserViewModel::class.java)
        scoreSheetViewModel = ViewModelProviders.of(this, scoreSheetVmFactory).get(ScoreSheetViewModel::class.java)
        // Loading is requested on every onCreate, including recreation after a configuration
        // change, while the observer below receives whatever the view model publishes.
        scoreSheetViewModel.getMatch(game)

        scoreSheetViewModel.submatch.observe(this) {
            requireAuthenticatedResource(it)
            when (it) {
                is Resource.Loading -> Timber.d("Loading scoresheet data...")
                is Resource.Success -> {
                    // The table goes first because updateSubmatchTable sets the totals header to
                    // blue, and updateTheme then overrides that colour with the game's theme.
                    updateSubmatchTable(it.data)
                    updateTheme(it.data)
                }
                is Resource.Failure -> Timber.e(it.throwable)
                is Resource.Empty -> {
                    Timber.w("Scoresheet could not be loaded.")
                    // With no data there is nothing to show, so the alert's only button closes the
                    // activity.
                    errorAlert(R.string.error_scoresheet_not_found) {
                        addButton(getString(R.string.back), R.style.AlertButton) { finish() }
                    }
                }
            }
        }

        // Title and date come from the intent's game, so they appear before the match data loads.
        findViewById<TextView>(R.id.gameTitle).setText(game.matchType)
        findViewById<TextView>(R.id.gameDate).setText(game.dateGame.zoned(), R.string.format_date_short)
        findViewById<Toolbar>(R.id.shareToolbar).inflateMenu(R.menu.scoresheet_share)
        findViewById<Toolbar>(R.id.shareToolbar).setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.share_score -> shareScore()
            }
            // Returning true marks every menu click as handled, including ids other than
            // share_score.
            true
        }
    }

    private fun updateTheme(submatch: SubMatch) {
        // first() throws NoSuchElementException on an empty submatch, and only the first player's
        // game decides the theme.
        submatch.playerGames.first().game.apply {
            setTotalColumnColor(themeColor)
            findViewById<ImageView>(R.id.headerBackground).setImageResource(themeHeader)
            findViewById<Toolbar>(R.id.shareToolbar).setBackgroundResource(themeFooter)
        }
    }

    private fun setTotalColumnColor(colorResId: Int) {
        // Relies on the header row's last cell being the totals column, as updateSubmatchTable
        // arranges it.
        findViewById<TableLayout>(R.id.scoresheetTable)
            .findViewById<TableRow>(R.id.scoresheetTableHeader)
            .children
            .last()
            .findViewById<TextView>(R.id.textView)
            .setTextColor(getColorCompat(colorResId))
    }

    private fun updateSubmatchTable(submatch: SubMatch) {
        val scoresheetTable = findViewById<TableLayout>(R.id.scoresheetTable)

        val headerRow = scoresheetTable.findViewById<TableRow>(R.id.scoresheetTableHeader)
        // For a frameCount of 3 the labels become players, 1, 2, 3 and totals, giving five cells;
        // a frameCount of 0 gives an empty range and just the two end labels.
        val headers = (1..submatch.frameCount).map { getString(R.string.format_integer, it) }.toMutableList()
        headers.add(0, getString(R.string.scoresheet_header_label_players))
        headers.add(getString(R.string.scoresheet_header_label_totals))
        // Match the number of header cells to the number of labels
        while (headerRow.childCount < headers.size) {
            // Inserting at childCount appends, and the loop below removes from the end, so
            // surviving cells keep their positions.
            headerRow.inflate(R.layout.simple_table_header_cell, headerRow.childCount)
        }
        while (headerRow.childCount > headers.size) {
            headerRow.removeViewAt(headerRow.childCount - 1)
        }
        headers.forEachIndexed {
            position, header ->
            headerRow[position].findViewById<TextView>(R.id.textView).text = header
        }

        // The totals header is reset to blue on each refresh, before the theme colour is applied.
        headerRow.children.last().findViewById<TextView>(R.id.textView).setTextColor(getColorCompat(R.color.blue))

        // One row per player game, after the header row
        val playerGames = submatch.playerGames
        // Child 0 is the header row, so the table needs playerGames.size + 1 children; four player
        // games give five, with player rows at position + 1.
        while (scoresheetTable.childCount < playerGames.size + 1) {
            scoresheetTable.inflate(R.layout.scoresheet_row, scoresheetTable.childCount)
        }
        while (scoresheetTable.childCount > playerGames.size + 1) {
            scoresheetTable.removeViewAt(scoresheetTable.childCount - 1)
        }
        playerGames.forEachIndexed {
            position, game ->
            val row = scoresheetTable[position + 1]
            // Ten-pin games get ball-by-ball cells; every other game gets one total per frame.
            if (!game.game.isTenPin) updateSimpleScoreRow(row as TableRow, game) else updateTenPinRow(row as TableRow, game)
        }

        // Even positions, the header at 0 and then rows 2, 4 and so on, get a white background for
        // striping.
        scoresheetTable.children.forEachIndexed {
            position, row ->
            if (position.isEven()) row.setBackgroundColor(getColorCompat(R.color.white))
        }

        // Forces a new layout pass after rows and cells have been added, removed or changed.
        scoresheetTable.requestLayout()
    }

    private fun updateSimpleScoreRow(tableRow: TableRow, playerGame: PlayerGame) {
        tableRow.findViewById<TextView>(R.id.playerName).text = playerGame.player.playerNameDisplay
        tableRow.findViewById<TextView>(R.id.totalScore).setText(playerGame.game.scratchTotal, R.string.format_large_integer)
        tableRow.findViewById<TextView>(R.id.totalScore).setTextColor(getColorCompat(playerGame.game.themeColor))

        // Frame columns sit between the player name column and the total column
        val frames = playerGame.game.frames
        // The two extra children are the name column and the total column. Inserting at childCount
        // - 1 places each new frame cell just before the total, so ten frames give twelve children
        // with frame i at index i + 1.
        while (tableRow.childCount < frames.size + 2) {
            tableRow.inflate(R.layout.simple_table_header_cell, tableRow.childCount - 1)
        }
        while (tableRow.childCount > frames.size + 2) {
            // Removing at childCount - 2 drops the last frame cell and keeps the total column
            // last.
            tableRow.removeViewAt(tableRow.childCount - 2)
        }
        frames.forEachIndexed {
            position, frame ->
            val column = tableRow[position + 1]
            // A frame's value is the sum of its ball scores, starting from 0: balls of 7 and 2
            // show 9, and a frame with no balls shows 0.
            column.findViewById<TextView>(R.id.textView).setText(frame.run { balls.fold(0) { accumulator, ball -> accumulator + ball.score } }, R.string.format_large_integer)
            column.findViewById<TextView>(R.id.textView).setTextColor(getColorCompat(R.color.black))
        }
    }

    private fun updateTenPinRow(tableRow: TableRow, playerGame: PlayerGame) {
        tableRow.findViewById<TextView>(R.id.playerName).text = playerGame.player.playerNameDisplay
        tableRow.findViewById<TextView>(R.id.totalScore).setText(playerGame.game.scratchTotal, R.string.format_score)

        // Frame columns sit between the player name column and the total column
        val frames = playerGame.game.frames
        while (tableRow.childCount < frames.size + 2) {
            // Same index scheme as the simple row, but each frame cell uses the ten-pin frame
            // layout.
            tableRow.inflate(R.layout.scoresheet_frame_tenpin, tableRow.childCount - 1)
        }
        while (tableRow.childCount > frames.size + 2) {
            tableRow.removeViewAt(tableRow.childCount - 2)
        }
        frames.forEachIndexed {
            position, frame ->
            val column = tableRow[position + 1]
            // Frames are compared with equals against the last frame, which gets the third-ball
            // cell and its divider made visible.
            if (frame == playerGame.game.frames.last()) {
                column.findViewById<TextView>(R.id.ball3Cell).visibility = View.VISIBLE
                column.findViewById<View>(R.id.ballsDividerExtra).visibility = View.VISIBLE
            }
            frame.balls.forEachIndexed {
                idx, ball ->
                (when (idx) {
                    0 -> column.findViewById<TextView>(R.id.ball1Cell)
                    1 -> column.findViewById<TextView>(R.id.ball2Cell)
                    2 -> column.findViewById<TextView>(R.id.ball3Cell)
                    else -> {
                        // The match type in the message comes from the intent's game, not from
                        // this row's player game.
                        Timber.w("Ball index $idx exceeds maximum allowed for ${game.matchType} game")
                        null
                    }
                })?.text = (ball.scoreMark)
            }
            // The frame cell shows frame.score as given, not a sum of the ball marks.
            column.findViewById<TextView>(R.id.frameScoreCell).setText(frame.score, R.string.format_score)
        }
    }

    private fun shareScore() {
        // Sharing runs only once the bitmap exists; if saveForSharing returns null, nothing is
        // sent.
        generateBitmap { bitmap -> bitmap.saveForSharing(this)?.let {
            uri -> startActivity(Intent.createChooser(Intent().apply {
                action = Intent.ACTION_SEND
                // The read grant lets the app chosen from the chooser open the content uri.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra(Intent.EXTRA_EMAIL, arrayOf<String>())
                setDataAndType(uri, contentResolver.getType(uri))
                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_score_subject))
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_TEXT, shareMessage())
            }, getString(R.string.share_scoresheet)))
        }}
    }

    /**
     * Total, centre name and session all come from the intent's game.
     */
    private fun shareMessage(): String =
        getString(R.string.share_score_message, game.scratchTotal, game.centerName, game.sessionIdentifier)

    private fun generateBitmap(callback: ((Bitmap) -> Unit)? = null) {
        AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert).run {
            // Inflated with no parent because the dialog hosts this view through setView.
            val view = context.layoutInflater.inflate(R.layout.view_share_score, null, false)
            view.findViewById<GradientShadowTextView>(R.id.scoreValue).setText(game.scratchTotal, R.string.format_large_integer)
            view.findViewById<GradientShadowTextView>(R.id.scoreValue).setTextGradient(R.color.pink, R.color.purple)
            // The logo comes from the user view model's current bowling centre, which may not be
            // loaded yet.
            view.findViewById<ImageView>(R.id.centerLogo).loadImage(userViewModel.bowlingCenter.value?.urlLogo)
            setView(view)
            create().let { dialog ->
                dialog.setOnShowListener {
                    if (callback != null) {
                        // The non-null assertion expects view_share_score to contain shareMyScore.
                        callback(dialog.findViewById<ConstraintLayout>(R.id.shareMyScore)!!.drawToBitmap())
                    }
                }
                dialog.show()
            }
        }
    }

    companion object {
        private const val EXTRA_GAME = "EXTRA_GAME"

        /**
         * The game is stored under EXTRA_GAME, the key the game getter reads back.
         */
        fun newIntent(context: Context, game: Game): Intent = Intent(context, ScoreSheetActivity::class.java)
            .putExtra(EXTRA_GAME, game)
    }
}
