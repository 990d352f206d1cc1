/*
 * Counts four kinds of user events in SharedPreferences and launches the in-app review flow on the
 * given Activity each time a counter wraps back to zero. The ReviewInfo is requested once, when
 * the service is created. Until that asynchronous request succeeds, reviewInfo is null and a wrap
 * passes without a prompt. Each event method increments its counter, which is stored modulo its
 * cycle length, then reads it back to check for zero.
 */
package com.zenletor.sync.passport.widgets

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

import javax.inject.Inject

class ReviewRequestService @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val context: Context,
) {
    /**
     * This is set by the completion listener in initReviews and stays null if the request failed,
     * in which case askForReviewOn does nothing.
     */
    var reviewInfo: ReviewInfo? = null
    lateinit var manager: ReviewManager

    init {
        initReviews()
    }

    // Counters wrap around; a review is requested whenever a counter returns to 0.
    private var SharedPreferences.timesVisitedHomeScreen
        get() = getInt("timesVisitedHomeScreen", 0)
        set(value) {
            // Storing value % 10 makes the tenth visit read back as 0: 9 + 1 = 10 is stored as 0.
            // commit writes synchronously, so the read that follows in visitedHomeScreen sees the
            // new count.
            val editor = edit()
            editor.putInt("timesVisitedHomeScreen", value % 10)
            editor.commit()
        }

    private var SharedPreferences.timesJoinedWaitlist
        get() = getInt("timesJoinedWaitlist", 0)
        set(value) {
            val editor = edit()
            // With a cycle of 2, every second join stores 0.
            editor.putInt("timesJoinedWaitlist", value % 2)
            editor.commit()
        }

    private var SharedPreferences.timesJoinedGame
        get() = getInt("timesJoinedGame", 0)
        set(value) {
            val editor = edit()
            editor.putInt("timesJoinedGame", value % 2)
            editor.commit()
        }

    private var SharedPreferences.timesViewedMemberCode
        get() = getInt("timesViewedMemberCode", 0)
        set(value) {
            val editor = edit()
            // With a cycle of 5, the fifth view stores 0.
            editor.putInt("timesViewedMemberCode", value % 5)
            editor.commit()
        }

    private fun initReviews() {
        // manager is lateinit, so it must be assigned here before any askForReviewOn call can use
        // it.
        manager = ReviewManagerFactory.create(context)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { request ->
            reviewInfo = if (request.isSuccessful) {
                request.result
            } else {
                null
            }
        }
    }

    fun visitedHomeScreen(activity: Activity) {
        sharedPreferences.timesVisitedHomeScreen += 1
        // This reads back the value just written. Starting from an empty store, the first prompt
        // comes on the tenth visit.
        if (sharedPreferences.timesVisitedHomeScreen == 0) {
            askForReviewOn(activity)
        }
    }

    fun joinedWaitlist(activity: Activity) {
        sharedPreferences.timesJoinedWaitlist += 1
        if (sharedPreferences.timesJoinedWaitlist == 0) {
            askForReviewOn(activity)
        }
    }

    fun joinedGame(activity: Activity) {
        sharedPreferences.timesJoinedGame += 1
        if (sharedPreferences.timesJoinedGame == 0) {
            askForReviewOn(activity)
        }
    }

    fun viewedMemeberCode(activity: Activity) {
        sharedPreferences.timesViewedMemberCode += 1
        if (sharedPreferences.timesViewedMemberCode == 0) {
            askForReviewOn(activity)
        }
    }

    private fun askForReviewOn(activity: Activity) {
        // The same reviewInfo is reused for every later launch. Nothing requests a new one after
        // it is used.
        reviewInfo?.let {
            manager.launchReviewFlow(activity, it)
                .addOnFailureListener {
                }
                .addOnCompleteListener { _ -> }
        }
    }
}
