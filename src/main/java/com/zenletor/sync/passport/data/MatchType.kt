/*
 * Defines the match type names as string constants. Only a subset of them is exposed through the
 * list function below.
 */
package com.zenletor.sync.passport.data

const val MATCH_TYPE_TEN_PIN = "TenPin"
const val MATCH_TYPE_EZ_BOWLING = "EZBowling"
const val MATCH_TYPE_ANGRY_BIRDS = "AngryBirds"
const val MATCH_TYPE_HORSE = "Horse"
const val MATCH_TYPE_MY_SHOT = "MyShot"
const val MATCH_TYPE_BEST_FRAME = "BestFrame"
const val MATCH_TYPE_SPARE = "Spare"
const val MATCH_TYPE_KAPOW = "KaPow"
const val MATCH_TYPE_CREATURE_FEATURE = "CreatureFeature"
const val MATCH_TYPE_THE_BUZZ_5_FRAME = "TheBuzz5Frame"
const val MATCH_TYPE_RIVAL_RUMBLE = "RivalRumble"

/**
 * Returns only three of the eleven constants, in this order: ten pin, EZ bowling and angry birds.
 * The other match types are never included.
 */
fun getMatchTypes(): List<String> {
    return listOf(
        MATCH_TYPE_TEN_PIN,
        MATCH_TYPE_EZ_BOWLING,
        MATCH_TYPE_ANGRY_BIRDS,
    )
}
