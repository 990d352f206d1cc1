/*
 * Pairs a possibly absent bowling center with whether it is current.
 */
package com.zenletor.sync.passport.mycenter

import com.zenletor.sync.passport.syncapi.models.BowlingCenter

data class BowlingCenterDetails(
    val bowlingCenter: BowlingCenter?,
    val isCurrentCenter: Boolean
)
