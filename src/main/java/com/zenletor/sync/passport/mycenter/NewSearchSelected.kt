package com.zenletor.sync.passport.mycenter

/** New Search Selected **/
object NewSearchSelected : BowlingCenterItemClickEvent()
