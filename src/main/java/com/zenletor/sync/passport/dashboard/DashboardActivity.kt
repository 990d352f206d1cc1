/*
 * Renders the home screen as a column of cards (current game, waitlists, scores, specials and
 * offers), each driven by an observable on DashboardViewModel and redrawn from whatever Resource
 * state arrives. onCreate injects dependencies, obtains the dashboard and user view models, and
 * wires the toolbar, drawer and tap targets. Each configure method then installs listeners or list
 * adapters and subscribes an observer whose update method toggles visibility and fills views.
 * Adapters installed during configuration are later read back from their RecyclerViews and cast,
 * so each list's adapter must be set before its data is rendered. Data reloads on every resume and
 * on swipe-to-refresh, and the refresh spinner follows the view model's isRefreshing flag.
 */
package com.zenletor.sync.passport.dashboard

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.CenterSpecial
import com.zenletor.sync.passport.data.model.Coupon
import com.zenletor.sync.passport.data.model.WaitlistEntry
import com.zenletor.sync.passport.discovergames.DiscoverGamesActivity
import com.zenletor.sync.passport.extensions.getDateTimeFormatter
import com.zenletor.sync.passport.extensions.isDemoMode
import com.zenletor.sync.passport.extensions.loadImage
import com.zenletor.sync.passport.extensions.requireAuthenticatedResource
import com.zenletor.sync.passport.extensions.setText
import com.zenletor.sync.passport.extensions.zoned
import com.zenletor.sync.passport.mycenter.BowlingCenterDetailActivity
import com.zenletor.sync.passport.mygame.MyGameActivity
import com.zenletor.sync.passport.myoffers.CouponDetailActivity
import com.zenletor.sync.passport.myoffers.CouponItem
import com.zenletor.sync.passport.myoffers.MyOffersActivity
import com.zenletor.sync.passport.myscores.MyScoresActivity
import com.zenletor.sync.passport.navigation.NavigationDrawerActivity
import com.zenletor.sync.passport.navigation.PrimaryNavigationItemSelectedListener
import com.zenletor.sync.passport.navigation.ToolbarManager
import com.zenletor.sync.passport.navigation.onMemberIdentifierClicked
import com.zenletor.sync.passport.specials.CenterSpecialDetailActivity
import com.zenletor.sync.passport.specials.CenterSpecialItem
import com.zenletor.sync.passport.specials.CenterSpecialsActivity
import com.zenletor.sync.passport.syncapi.models.score.ScoreSummary
import com.zenletor.sync.passport.user.UserViewModel
import com.zenletor.sync.passport.waitlists.WaitlistItemsAdapter
import com.zenletor.sync.passport.waitlists.WaitlistsActivity
import com.zenletor.sync.passport.widgets.ReviewRequestService
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.google.android.material.navigation.NavigationView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import dagger.android.AndroidInjection
import org.threeten.bp.LocalDate
import javax.inject.Inject
import kotlin.math.roundToLong

/**
 * Home activity inside the shared navigation drawer. It implements ToolbarManager by overriding
 * toolbar, drawerToggle and userViewModel, all of which are ready by the end of onCreate.
 */
class DashboardActivity : NavigationDrawerActivity(), ToolbarManager {
    /**
     * Injected factory used once in onCreate to get the DashboardViewModel scoped to this
     * activity, which every card observes.
     */
    @Inject
    lateinit var dashboardVmFactory: DashboardViewModel.Factory

    /**
     * Told about each home-screen visit from onResume.
     */
    @Inject
    lateinit var reviewRequestService: ReviewRequestService
    /**
     * Lazy because the view only exists after setContentView; every read in onCreate comes after
     * that call.
     */
    override val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    /**
     * Assigned in onCreate from configureDrawer; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var drawerToggle: ActionBarDrawerToggle
    /**
     * Set in onCreate; read by the toolbar menu handler for the member identifier and by
     * updateWaitlistEntries for the current center's waitlist flag.
     */
    override lateinit var userViewModel: UserViewModel

