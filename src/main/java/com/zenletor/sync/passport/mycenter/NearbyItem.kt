package com.zenletor.sync.passport.mycenter

import com.zenletor.sync.passport.syncapi.models.BowlingCenter

/** A nearby bowling center result item **/
data class NearbyItem(val bowlingCenter: BowlingCenter) : BowlingCenterResultItem()
