/*
 * Mutable rewards summary; recentActivities has no default, so every construction must supply that
 * list.
 */
package com.zenletor.sync.passport.data.model

data class RewardsSummary (
    var personIdentifier: String = "",
    var memberIdentifier: String = "",
    var summaryPointsCurrent: Int = 0,
    var recentActivities: List<RewardTransaction>
)
