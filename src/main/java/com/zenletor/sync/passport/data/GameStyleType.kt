/*
 * Defines the game style names as string constants and gathers them into one list.
 */
package com.zenletor.sync.passport.data

const val GAME_STYLE_TEN_PIN = "TenPin"
const val GAME_STYLE_FIVE_PIN = "FivePin"
const val GAME_STYLE_SHORT_GAME = "ShortGame"
const val GAME_STYLE_ANGRY_BIRDS = "AngryBirds"
const val GAME_STYLE_CANDLE_PIN = "CandlePin"
const val GAME_STYLE_HORSE = "Horse"
const val GAME_STYLE_MY_SHOT = "MyShot"

/**
 * Returns all seven style strings in the order they are declared above. Each call builds a new
 * list.
 */
fun getGameStyles(): List<String> {
    return listOf(
        GAME_STYLE_TEN_PIN,
        GAME_STYLE_FIVE_PIN,
        GAME_STYLE_SHORT_GAME,
        GAME_STYLE_ANGRY_BIRDS,
        GAME_STYLE_CANDLE_PIN,
        GAME_STYLE_HORSE,
        GAME_STYLE_MY_SHOT,
    )
}
