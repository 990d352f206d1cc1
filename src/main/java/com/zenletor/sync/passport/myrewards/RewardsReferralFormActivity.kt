/*
 * Collects friends' email referrals through a column of input items and submits them through the
 * rewards view model. onCreate sets the header text, numbers each input's hint and wires the
 * submit button to send every field's text in layout order. One observer of the referrals LiveData
 * drives the rest. It disables the button while loading and shows a loading alert for updates. On
 * success it either clears the fields after a submission or fills them from the returned referrals
 * by position. A failure shows an error alert.
 */
package com.zenletor.sync.passport.myrewards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.core.view.forEachIndexed
import androidx.lifecycle.ViewModelProviders

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.extensions.errorAlert
import com.zenletor.sync.passport.extensions.loadingAlert
import com.zenletor.sync.passport.extensions.successAlert
import com.zenletor.sync.passport.extensions.textString
import com.zenletor.sync.passport.widgets.TextInputFormItem
import com.google.android.material.textfield.TextInputEditText

import dagger.android.AndroidInjection

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_rewards_referral_form.*

class RewardsReferralFormActivity : AppCompatActivity() {
    @Inject
    lateinit var rewardsVmFactory: RewardsViewModel.Factory
    private lateinit var rewardsViewModel : RewardsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rewards_referral_form)

        rewardsViewModel = ViewModelProviders.of(this, rewardsVmFactory).get(RewardsViewModel::class.java)

        header.findViewById<TextView>(R.id.headerTitle).setText(R.string.heading_invite_friends)
        header.findViewById<TextView>(R.id.headerSubtitle).setText(R.string.subtitle_invite_friends)
        // Hints are numbered from 1, so the input at index 2 gets 3.
        formInputs.forEachIndexed { index, view ->
            (view as TextInputFormItem).hint = getString(R.string.referral_email_hint, index + 1)
        }

        submitButton.setOnClickListener {
            // The button is disabled at once so it can't be tapped again; the observer enables it
            // again when the state is no longer Loading.
            submitButton.isEnabled = false
            // Each child of formInputs gives one string, in layout order, and blank fields are
            // included.
            rewardsViewModel.submitReferrals(formInputs.children.map { it.findViewById<TextInputEditText>(R.id.inputField).textString }.toList())
        }

        rewardsViewModel.referrals.observe(this) { resource ->
            submitButton.isEnabled = resource !is Resource.Loading

            when (resource) {
                is Resource.Loading -> {
                    // The alert is shown only for loading caused by an update.
                    if (resource.isUpdating) { loadingAlert() }
                }
                is Resource.Success -> {
                    // updated marks the result of a submission. Otherwise the returned referrals
                    // fill the inputs by index, and getOrNull gives null to any input past the end
                    // of the list, so 2 referrals and 5 inputs clear the last 3.
                    if (resource.updated) {
                        successAlert()

                        // clear out fields
                        formInputs.forEach { it.findViewById<TextInputEditText>(R.id.inputField).setText(null) }
                    } else {
                        // populate fields with the returned referrals
                        formInputs.forEachIndexed { index, view ->
                            view.findViewById<TextInputEditText>(R.id.inputField).setText(resource.data.getOrNull(index)?.emailReferred)
                        }
                    }
                }
                is Resource.Failure -> {
                    errorAlert(R.string.referral_failed_message)
                }
            }
        }
    }

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, RewardsReferralFormActivity::class.java)
        }
    }
}
