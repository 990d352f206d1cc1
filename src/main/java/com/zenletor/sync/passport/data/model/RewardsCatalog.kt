/*
 * Immutable rewards catalog snapshot in which every field has a default, so it can be built with
 * no arguments.
 */
package com.zenletor.sync.passport.data.model

data class RewardsCatalog(
    val personIdentifier: String = "",
    val memberIdentifier: String = "",
    val summaryPointsCurrent: Int = 0,
    val centerCashBackPercentage: Float = 0f,
    val centerMinumumRedemption: Int = 0,
    val centerRewards: List<CatalogItem> = emptyList()
)
