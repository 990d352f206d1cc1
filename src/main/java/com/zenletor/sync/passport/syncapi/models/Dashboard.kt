/*
 * Gathers one person's dashboard data (identifiers, waitlist entries, specials, coupons and recent
 * games) into one value, with Moshi @Json annotations naming the JSON key for each property.
 */
package com.zenletor.sync.passport.syncapi.models

import com.zenletor.sync.passport.data.model.CenterSpecial
import com.zenletor.sync.passport.data.model.Coupon
import com.zenletor.sync.passport.syncapi.models.score.Game
import com.zenletor.sync.passport.waitlists.WaitlistJoin
import com.squareup.moshi.Json

/**
 * Kotlin defaults give an empty string, nulls and empty lists for arguments not passed.
 */
data class Dashboard(
    @Json(name = "personIdentifier") val personIdentifier: String = "",
    @Json(name = "memberIdentifier") val memberIdentifier: String? = null,
    @Json(name = "sessionIdentifier") val activeScoringSessionIdentifier: String? = null,
    @Json(name = "myWaitListEntries") val myWaitListEntries: List<WaitlistJoin> = listOf(),
    @Json(name = "mySpecials") val mySpecials: List<CenterSpecial> = listOf(),
    @Json(name = "myCoupons") val myCoupons: List<Coupon> = listOf(),
    @Json(name = "myGameLast") val myGameLast: Game? = null,
    @Json(name = "myGamesRecent") val myGamesRecent: List<Game> = listOf()
)
