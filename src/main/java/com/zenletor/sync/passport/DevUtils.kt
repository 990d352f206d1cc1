package com.zenletor.sync.passport

import android.os.SystemClock
import timber.log.Timber
import java.util.Random

const val USE_FAKE_DELAY = true
const val FAKE_DELAY_MS = 2000L

fun REMINDER(reason: String) {
    Timber.d("[REMINDER]: Operation needs to be updated: $reason")
}

/**
 * Blocks the calling thread for [ms] milliseconds to simulate slow loading times.
 */
fun FAKE_DELAY(ms: Long = FAKE_DELAY_MS) {
    // USE_FAKE_DELAY is true, so every call sleeps the calling thread for the full ms.
    if (USE_FAKE_DELAY) {
        SystemClock.sleep(ms)
    }
}

/**
 * Without an id, each call picks a random one from 0 to 1023.
 */
fun IMAGE_URL_PLACEHOLDER(width: Int = 800, height: Int = 1200, id: Int = Random().nextInt(1024)): String {
    return "https://picsum.photos/$width/$height/?image=$id"
}
