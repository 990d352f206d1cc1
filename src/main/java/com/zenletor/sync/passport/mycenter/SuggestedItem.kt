/*
 * Wraps one bowling center as a suggested entry among result items.
 */
package com.zenletor.sync.passport.mycenter

import com.zenletor.sync.passport.syncapi.models.BowlingCenter

data class SuggestedItem(val bowlingCenter: BowlingCenter) : BowlingCenterResultItem()
