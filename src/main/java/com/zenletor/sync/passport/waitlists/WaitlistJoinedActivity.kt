/*
 * Shows a waitlist entry after joining and lets the user edit per-guest options for it. The entry
 * id comes from the launching intent and is handed to the view model, and a successful entry load
 * triggers a fetch of its waitlist, whose resource type decides whether the options card is shown.
 * Every guest-list state, both from the first load and from a save, arrives through one observer.
 * That observer toggles the confirm button and either rebuilds one form per guest or shows an
 * alert. Confirming reads the forms back into Guest objects and hands them to the view model.
 */
package com.zenletor.sync.passport.waitlists

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.view.children
import androidx.core.view.get
import androidx.lifecycle.ViewModelProviders
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.ResourceType
import com.zenletor.sync.passport.data.model.Guest
import com.zenletor.sync.passport.data.model.GuestList
import com.zenletor.sync.passport.data.model.WaitlistEntry
import com.zenletor.sync.passport.extensions.errorAlert
import com.zenletor.sync.passport.extensions.inflate
import com.zenletor.sync.passport.extensions.loadingAlert
import com.zenletor.sync.passport.extensions.successAlert
import com.zenletor.sync.passport.widgets.ReviewRequestService
import com.zenletor.sync.passport.widgets.TextInputFormItem
import dagger.android.AndroidInjection
import javax.inject.Inject
import timber.log.Timber

class WaitlistJoinedActivity : AppCompatActivity() {

    @Inject lateinit var waitlistEntryVmFactory: WaitlistEntryViewModel.Factory
    private lateinit var waitlistEntryViewModel: WaitlistEntryViewModel

    @Inject lateinit var reviewRequestService: ReviewRequestService

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must happen before the factory is read in the view model lookup below, because
        // reading an uninitialised lateinit field throws.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_waitlist_joined)

        waitlistEntryViewModel =
            ViewModelProviders.of(this, waitlistEntryVmFactory).get(WaitlistEntryViewModel::class.java)

        findViewById<Button>(R.id.doneButton).setOnClickListener { finish() }

        // Loading disables the confirm button, Success refills the forms, and Failure shows an
        // alert. Any other state is only logged.
        waitlistEntryViewModel.guestList.observe(this) { resource ->
            when (resource) {
                is Resource.Loading -> showLoadingActive(resource)
                is Resource.Success -> updateOptionsForm(resource.data, resource.updated)
                is Resource.Failure -> showError(resource)
                else -> Timber.d(resource.toString())
            }
        }

        // The identifier comes from the intent extra, so the activity must be started through
        // newIntent or the lookup throws.
        waitlistEntryViewModel.fetch(getWaitlistEntryIdentifier())

        waitlistEntryViewModel.waitlistEntry.observe(this) { resource ->
            if (resource is Resource.Success) {
                // The waitlist is fetched only once the entry has loaded successfully. Loading and
                // failure states of the entry are ignored here.
                waitlistEntryViewModel.fetchWaitList(resource.data.waitListIdentifier)
            }
        }

        waitlistEntryViewModel.availableWaitlist.observe(this) { waitlist ->
            findViewById<CardView>(R.id.optionsSection).visibility =
                if (waitlist.resourceType == ResourceType.BOWLING.value) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        findViewById<Button>(R.id.confirmOptionsButton).setOnClickListener { saveOptions() }

        // This runs on every onCreate, including when the activity is recreated.
        this.reviewRequestService.joinedWaitlist(this)
    }

    /**
     * The !! operator throws a NullPointerException when the extra is missing.
     */
    private fun getWaitlistEntryIdentifier() =
        intent.getStringExtra(EXTRA_WAITLIST_ENTRY_ID)!!

    /**
     * The updated flag separates a failed save from a failed initial load. A failed save offers a
     * retry that calls saveOptions again with the current form values. A failed load offers only a
     * way back out of the activity.
     */
    private fun showError(resource: Resource.Failure<GuestList>) {
        Timber.e(resource.throwable)

        // Re-enabling the button lets the user resubmit after a failure, since the loading state
        // disabled it.
        findViewById<Button>(R.id.confirmOptionsButton).isEnabled = true

        errorAlert {
            if (resource.updated) {
                setText(R.string.waitlist_error_update_failed)
                addButton(
                    getString(R.string.retry),
                    R.style.AlertButton
                ) {
                    saveOptions()
                }
            } else {
                setText(R.string.guestlist_error_unavailable)
                enableInfiniteDuration(true)
                addButton(
                    getString(R.string.back),
                    R.style.AlertButton
                ) {
                    finish()
                }
            }
        }
    }

    /**
     * The button stays disabled while loading so saveOptions cannot be triggered twice. The alert
     * appears only for updates, so the initial fetch shows none.
     */
    private fun showLoadingActive(resource: Resource.Loading<GuestList>) {
        findViewById<Button>(R.id.confirmOptionsButton).isEnabled = false

        if (resource.isUpdating) loadingAlert()
    }