    @Inject
    lateinit var userVmFactory: UserViewModel.Factory

    /**
     * Read only for the isDemoMode flag, which decides in updateScoreSummary whether the score
     * panels show together.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private lateinit var dashboardViewModel: DashboardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate and before the factories are used a few lines
        // down, since every @Inject field is lateinit and throws if read while unset.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        dashboardViewModel =
            ViewModelProviders.of(this, dashboardVmFactory).get(DashboardViewModel::class.java)
        userViewModel = ViewModelProviders.of(this, userVmFactory).get(UserViewModel::class.java)

        // Toolbar setup
        initToolbar(R.menu.member) {
            // Only the member identifier item does anything, but the lambda returns true for every
            // item, so every click is reported as consumed.
            if (it.itemId == R.id.menu_member_identifier) {
                onMemberIdentifierClicked(
                    userViewModel.memberIdentifier.value
                )
            }
            true
        }

        // Drawer setup
        drawerToggle = configureDrawer(this, findViewById<DrawerLayout>(R.id.drawer), toolbar)
        // Replaces the toggle's default icon with the gray hamburger drawable.
        drawerToggle.setHomeAsUpIndicator(R.drawable.nav_hamburger_menu_gray)

        (findViewById<NavigationView>(R.id.navigationView)).apply {
            // Marks Home as the current drawer destination; onResume repeats this each time the
            // screen comes back.
            setCheckedItem(R.id.nav_home)
            // The listener gets the activity and the drawer layout.
            setNavigationItemSelectedListener(
                PrimaryNavigationItemSelectedListener(
                    this@DashboardActivity,
                    this@DashboardActivity.findViewById(R.id.drawer)
                )
            )
        }

        // Bowling center

        dashboardViewModel.bowlingCenter.observe(this) { bowlingCenter ->
            toolbar.findViewById<ImageView>(R.id.bowlingCenterLogo)
                .loadImage(bowlingCenter?.urlLogo)
            // The listener is replaced on each emission, so a tap opens the most recently
            // delivered center, which may be null since the logo URL is read with a safe call.
            toolbar.findViewById<ImageView>(R.id.bowlingCenterLogo).setOnClickListener {
                startActivity(
                    BowlingCenterDetailActivity.newIntent(this, bowlingCenter)
                )
            }
        }

        // Current game

        configureCurrentGameCard()

        // Waitlists

        configureWaitlistsCard()

        // Scores

        configureScoresCard()

        // Specials

        configureSpecialsSection()

        // My Offers

        configureMyOffersSection()

        // Discover games
        findViewById<View>(R.id.dashDiscoverGames).setOnClickListener {
            // Opens DiscoverGamesActivity; no dashboard state is passed along.
            startActivity(
                DiscoverGamesActivity.newIntent(this)
            )
        }

        // Refreshing model
        findViewById<SwipeRefreshLayout>(R.id.dashboardRefresher).setOnRefreshListener {
            // A swipe passes true to reload, whereas onResume calls reload with its default
            // argument.
            dashboardViewModel.reload(true)
        }
        // Keeps the spinner in step with the view model, so it is the view model, not the swipe,
        // that ends the refresh animation.
        dashboardViewModel.isRefreshing.observe(this) {
            findViewById<SwipeRefreshLayout>(R.id.dashboardRefresher).isRefreshing = it
        }
    }

    /**
     * The card always opens MyGameActivity. Its message becomes an edit prompt when a current
     * match loaded, and a join prompt when there is none or loading failed.
     */
    private fun configureCurrentGameCard() {
        findViewById<View>(R.id.myGames).setOnClickListener {
            startActivity(
                MyGameActivity.newIntent(this)
            )
        }

        dashboardViewModel.currentMatch.observe(this) {
            // Applied to every resource before its state is rendered, as in each update method
            // below.
            requireAuthenticatedResource(it)
            // A Resource state matching none of these branches leaves the message as last set.
            when (it) {
                is Resource.Success ->
                    findViewById<View>(R.id.myGames).findViewById<TextView>(R.id.gameItemMessage)
                        .setText(R.string.home_item_game_message_edit)
                is Resource.Empty -> findViewById<View>(R.id.myGames).findViewById<TextView>(
                    R.id.gameItemMessage
                ).setText(R.string.home_item_game_message_join)
                is Resource.Failure -> findViewById<View>(R.id.myGames).findViewById<TextView>(
                    R.id.gameItemMessage
                ).setText(R.string.home_item_game_message_join)
            }
        }
    }

