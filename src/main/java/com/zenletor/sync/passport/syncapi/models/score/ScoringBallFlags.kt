/*
 * Every flag is a distinct power of two, so a ball's flags combine with bitwise OR and are tested
 * with AND, e.g. STRIKE or SPLIT gives 65537.
 */
package com.zenletor.sync.passport.syncapi.models.score

// Bit flags describing a scored ball
object ScoringBallFlags {
    const val SPLIT = 1
    const val CHANGED = 2
    const val FOUL = 4
    const val NOTAP_STRIKE = 8
    const val ODDEVEN_STRIKE = 16
    const val ODDEVEN_SPARE = 32
    const val BLIND = 128
    const val STRIKE_369 = 512
    const val VACANT = 256
    const val REDPIN = 1024
    const val ADDED = 2048
    const val BOWLED = 4096
    const val ERASED = 8192
    const val BESTFRAME = 16384
    const val BYPASSED = 32768

    const val STRIKE = 65536
    const val SPARE = 131072

    const val HEAD_PIN_SPLIT = 2097152
    const val SPLIT_CONVERSION = 524288
    const val OPEN = 262144
    const val HEAD_PIN = 1048576

    const val RIGHT_CORNER_PIN = 16777216
    const val LEFT_CORNER_PIN = 8388608

    const val CHOP_OFF = 33554432
    const val ACE = 4194304
    const val RESET = 536870912
    /**
     * At 2^30 this is the highest flag, so all flags together still fit in a positive Int.
     */
    const val SATISFIED = 1073741824
}
