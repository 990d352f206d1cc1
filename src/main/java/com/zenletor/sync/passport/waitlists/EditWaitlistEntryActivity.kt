/*
 * Shows and edits the guests of one waitlist entry. The entry identifier comes in through the
 * intent, and the view model is asked to fetch that entry. Its guestList LiveData then drives the
 * screen through Loading, Success and Failure states. Each guest gets an editable player row
 * inside formItems, placed between a fixed first child and a fixed last child. Saving rebuilds
 * Guest objects from the tagged rows and hands them to the view model, and the outcome comes back
 * through the same observer.
 */
package com.zenletor.sync.passport.waitlists

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.core.view.get
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.Guest
import com.zenletor.sync.passport.data.model.GuestList
import com.zenletor.sync.passport.data.model.WaitlistEntry
import com.zenletor.sync.passport.extensions.errorAlert
import com.zenletor.sync.passport.extensions.inflate
import com.zenletor.sync.passport.extensions.loadingAlert
import com.zenletor.sync.passport.extensions.successAlert
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_edit_waitlist_entry.*
import kotlinx.android.synthetic.main.list_item_waitlist_edit_options_player.view.*
import timber.log.Timber

class EditWaitlistEntryActivity : AppCompatActivity() {
    @Inject
    lateinit var waitlistVmFactory: WaitlistEntryViewModel.Factory

    private lateinit var waitlistViewModel: WaitlistEntryViewModel

    /**
     * Read from the intent on every access; newIntent is what puts this extra there.
     */
    private val waitlistEntryIdentifier: String
        get() = intent.getStringExtra(EXTRA_WAITLIST_ENTRY_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come first, because the factory must be set before the view model is
        // built below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_waitlist_entry)

        waitlistViewModel = ViewModelProviders.of(this, waitlistVmFactory)
                .get(WaitlistEntryViewModel::class.java)

        saveChangesButton.setOnClickListener { saveOptions() }
        cancelChangesButton.setOnClickListener { cancelChangeOptions() }

        // The fetch starts before the observer is attached; its results still arrive through the
        // observe call that follows.
        waitlistViewModel.fetch(waitlistEntryIdentifier)

        waitlistViewModel.guestList.observe(this,
                Observer { resource ->
                    when (resource) {
                        is Resource.Loading -> showLoadingActive(resource)
                        is Resource.Success -> updateGuestList(resource.data, resource.updated)
                        is Resource.Failure<GuestList> -> showLoadingError(resource.throwable)
                    }
                }
        )
    }

    private fun showLoadingActive(resource: Resource.Loading<GuestList>) {
        cancelChangesButton.visibility = View.GONE
        // After a save, isUpdating is set, so a loading alert is shown instead of the first-load
        // progress bar.
        if (resource.isUpdating) {
            loadingAlert()
        } else {
            progressBar.visibility = View.VISIBLE
        }
    }

    private fun showLoadingError(throwable: Throwable) {
        Timber.e(throwable)
        // The alert stays until dismissed, and its Back button closes the activity.
        errorAlert(R.string.guestlist_error_unavailable, {
            enableInfiniteDuration(true)
            addButton(getString(R.string.back), R.style.AlertButton, { finish() })
        })
    }

    private fun updateGuestList(guestList: GuestList, updated: Boolean) {
        saveChangesButton.isEnabled = true
        cancelChangesButton.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        if (updated) successAlert()

        // A null guest list is treated as an empty one, so only the two fixed children remain.
        val guestListItems = guestList.guests ?: listOf<Guest>()
        // One player row per guest, kept between the first and the last child of the layout
        while (formItems.childCount < guestListItems.size + 1 + 1) {
            // Each row is inserted just before the last child, which keeps the fixed last child at
            // the end. For 2 guests the target is 4 children: with 2 present, rows go in at index
            // 1 and then index 2.
            formItems.inflate(R.layout.list_item_waitlist_edit_options_player, formItems.childCount - 1)
        }
        while (formItems.childCount > guestListItems.size + 1 + 1) {
            // This removes the row just before the fixed last child; with 5 children and 2 guests,
            // index 3 is removed once.
            formItems.removeViewAt((formItems.childCount - 1) - 1)
        }
        guestListItems.forEachIndexed { index, guest ->
            val guestPlayerView = formItems[index + 1]
            // saveOptions later relies on this tag, both to find the player rows and to rebuild
            // each Guest's identifier.
            guestPlayerView.setTag(R.id.tag_guest_identifier, guest.guestIdentifier)
            guestPlayerView.playerName.valueText = guest.name
            guestPlayerView.playerEmail.valueText = guest.email
            guestPlayerView.playerNotes.valueText = guest.notes
            guestPlayerView.shoeSize.valueText = guest.shoeSize
            guestPlayerView.ballWeight.valueText = guest.ballWeight
            guestPlayerView.needsBumpers.isChecked = guest.hasBumpers

            // The flag is nullable, so a null value hides the bowling fields just as false does.
            if (guestList.isWaitingBowling == true) {
                guestPlayerView.shoeSize.visibility = View.VISIBLE
                guestPlayerView.ballWeight.visibility = View.VISIBLE
                guestPlayerView.needsBumpers.visibility = View.VISIBLE
            } else {
                guestPlayerView.shoeSize.visibility = View.GONE
                guestPlayerView.ballWeight.visibility = View.GONE
                guestPlayerView.needsBumpers.visibility = View.GONE
            }
        }
    }

    private fun cancelChangeOptions() {
        finish()
    }

    private fun saveOptions() {
        // The button stays disabled until the next Success, which turns it back on; this blocks
        // repeated submits while one save is in flight.
        saveChangesButton.isEnabled = false
        cancelChangesButton.visibility = View.GONE
        with (formItems) {
            val guestListItems = children
                    .filter { it.getTag(R.id.tag_guest_identifier) != null }
                    .map { it ->
                        Guest(it.getTag(R.id.tag_guest_identifier).toString(),
                                it.playerName.valueText.toString(),
                                it.playerEmail.valueText.toString(),
                                notes = it.playerNotes.valueText.toString(),
                                hasBumpers = it.needsBumpers.isChecked,
                                shoeSize = it.shoeSize.valueText.toString(),
                                ballWeight = it.ballWeight.valueText.toString()
                        )
                    }.toList()

            // The save result comes back through the guestList observer, and updated=true triggers
            // the success alert.
            waitlistViewModel.updateGuestList(guestListItems)
        }
    }

    companion object {
        private const val EXTRA_WAITLIST_ENTRY_ID = "EXTRA_WAITLIST_ENTRY_ID"

        fun newIntent(context: Context, waitlistEntry: WaitlistEntry) =
                Intent(context, EditWaitlistEntryActivity::class.java)
                        .putExtra(EXTRA_WAITLIST_ENTRY_ID, waitlistEntry.waitListEntryIdentifier)
    }
}
