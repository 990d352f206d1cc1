/*
 * Shows one estimated time so the user can confirm it, and passes that time to the host when Next
 * is tapped. newInstance stores the time as a string argument, and getEta converts it back each
 * time it is read, both for the displayed value and for the click callback. The host activity must
 * implement OnEtaConfirmedListener, or attaching fails.
 */
package com.zenletor.sync.passport.waitlists

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.extensions.setText
import com.zenletor.sync.passport.extensions.toInstant
import com.zenletor.sync.passport.extensions.zoned
import org.threeten.bp.Instant

class WaitlistConfirmEtaFragment : Fragment() {

    /**
     * Set in onAttach and cleared in onDetach, so a click that arrives while detached is ignored.
     */
    private var listener: OnEtaConfirmedListener? = null

    /**
     * Parsed again on every call rather than cached; returns null when there are no arguments or
     * no "eta" key.
     */
    private fun getEta(): Instant? = arguments?.getString("eta")?.toInstant()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_waitlist_confirm_eta, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.itemLabel).setText(R.string.label_waitlists_estimated_time)
        view.findViewById<TextView>(R.id.itemHint).setText(R.string.hint_waitlists_estimated_time)
        view.findViewById<ImageView>(R.id.itemIcon).setImageResource(R.drawable.ic_waitlist_estimated_time)
        // The instant is converted with zoned() and then formatted with the normal time format
        // resource.
        view.findViewById<TextView>(R.id.itemValue).setText(getEta()?.zoned(), R.string.format_time_normal)
        // The eta is read at click time and may be null; it is forwarded unchanged.
        view.findViewById<Button>(R.id.itemNextButton).setOnClickListener { listener?.onEtaConfirmed(getEta()) }
    }

    interface OnEtaConfirmedListener {
        fun onEtaConfirmed(eta: Instant?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the host context is checked, not a parent fragment, so the activity itself must
        // implement the interface.
        if (context is OnEtaConfirmedListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnEtaConfirmedListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        /**
         * @param eta: the estimated time the user would like to join a waitlist
         */
        fun newInstance(eta: Instant) =
            WaitlistConfirmEtaFragment().apply {
                // The key must match the one getEta reads; Instant.toString writes an ISO-8601
                // string.
                arguments = bundleOf(
                    "eta" to eta.toString()
                )
            }
    }
}
