/*
 * Collects the guest's name, email and consent to offers for a waitlist join. Fields are first
 * filled from the newInstance arguments, then replaced by every waitlistJoin emission. Next runs
 * validateAndSubmit, which builds a ContactInfoForm from the current inputs. Either it shows the
 * first email and name errors on their fields, or it passes the values to the host activity.
 * waitlistJoin is lateinit and must be assigned before onViewCreated, and the host must implement
 * OnContactInfoConfirmedListener.
 */
package com.zenletor.sync.passport.waitlists

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.extensions.setValidationFailure
import com.zenletor.sync.passport.signup.model.EmailValidation
import com.zenletor.sync.passport.signup.model.NameValidation
import com.zenletor.sync.passport.widgets.TextInputFormItem
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class WaitlistContactInfoFragment : Fragment() {

    private var listener: OnContactInfoConfirmedListener? = null
    /**
     * Assigned by the creator of the fragment; observing it before assignment throws.
     */
    lateinit var waitlistJoin: LiveData<WaitlistJoin>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_waitlist_contact_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prefilled from arguments first. A later waitlistJoin emission overwrites all three.
        requireView().findViewById<TextInputFormItem>(R.id.itemNameInput).valueText = arguments?.getString("name")
        requireView().findViewById<TextInputFormItem>(R.id.itemEmailInput).valueText = arguments?.getString("email")
        // getBoolean already gives false for a missing key; the elvis only covers null arguments.
        requireView().findViewById<CheckBox>(R.id.itemReceiveOffersInput).isChecked = arguments?.getBoolean("offers") ?: false

        requireView().findViewById<Button>(R.id.itemNextButton).setOnClickListener { validateAndSubmit() }

        // LiveData delivers its latest value when the view's lifecycle becomes active, so a stored
        // join replaces the argument values and any user edits. A null join empties both text
        // fields and unchecks offers.
        waitlistJoin.observe(viewLifecycleOwner) { join ->
            requireView().findViewById<TextInputFormItem>(R.id.itemNameInput).findViewById<TextInputEditText>(R.id.inputField).setText(
                join?.guestName)
            requireView().findViewById<TextInputFormItem>(R.id.itemEmailInput).findViewById<TextInputEditText>(R.id.inputField).setText(
                join?.guestEmail)
            requireView().findViewById<CheckBox>(R.id.itemReceiveOffersInput).isChecked = join?.receiveOffers ?: false
        }
    }

    /**
     * Reads the text from the inner inputField views at tap time, so values typed after the last
     * join emission are the ones that get validated.
     */
    private fun validateAndSubmit() {
        val form = ContactInfoForm(
            requireView().findViewById<TextInputFormItem>(R.id.itemNameInput).findViewById<TextInputEditText>(R.id.inputField).text.toString(),
            requireView().findViewById<TextInputFormItem>(R.id.itemEmailInput).findViewById<TextInputEditText>(R.id.inputField).text.toString(),
            requireView().findViewById<CheckBox>(R.id.itemReceiveOffersInput).isChecked
        )

        // The validation rules belong to ContactInfoForm. On failure, each field gets the first
        // error of its own type, or null when no error of that type is present.
        if (!form.validate()) {
            requireView().findViewById<TextInputFormItem>(R.id.itemEmailInput).findViewById<TextInputLayout>(R.id.inputLayout).setValidationFailure(
                form.validationErrors.firstOrNull { it is EmailValidation })
            requireView().findViewById<TextInputFormItem>(R.id.itemNameInput).findViewById<TextInputLayout>(R.id.inputLayout).setValidationFailure(
                form.validationErrors.firstOrNull { it is NameValidation })
        } else {
            // Called only when validation passes, and ignored after detach because the listener is
            // null then.
            listener?.onContactInfoConfirmed(
                form.name,
                form.email,
                form.receiveOffers
            )
        }
    }

    interface OnContactInfoConfirmedListener {
        fun onContactInfoConfirmed(name: String, email: String, receiveOffers: Boolean)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the host activity is checked; any other host makes attach throw.
        if (context is OnContactInfoConfirmedListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnContactInfoConfirmedListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        /**
         * @param name: the full name of the person to be part of the Waitlist
         * @param email: the email of the person to be part of the Waitlist
         * @param receiveOffers: the consent option to receive offers
         */
        fun newInstance(name: String?, email: String?, receiveOffers: Boolean = false) =
            WaitlistContactInfoFragment().apply {
                // The keys must match those read in onViewCreated; name and email may be null, and
                // offers defaults to false.
                arguments = bundleOf(
                    "email" to email,
                    "name" to name,
                    "offers" to receiveOffers
                )
            }
    }
}
