/*
 * Models the outcome of a bowling center search: nothing to show, a rejected query carrying its
 * data, a list of centers, or one chosen center.
 */
package com.zenletor.sync.passport.mycenter

import com.zenletor.sync.passport.syncapi.models.BowlingCenter

sealed class BowlingCenterResult {
    object Empty : BowlingCenterResult()
    data class InvalidQuery(val queryData: BowlingCenterQueryData) : BowlingCenterResult()
    data class Success(val list: List<BowlingCenter>) : BowlingCenterResult()
    data class Selected(val bowlingCenter: BowlingCenter) : BowlingCenterResult()
}
