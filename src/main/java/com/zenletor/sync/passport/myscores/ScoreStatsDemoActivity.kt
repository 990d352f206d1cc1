/*
 * Opens a demo screen that only inflates its layout and binds no data; newIntent builds the
 * explicit intent that starts it.
 */
package com.zenletor.sync.passport.myscores

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zenletor.sync.passport.R

class ScoreStatsDemoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_score_stats_demo)
    }

    // Static methods

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, ScoreStatsDemoActivity::class.java)
        }
    }
}
