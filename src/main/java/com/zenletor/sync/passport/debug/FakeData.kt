/*
 * Holds a fixed list of three match type names as sample values.
 */
package com.zenletor.sync.passport.debug

val fakeMatchTypes = listOf("TenPin", "EZBowling", "AngryBirds")
