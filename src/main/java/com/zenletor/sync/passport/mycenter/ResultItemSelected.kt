/*
 * Click event carrying the BowlingCenter that was picked from the results.
 */
package com.zenletor.sync.passport.mycenter

import com.zenletor.sync.passport.syncapi.models.BowlingCenter

data class ResultItemSelected(val item: BowlingCenter) : BowlingCenterItemClickEvent()
