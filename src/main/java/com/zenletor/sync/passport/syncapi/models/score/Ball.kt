package com.zenletor.sync.passport.syncapi.models.score

import com.zenletor.sync.passport.extensions.hasFlag

data class Ball(
    val frameIndex: Int,
    val index: Int,
    val score: Int = 0,
    val frameTotal: Int = 0,
    val speedMms: Int = 0,
    val mask: Int = 0) {

    // Mark shown for this ball, picked by the mask bits; bit 2 appends a trailing "."
    val scoreMark: String get() {
        // The first matching flag wins, so a mask holding both 4 and 65536 shows "F", not "X"; the
        // score number shows only when none match.
        return when {
            mask.hasFlag(4) -> "F"
            mask.hasFlag(8) -> "NT"
            mask.hasFlag(65536) -> "X"
            mask.hasFlag(131072) -> "/"
            else -> "$score"
        }.run {
            if (mask.hasFlag(2)) "$this." else this
        }
    }
}
