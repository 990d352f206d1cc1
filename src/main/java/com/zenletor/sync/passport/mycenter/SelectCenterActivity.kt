/*
 * Screen for choosing a bowling center. The injected presenter is attached in onCreate and
 * detached in onDestroy. Each CenterSelectionState it sends to onState shows exactly one of three
 * panels: the search form, the loading indicator or the results list. ZIP searches go to the
 * presenter, and taps on result rows come back through the adapter's event handler. A failed Play
 * services check or a location-unavailable state falls back to the search form with a snackbar; a
 * RESULT_OK return asks the presenter to fetch again.
 */
package com.zenletor.sync.passport.mycenter

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.dashboard.DashboardActivity
import com.zenletor.sync.passport.extensions.errorAlert
import com.zenletor.sync.passport.extensions.hideKeyboard
import com.zenletor.sync.passport.extensions.withClearStack
import com.zenletor.sync.passport.syncapi.models.BowlingCenter
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_select_center.*
import timber.log.Timber

class SelectCenterActivity : AppCompatActivity(),
    SelectCenterPresenter.View,
    BowlingCenterResultsAdapter.EventHandler {

    @Inject lateinit var centersPresenter: SelectCenterPresenter
    @Inject lateinit var googleApiAvailability: GoogleApiAvailability

    private val disposables = CompositeDisposable()

    private lateinit var bowlingCenterResultsAdapter: BowlingCenterResultsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills the lateinit presenter and GoogleApiAvailability fields; it runs before
        // super.onCreate and before either field is read.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_center)
        bowlingCenterResultsAdapter = BowlingCenterResultsAdapter(this)
        bowlingCenterResults.adapter = bowlingCenterResultsAdapter
        searchZipInput.setOnEditorActionListener { _, actionId, _ ->
            when {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves their default handling in place.
                actionId == EditorInfo.IME_ACTION_SEARCH -> {
                    submitSearch()
                    true
                }
                else -> false
            }
        }

        searchZipSubmit.setOnClickListener {
            submitSearch()
        }

        // If Play services are not usable, this switches to the search form and shows a snackbar
        // offering their resolution.
        checkGoogleApiAvailability()

        centersPresenter.attach()
    }

    override fun onDestroy() {
        centersPresenter.detach()
        disposables.clear()
        super.onDestroy()
    }

    private fun checkGoogleApiAvailability() {
        val isAvailable = googleApiAvailability.isGooglePlayServicesAvailable(this)
        // The ConnectionResult is built even on success and then set to null when isSuccess holds,
        // so only a failing status reaches showResolutionRequired. The resolution PendingIntent
        // comes from Play services and may be null when no resolution exists.
        var result: ConnectionResult? = ConnectionResult(isAvailable,
                googleApiAvailability.getErrorResolutionPendingIntent(this, isAvailable, 0),
                getString(R.string.error_location_services_unavailable))
        if (result!!.isSuccess) {
            result = null
        }
        result?.let {
            showResolutionRequired(it.errorMessage!!, it.resolution)
        }
    }

    /**
     * Selecting shows the loading panel with its message label hidden, while Loading shows it with
     * the label.
     */
    override fun onState(state: CenterSelectionState) {
        when (state) {
            is CenterSelectionState.Selecting -> {
                toggleVisibleView(loadingCenters, false)
            }
            CenterSelectionState.Loading -> toggleVisibleView(loadingCenters)
            CenterSelectionState.NoLocationServices -> toggleVisibleView(searchForm)
            // No resolution intent is passed, so this snackbar has no Resolve action.
            CenterSelectionState.LocationUnavailable -> showResolutionRequired(getString(R.string.error_location_not_detected))
            is CenterSelectionState.Error -> showError(state.error)
            is CenterSelectionState.Success -> showResults(state.results)
            is CenterSelectionState.Selected -> onCenterSelectedSuccess(state.bowlingCenter)
            is CenterSelectionState.InvalidQuery -> showInvalidSearch(state.queryData)
        }
    }

    /**
     * Forces the search form visible, then anchors an indefinite snackbar to it. The Resolve
     * action is added only for a non-null PendingIntent and launches its IntentSender with request
     * code 0; the result comes back in onActivityResult.
     */
    private fun showResolutionRequired(message: String, resolution: PendingIntent? = null) {
        toggleVisibleView(searchForm)
        Snackbar.make(searchForm, message, Snackbar.LENGTH_INDEFINITE).apply {
            if (resolution != null) {
                setAction("Resolve") {
                    startIntentSenderForResult(resolution.intentSender, 0, null, 0, 0, 0)
                }
            }
        }.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any RESULT_OK triggers a new fetch whatever the request code; every other result code is
        // ignored.
        when (resultCode) {
            Activity.RESULT_OK -> centersPresenter.fetchResults()
            else -> {
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun onCenterSelectedSuccess(bowlingCenter: BowlingCenter) {
        // The chosen center is not passed in the intent; the dashboard intent goes through
        // withClearStack before it is started.
        startActivity(DashboardActivity.newIntent(this@SelectCenterActivity).withClearStack())
    }

    private fun submitSearch() {
        hideKeyboard()
        // The raw field text is sent as-is, with no trimming or checks here.
        centersPresenter.search(ZipCodeSearch(searchZipInput.text.toString()))
    }

    private fun showResults(results: BowlingCenterResult) {
        // Clears any earlier invalid-query error from the input wrapper.
        searchZipInputWrapper.error = null
        when (results) {
            // Empty still shows the list panel and swaps in an empty list, so rows from an earlier
            // search are removed. Both branches scroll to the top first.
            BowlingCenterResult.Empty -> {
                toggleVisibleView(bowlingCenterResults)
                bowlingCenterResults.scrollToPosition(0)
                bowlingCenterResultsAdapter.swap(emptyList())
            }
            is BowlingCenterResult.Success -> {
                toggleVisibleView(bowlingCenterResults)
                bowlingCenterResults.scrollToPosition(0)
                bowlingCenterResultsAdapter.swap(results.list)
            }
        }
    }

    private fun showInvalidSearch(queryData: BowlingCenterQueryData) {
        toggleVisibleView(searchForm)
        // The error stays on the wrapper until showResults clears it.
        searchZipInputWrapper.error = getString(R.string.search_zip_invalid_query)
    }

    private fun showError(error: Throwable) {
        // Logs the throwable, shows an alert, then goes back to the search form.
        Timber.e(error)
        errorAlert(R.string.error_selecting_bowling_center)
        toggleVisibleView(searchForm)
    }

    override fun onEvent(event: BowlingCenterItemClickEvent) {
        when (event) {
            is NewSearchSelected -> toggleVisibleView(searchForm)
            is ResultItemSelected -> centersPresenter.selectBowlingCenter(event.item)
        }
    }

    // Shows only the given view; the loading label is shown or hidden by showsLabel
    private fun toggleVisibleView(view: View, showsLabel: Boolean = true) {
        listOf(
            searchForm,
            loadingCenters,
            bowlingCenterResults
        ).forEach { child ->
            if (child.id == R.id.loadingCenters) {
                // Only the loading panel's label is touched, and showsLabel is applied even when
                // that panel ends up hidden.
                child.findViewById<TextView>(R.id.loadingCentersMessage).apply {
                    visibility = if (showsLabel) View.VISIBLE else View.GONE
                }
            }
            // Views are compared with ==, so a view other than these three leaves all of them
            // GONE.
            child.visibility = if (view == child) View.VISIBLE else View.GONE
        }
    }

    override fun onBackPressed() {
        when {
            // Back leaves the screen from the loading or results panel. From the search form it
            // returns to the list when the adapter holds rows (for example, 3 rows from an earlier
            // search) and leaves only when the adapter is empty.
            searchForm.isVisible.not() -> super.onBackPressed()
            bowlingCenterResultsAdapter.itemCount > 0 -> toggleVisibleView(bowlingCenterResults)
            else -> super.onBackPressed()
        }
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, SelectCenterActivity::class.java)
        }
    }
}
