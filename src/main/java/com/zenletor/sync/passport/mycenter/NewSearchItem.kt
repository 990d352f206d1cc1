package com.zenletor.sync.passport.mycenter

/** Start a new search item **/
object NewSearchItem : BowlingCenterResultItem()