    private fun updateOptionsForm(guestList: GuestList, updated: Boolean) {
        findViewById<Button>(R.id.confirmOptionsButton).isEnabled = true

        // A true updated flag means this data is the result of a save, so the success alert closes
        // the activity.
        if (updated) {
            successAlert {
                addButton(getString(R.string.waitlist_join_confirmation_done), R.style.AlertButton) {
                    finish()
                }
            }
        }

        val optionsList = findViewById<LinearLayout>(R.id.optionsList)

        // A null guest list is treated as empty. Sorting by sortOrder fixes which form each guest
        // occupies.
        val guests = (guestList.guests ?: listOf()).sortedBy { it.sortOrder }

        var startIndex = 0

        // Keep one player form per guest, plus the trailing child of the list
        while (optionsList.childCount < startIndex + guests.size + 1) {
            // New forms go in at position childCount - 1, which is just before the trailing child.
            // For example, with 3 guests and 2 children (one form plus the trailer), two inserts
            // bring the count to 4.
            optionsList.inflate(R.layout.list_item_waitlist_edit_options_player, optionsList.childCount - 1)
        }

        while (optionsList.childCount > startIndex + guests.size + 1) {
            // This removes the last form before the trailing child. For example, with 1 guest and
            // 4 children, index 2 and then index 1 are removed, leaving one form and the trailer.
            optionsList.removeViewAt(optionsList.childCount - 1 - 1)
        }

        for (player in guests.withIndex()) {
            // startIndex begins at 0, so guest i fills child i and the trailing child is never
            // written.
            val playerForm = optionsList[startIndex++]

            // saveOptions uses this tag both to find player rows and to restore the guest
            // identifier.
            playerForm.setTag(R.id.tag_guest_identifier, player.value.guestIdentifier)

            playerForm.findViewById<TextInputFormItem>(R.id.playerName).valueText = (
                player.value.name
            )

            playerForm.findViewById<TextInputFormItem>(R.id.playerEmail).valueText = (
                player.value.email
            )

            playerForm.findViewById<TextInputFormItem>(R.id.playerNotes).valueText = (
                player.value.notes
            )

            playerForm.findViewById<TextInputFormItem>(R.id.shoeSize).valueText = (
                player.value.shoeSize
            )

            playerForm.findViewById<TextInputFormItem>(R.id.ballWeight).valueText = (
                player.value.ballWeight
            )

            playerForm.findViewById<CheckBox>(R.id.needsBumpers).isChecked = player.value.hasBumpers

            // Show / hide the form elements for bowling to gather shoe sizes, ball weights and bumper needs
            if (guestList.isWaitingBowling == true) {
                playerForm.findViewById<TextInputFormItem>(R.id.shoeSize).visibility =
                    View.VISIBLE
                playerForm.findViewById<TextInputFormItem>(R.id.ballWeight).visibility =
                    View.VISIBLE
                playerForm.findViewById<CheckBox>(R.id.needsBumpers).visibility = View.VISIBLE
            } else {
                playerForm.findViewById<TextInputFormItem>(R.id.shoeSize).visibility = View.GONE
                playerForm.findViewById<TextInputFormItem>(R.id.ballWeight).visibility = View.GONE
                playerForm.findViewById<CheckBox>(R.id.needsBumpers).visibility = View.GONE
            }
        }
    }

    /**
     * Only children carrying a guest tag are read, so the trailing child is skipped. The outcome
     * of the save comes back through the guestList observer with updated set.
     */
    internal fun saveOptions() {
        val optionsList = findViewById<LinearLayout>(R.id.optionsList)
        val guests = optionsList.children
            .filter { it.getTag(R.id.tag_guest_identifier) != null }
            .map {
                Guest(
                    guestIdentifier = it.getTag(R.id.tag_guest_identifier).toString(),
                    name = it.findViewById<TextInputFormItem>(R.id.playerName).valueText.toString(),
                    email = it.findViewById<TextInputFormItem>(R.id.playerEmail).valueText.toString(),
                    notes = it.findViewById<TextInputFormItem>(R.id.playerNotes).valueText.toString(),
                    shoeSize = it.findViewById<TextInputFormItem>(R.id.shoeSize).valueText.toString(),
                    ballWeight = it.findViewById<TextInputFormItem>(R.id.ballWeight).valueText.toString(),
                    hasBumpers = it.findViewById<CheckBox>(R.id.needsBumpers).isChecked,
                )
            }.toList()

        waitlistEntryViewModel.updateGuestList(guests)
    }

    companion object {
        private const val EXTRA_WAITLIST_ENTRY_ID = "EXTRA_WAITLIST_ENTRY_ID"

        /**
         * Only the entry identifier travels in the intent, and the activity reloads everything
         * else from it.
         */
        fun newIntent(context: Context, waitlistEntry: WaitlistEntry): Intent {
            return Intent(context, WaitlistJoinedActivity::class.java)
                .putExtra(EXTRA_WAITLIST_ENTRY_ID, waitlistEntry.waitListEntryIdentifier)
        }
    }
}
