/*
 * One points activity at a site; description must be given, and dateActivity defaults to creation
 * time.
 */
package com.zenletor.sync.passport.data.model

import org.threeten.bp.Instant

data class RewardTransaction(
    var siteIdentifier: String = "",
    var siteName: String = "",
    var urlLogo: String? = null,
    var activityType: String = "",
    var description: String,
    var pointsValue: Int = 0,
    var dateActivity: Instant = Instant.now()
)
