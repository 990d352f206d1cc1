/*
 * Shows why waitlists can't be used, taking the body text from a reason string in the launching
 * intent, and returns the user to the waitlists screen when they tap done. Callers build the
 * intent with newIntent, which stores the enum's string value under a private extra key that
 * onCreate reads back.
 */
package com.zenletor.sync.passport.waitlists

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenletor.sync.passport.R

class WaitlistUnavailableActivity : AppCompatActivity() {

    /**
     * Only the string value crosses the intent, and onCreate matches the extra against these
     * values.
     */
    enum class UnavailableReason(val value: String) {
        outOfRange("OutOfRange"),
        locationOff("LocationOff");
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_waitlist_unavailable)

        // A reason that matches neither value leaves the layout's own header text in place.
        getReason().let {
            when (it) {
                UnavailableReason.outOfRange.value -> {
                    findViewById<TextView>(R.id.headerDescription).text =
                        getString(R.string.waitlists_out_of_range_body)
                }
                UnavailableReason.locationOff.value -> {
                    findViewById<TextView>(R.id.headerDescription).text =
                        getString(R.string.waitlists_location_off_body)
                }
            }
        }

        // Finishing after the start removes this screen from the back stack.
        findViewById<Button>(R.id.doneButton).setOnClickListener {
            startActivity(WaitlistsActivity.newIntent(this))
            finish()
        }
    }

    private fun getReason(): String {
        return intent.getStringExtra(EXTRA_UNAVAILABLE_REASON)
    }

    companion object {
        private const val EXTRA_UNAVAILABLE_REASON = "EXTRA_UNAVAILABLE_REASON"

        fun newIntent(context: Context, reason: UnavailableReason): Intent {
            return Intent(context, WaitlistUnavailableActivity::class.java)
                .putExtra(EXTRA_UNAVAILABLE_REASON, reason.value)
        }
    }
}
