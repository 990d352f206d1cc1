/*
 * Shows a read-only summary of a waitlist join before it is submitted: estimated time, guest name,
 * guest count and, for bowling only, resource count. Both LiveData fields are lateinit and must be
 * assigned before onViewCreated runs, because it observes them immediately. The observers use
 * viewLifecycleOwner, so updates stop when the view is destroyed. Tapping Next disables the button
 * and notifies the host activity, which must implement OnWaitlistJoinConfirmedListener.
 */
package com.zenletor.sync.passport.waitlists

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.ResourceType
import com.zenletor.sync.passport.extensions.setPluralText
import com.zenletor.sync.passport.extensions.setText
import com.zenletor.sync.passport.extensions.zoned
import com.zenletor.sync.passport.widgets.ReadOnlyFormItem

class WaitlistConfirmationFragment : Fragment() {

    private var listener: OnWaitlistJoinConfirmedListener? = null
    /**
     * Not set anywhere in this class; whoever creates the fragment must assign both fields before
     * the view is created.
     */
    lateinit var waitlistJoin: LiveData<WaitlistJoin>
    lateinit var availableWaitlist: LiveData<AvailableWaitlist>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_waitlist_confirmation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        availableWaitlist.observe(viewLifecycleOwner) { waitlist ->
            requireView().findViewById<ReadOnlyFormItem>(R.id.confirmEta).valueTextView.setText(
                waitlist?.eta?.zoned(),
                R.string.format_time_normal
            )
        }

        waitlistJoin.observe(viewLifecycleOwner) { join ->
            requireView().findViewById<ReadOnlyFormItem>(R.id.confirmItemName).valueText = join?.guestName
            // A null join shows the plural text for 0 guests.
            requireView().findViewById<ReadOnlyFormItem>(R.id.confirmPlayerCount).valueTextView.setPluralText(
                join?.guestCount ?: 0,
                R.plurals.format_guest_count
            )
            requireView().findViewById<ReadOnlyFormItem>(R.id.confirmResourceCount).valueTextView.setPluralText(
                join?.resourceCount ?: 0,
                R.plurals.format_resources_lanes_count
            )

            // Reads the current value of availableWaitlist only when a join is emitted. If the
            // waitlist arrives after the join, visibility is not recomputed until the next join
            // emission. Example: resourceType equal to BOWLING.value makes the row visible, while
            // a null waitlist or null type hides it.
            requireView().findViewById<View>(R.id.confirmResourceCount).isVisible = availableWaitlist.value?.resourceType?.let {
                it == ResourceType.BOWLING.value
            } ?: false
        }

        requireView().findViewById<Button>(R.id.itemNextButton).setOnClickListener {
            // Disabled before notifying so a second tap cannot send another confirmation; nothing
            // in this class enables it again.
            requireView().findViewById<Button>(R.id.itemNextButton).isEnabled = false
            listener?.onJoinConfirmed()
        }
    }

    interface OnWaitlistJoinConfirmedListener {
        fun onJoinConfirmed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the host activity is checked; any other host makes attach throw.
        if (context is OnWaitlistJoinConfirmedListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnWaitlistJoinConfirmedListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {

        fun newInstance(waitListIdentifier: String) =
            WaitlistConfirmationFragment().apply {
                // Stores the identifier under the private key below.
                arguments = bundleOf(
                    ARG_WAITLIST_IDENTIFIER to waitListIdentifier
                )
            }

        private const val ARG_WAITLIST_IDENTIFIER = "ARG_WAITLIST_IDENTIFIER"
    }
}
