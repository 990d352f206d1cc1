package com.zenletor.sync.passport.mycenter

/** A Nearby search results items **/
object NearbyResultsItem : BowlingCenterResultItem()