    /**
     * Header and footer both open WaitlistsActivity. The list receives the adapter that
     * updateWaitlistEntries later casts back to WaitlistItemsAdapter, so this setup must happen
     * before waitlist data is rendered.
     */
    private fun configureWaitlistsCard() {
        findViewById<View>(R.id.myWaitlists)
            .findViewById<View>(R.id.waitlistItemHeader)
            .setOnClickListener {
                startActivity(
                    WaitlistsActivity.newIntent(this)
                )
            }
        findViewById<View>(R.id.myWaitlists)
            .findViewById<Button>(R.id.footerButton).setOnClickListener {
                startActivity(
                    WaitlistsActivity.newIntent(this)
                )
            }
        findViewById<View>(R.id.myWaitlists)
            .findViewById<RecyclerView>(R.id.waitlistItemEntries).apply {
                adapter = WaitlistItemsAdapter()
                // Nested scrolling is off so this list does not run nested scrolling with its
                // parent.
                isNestedScrollingEnabled = false
                addItemDecoration(
                    DividerItemDecoration(
                        this@DashboardActivity,
                        androidx.recyclerview.widget.DividerItemDecoration.VERTICAL
                    )
                )
            }
    }

    /**
     * Styles the graph, makes each of the three score panels open MyScoresActivity, and subscribes
     * observers for both the score summary and the waitlist entries.
     */
    private fun configureScoresCard() {
        val scoreHistoryGraph =
            findViewById<View>(R.id.dashMyScoresGraph).findViewById<LineChart>(R.id.scoreHistoryGraph)
        // The x axis holds epoch days as floats (see updateScoreGraph). The formatter rounds each
        // axis value to the nearest whole day and prints it short without a year, so a label at
        // 19000.6 shows day 19001. The axis argument is not used.
        scoreHistoryGraph.styleHomeScoreSummary { index, axis ->
            LocalDate.ofEpochDay(index.roundToLong())
                .format(getDateTimeFormatter(R.string.format_date_short_no_year))
        }
        // Whichever panel updateScoreSummary leaves visible, tapping it goes to the same screen.
        listOf(
            findViewById<View>(R.id.dashMyScoresEmpty),
            findViewById<View>(R.id.dashMyScoresShort),
            findViewById(R.id.dashMyScoresGraph)
        ).forEach {
            it.setOnClickListener {
                startActivity(
                    MyScoresActivity.newIntent(this)
                )
            }
        }

        dashboardViewModel.scoreSummary.observe(this) {
            updateScoreSummary(it)
        }

        dashboardViewModel.waitlistEntries.observe(this) {
            updateWaitlistEntries(it)
        }
    }

