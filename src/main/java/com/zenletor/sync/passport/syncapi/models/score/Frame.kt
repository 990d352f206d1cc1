/*
 * Groups one frame's score, flag and the balls thrown in it.
 */
package com.zenletor.sync.passport.syncapi.models.score

data class Frame(
    val index: Int,
    val score: Int = 0,
    val flag: Int = 0,
    val balls: List<Ball> = emptyList()
)
