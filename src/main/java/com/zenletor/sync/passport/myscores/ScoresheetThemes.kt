/*
 * Maps a game's match type to the color, header and footer resources of its scoresheet theme
 * through three extension properties on Game. Each property checks the same six match type strings
 * exactly. Any other value, including a differently cased one, falls back to the tenpin resources.
 */
package com.zenletor.sync.passport.myscores

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.syncapi.models.score.Game

/**
 * Returns a color resource id, not a resolved color, so it still has to be resolved against a
 * context.
 */
val Game.themeColor: Int
  get() {
    return when(matchType) {
      "MyShot" -> R.color.scoresheet_theme_color_my_shot
      "EZBowling" -> R.color.scoresheet_theme_color_ezbowling
      "AngryBirds" -> R.color.scoresheet_theme_color_angry_birds
      "Horse" -> R.color.scoresheet_theme_color_horse
      "Spare" -> R.color.scoresheet_theme_color_spare
      "CreatureFeature" -> R.color.scoresheet_theme_color_creature_feature
      else -> R.color.scoresheet_theme_color_tenpin
    }
  }

/**
 * For example, a game whose matchType is "Horse" gets scoresheet_theme_header_horse, while "horse"
 * gets the tenpin header.
 */
val Game.themeHeader: Int
  get() {
    return when(matchType) {
      "MyShot" -> R.drawable.scoresheet_theme_header_my_shot
      "EZBowling" -> R.drawable.scoresheet_theme_header_ezbowling
      "AngryBirds" -> R.drawable.scoresheet_header_angry_birds
      "Horse" -> R.drawable.scoresheet_theme_header_horse
      "Spare" -> R.drawable.scoresheet_header_spare
      "CreatureFeature" -> R.drawable.scoresheet_theme_header_creature_feature
      else -> R.drawable.scoresheet_theme_header_tenpin
    }
  }

val Game.themeFooter: Int
  get() {
    return when(matchType) {
      "MyShot" -> R.drawable.scoresheet_theme_footer_my_shot
      "EZBowling" -> R.drawable.scoresheet_theme_footer_ezbowling
      "AngryBirds" -> R.drawable.scoresheet_footer_angry_birds
      "Horse" -> R.drawable.scoresheet_theme_footer_horse
      "Spare" -> R.drawable.scoresheet_footer_spare
      "CreatureFeature" -> R.drawable.scoresheet_theme_footer_creature_feature
      else -> R.drawable.scoresheet_theme_footer_tenpin
    }
  }
