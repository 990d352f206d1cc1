package com.zenletor.sync.passport.syncapi.models.score

import com.zenletor.sync.passport.extensions.hasFlag

data class Ball(
    val frameIndex: Int,
    val index: Int,
    val score: Int = 0,
    val frameTotal: Int = 0,
    val speedMms: Int = 0,
    val mask: Int = 0) {

    // Mark shown for this ball, picked by the mask bits; CHANGED appends a trailing "."
    val scoreMark: String get() {
        // The first matching flag wins, so a mask holding both FOUL and STRIKE shows "F", not "X"; the
        // score number shows only when none match.
        return when {
            mask.hasFlag(ScoringBallFlags.FOUL) -> "F"
            mask.hasFlag(ScoringBallFlags.NOTAP_STRIKE) -> "NT"
            mask.hasFlag(ScoringBallFlags.STRIKE) -> "X"
            mask.hasFlag(ScoringBallFlags.SPARE) -> "/"
            else -> "$score"
        }.run {
            if (mask.hasFlag(ScoringBallFlags.CHANGED)) "$this." else this
        }
    }
}