    /**
     * Header message, list contents and footer are looked up by id from the activity root, not
     * from inside the myWaitlists card. A Resource state outside Success, Empty and Failure leaves
     * the card as last drawn.
     */
    private fun updateWaitlistEntries(waitlistEntry: Resource<List<WaitlistEntry>>) {
        requireAuthenticatedResource(waitlistEntry)
        // Only an explicit false hides the whole card; a null center or null flag leaves its
        // visibility unchanged, and nothing here makes it visible again.
        if (userViewModel.bowlingCenter.value?.usesWaitlists == false) {
            findViewById<View>(R.id.myWaitlists).visibility = View.GONE
        }
        // Only a non-empty Success shows entries and the footer. An empty list, Empty and Failure
        // all clear the list and hide the footer. Every state writes the message view.
        return when (waitlistEntry) {
            is Resource.Success -> when (waitlistEntry.data.isEmpty()) {
                // Entries are submitted as given, and the footer link to the full waitlist screen
                // is shown.
                false -> {
                    findViewById<View>(R.id.waitlistItemHeader)
                        .findViewById<TextView>(R.id.waitlistItemMessage)
                        .setText(R.string.home_item_waitlists_active)
                    (findViewById<RecyclerView>(R.id.waitlistItemEntries).adapter as WaitlistItemsAdapter).submitList(
                        waitlistEntry.data
                    )
                    findViewById<View>(R.id.waitlistItemFooter).visibility = View.VISIBLE
                }
                // A Success with an empty list is treated exactly like Empty and Failure below.
                true -> {
                    findViewById<View>(R.id.waitlistItemHeader)
                        .findViewById<TextView>(R.id.waitlistItemMessage)
                        .setText(R.string.home_item_waitlists_join)
                    (findViewById<RecyclerView>(R.id.waitlistItemEntries).adapter as WaitlistItemsAdapter).submitList(
                        listOf()
                    )
                    findViewById<View>(R.id.waitlistItemFooter).visibility = View.GONE
                }
            }
            is Resource.Empty -> {
                findViewById<View>(R.id.waitlistItemHeader)
                    .findViewById<TextView>(R.id.waitlistItemMessage)
                    .setText(R.string.home_item_waitlists_join)
                (findViewById<RecyclerView>(R.id.waitlistItemEntries).adapter as WaitlistItemsAdapter).submitList(
                    listOf()
                )
                findViewById<View>(R.id.waitlistItemFooter).visibility = View.GONE
            }
            is Resource.Failure -> {
                findViewById<View>(R.id.waitlistItemHeader)
                    .findViewById<TextView>(R.id.waitlistItemMessage)
                    .setText(R.string.home_item_waitlists_join)
                (findViewById<RecyclerView>(R.id.waitlistItemEntries).adapter as WaitlistItemsAdapter).submitList(
                    listOf()
                )
                findViewById<View>(R.id.waitlistItemFooter).visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * The specials list uses a Groupie GroupAdapter; taps on rows that are not CenterSpecialItem
     * are ignored.
     */
    private fun configureSpecialsSection() {
        findViewById<Button>(R.id.specialsSeeAllButton).setOnClickListener {
            startActivity(CenterSpecialsActivity.newIntent(this))
        }
        val specialsAdapter = GroupAdapter<GroupieViewHolder>().apply {
            setOnItemClickListener { item, view ->
                if (item is CenterSpecialItem)
                    startActivity(
                        CenterSpecialDetailActivity.newIntent(
                            this@DashboardActivity,
                            item.special
                        )
                    )
            }
        }
        // Installed before the observer is added, because updateSpecials casts this adapter back
        // to GroupAdapter.
        findViewById<RecyclerView>(R.id.specialsList).adapter = specialsAdapter

        dashboardViewModel.specials.observe(this) {
            updateSpecials(it)
        }
    }

    /**
     * A non-empty Success shows the section and replaces its rows with one CenterSpecialItem per
     * special. An empty list, Empty and Failure clear the adapter and hide the whole section, and
     * any other state changes nothing.
     */
    private fun updateSpecials(specials: Resource<List<CenterSpecial>>) {
        requireAuthenticatedResource(specials)
        return when (specials) {
            is Resource.Success -> when (specials.data.isEmpty()) {
                false -> {
                    findViewById<View>(R.id.specialsSection).visibility = View.VISIBLE
                    (findViewById<RecyclerView>(R.id.specialsList).adapter as GroupAdapter<*>).update(
                        specials.data.map { CenterSpecialItem(it) }
                    )
                }
                // The rows are cleared as well as hidden, so stale specials never reappear when
                // the section is shown again.
                true -> {
                    (findViewById<RecyclerView>(R.id.specialsList).adapter as GroupAdapter<*>).update(
                        listOf()
                    )
                    findViewById<View>(R.id.specialsSection).visibility = View.GONE
                }
            }
            is Resource.Empty -> {
                (findViewById<RecyclerView>(R.id.specialsList).adapter as GroupAdapter<*>).update(
                    listOf()
                )
                findViewById<View>(R.id.specialsSection).visibility = View.GONE
            }
            is Resource.Failure -> {
                (findViewById<RecyclerView>(R.id.specialsList).adapter as GroupAdapter<*>).update(
                    listOf()
                )
                findViewById<View>(R.id.specialsSection).visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * Same pattern as the specials section. Only CouponItem rows open a detail screen, through
     * openCoupon.
     */
    private fun configureMyOffersSection() {
        findViewById<Button>(R.id.myOffersSeeAllButton).setOnClickListener {
            startActivity(MyOffersActivity.newIntent(this))
        }
        val myOffersAdapter = GroupAdapter<GroupieViewHolder>().apply {
            setOnItemClickListener { item, view ->
                if (item is CouponItem) {
                    openCoupon(item.coupon)
                }
            }
        }
        // Must be set before coupons arrive, since updateMyOffers casts it back to GroupAdapter.
        findViewById<RecyclerView>(R.id.myOffersList).adapter = myOffersAdapter

        dashboardViewModel.coupons.observe(this) {
            updateMyOffers(it)
        }
    }

    private fun openCoupon(coupon: Coupon) {
        startActivity(CouponDetailActivity.newIntent(this, coupon))
    }

    /**
     * Mirrors updateSpecials. A non-empty Success shows the offers section with one CouponItem per
     * coupon, using the dashboard row layout. Every other rendered state clears the rows and hides
     * the section.
     */
    private fun updateMyOffers(coupons: Resource<List<Coupon>>) {
        requireAuthenticatedResource(coupons)
        return when (coupons) {
            is Resource.Success -> when (coupons.data.isEmpty()) {
                false -> {
                    findViewById<View>(R.id.offersSection).visibility = View.VISIBLE
                    (findViewById<RecyclerView>(R.id.myOffersList).adapter as GroupAdapter<*>).update(
                        coupons.data.map { CouponItem(it, R.layout.list_item_dashboard_coupon_item) }
                    )
                }
                true -> {
                    (findViewById<RecyclerView>(R.id.myOffersList).adapter as GroupAdapter<*>).update(
                        listOf()
                    )
                    findViewById<View>(R.id.offersSection).visibility = View.GONE
                }
            }
            is Resource.Empty -> {
                (findViewById<RecyclerView>(R.id.myOffersList).adapter as GroupAdapter<*>).update(
                    listOf()
                )
                findViewById<View>(R.id.offersSection).visibility = View.GONE
            }
            is Resource.Failure -> {
                (findViewById<RecyclerView>(R.id.myOffersList).adapter as GroupAdapter<*>).update(
                    listOf()
                )
                findViewById<View>(R.id.offersSection).visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * Outside demo mode exactly one panel is visible, the one matching the state. For example,
     * Short hides Empty and Graph, shows Short, and fills only the last score. In demo mode the
     * other two panels stay visible too, so all three show. Short and ScoreHistory then each fill
     * both the graph and the last score, while Empty fills neither. Non-Success resources leave
     * the panels as they were.
     */
    private fun updateScoreSummary(scoreSummary: Resource<ScoreSummaryState>) {
        requireAuthenticatedResource(scoreSummary)
        return when (scoreSummary) {
            is Resource.Success -> {
                when (scoreSummary.data) {
                    is ScoreSummaryState.Empty -> {
                        findViewById<View>(R.id.dashMyScoresEmpty).visibility = View.VISIBLE
                        findViewById<View>(R.id.dashMyScoresShort).visibility =
                            if (sharedPreferences.isDemoMode) View.VISIBLE else View.GONE
                        findViewById<View>(R.id.dashMyScoresGraph).visibility =
                            if (sharedPreferences.isDemoMode) View.VISIBLE else View.GONE
                    }
                    is ScoreSummaryState.Short -> {
                        findViewById<View>(R.id.dashMyScoresEmpty).visibility =
                            if (sharedPreferences.isDemoMode) View.VISIBLE else View.GONE
                        findViewById<View>(R.id.dashMyScoresShort).visibility = View.VISIBLE
                        findViewById<View>(R.id.dashMyScoresGraph).visibility =
                            if (sharedPreferences.isDemoMode) View.VISIBLE else View.GONE

                        // Outside demo mode the graph is hidden for Short, so it is only filled
                        // when demo mode shows it.
                        if (sharedPreferences.isDemoMode) updateScoreGraph(scoreSummary.data.scoreSummary)
                        updateLastScore(scoreSummary.data.scoreSummary)
                    }
                    is ScoreSummaryState.ScoreHistory -> {
                        findViewById<View>(R.id.dashMyScoresEmpty).visibility =
                            if (sharedPreferences.isDemoMode) View.VISIBLE else View.GONE
                        findViewById<View>(R.id.dashMyScoresShort).visibility =
                            if (sharedPreferences.isDemoMode) View.VISIBLE else View.GONE
                        findViewById<View>(R.id.dashMyScoresGraph).visibility = View.VISIBLE

                        // Likewise, the last score is filled here only when demo mode keeps the
                        // Short panel visible.
                        if (sharedPreferences.isDemoMode) updateLastScore(scoreSummary.data.scoreSummary)
                        updateScoreGraph(scoreSummary.data.scoreSummary)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Each entry's x is the date's epoch day as a Float and y is that date's average score, with
     * the LocalDate attached as entry data. For example, day 19000 with average 187 becomes
     * Entry(19000f, 187f, date). Whole day counts below 2^24 are exact in Float, so the axis
     * formatter's rounding recovers the same day. Point order follows the map's iteration order.
     */
    private fun updateScoreGraph(scoreSummary: ScoreSummary) {
        val scores = scoreSummary.averageScoreByDate.map {
            Entry(it.key.toEpochDay().toFloat(), it.value.toFloat(), it.key)
        }

        findViewById<View>(R.id.dashMyScoresGraph).findViewById<LineChart>(R.id.scoreHistoryGraph)
            .setHomeScoreSummaryData(scores)
    }

    /**
     * Fills the short panel with the last game's scratch total and date. dateGameLast may be null,
     * and the safe call then passes null on to the setText helper.
     */
    private fun updateLastScore(scoreSummary: ScoreSummary) {
        findViewById<View>(R.id.dashMyScoresShort)
        findViewById<TextView>(R.id.firstScore).setText(
            scoreSummary.scratchTotalLast,
            R.string.format_large_integer
        )
        findViewById<TextView>(R.id.firstScoreDate).setText(
            scoreSummary.dateGameLast?.zoned(),
            R.string.format_date_short
        )
    }

    /**
     * Runs on every return to the screen, including right after the first onCreate. Each time,
     * data reloads, Home is re-checked in the drawer, and the review service records another home
     * visit.
     */
    override fun onResume() {
        super.onResume()
        dashboardViewModel.reload()
        findViewById<NavigationView>(R.id.navigationView).setCheckedItem(R.id.nav_home)
        reviewRequestService.visitedHomeScreen(this)
    }

    companion object {
        /**
         * Explicit intent with no extras; the activity reads nothing from its intent.
         */
        fun newIntent(context: Context): Intent = Intent(context, DashboardActivity::class.java)
    }
}
