/*
 * States of the center-selection flow: loading, missing location services, unavailable location,
 * search results, a center being selected, a selected center, an error, or an invalid query that
 * carries its query data.
 */
package com.zenletor.sync.passport.mycenter

import com.zenletor.sync.passport.syncapi.models.BowlingCenter

sealed class CenterSelectionState {
	object Loading : CenterSelectionState()
	object NoLocationServices : CenterSelectionState()
	object LocationUnavailable : CenterSelectionState()
	/**
	 * With no results given, Success holds BowlingCenterResult.Empty.
	 */
	data class Success(val results: BowlingCenterResult = BowlingCenterResult.Empty) : CenterSelectionState()
	data class Selected(val bowlingCenter: BowlingCenter) : CenterSelectionState()
	data class Error(val error: Throwable) : CenterSelectionState()
	data class InvalidQuery(val queryData: BowlingCenterQueryData) : CenterSelectionState()
	data class Selecting(val bowlingCenter: BowlingCenter) : CenterSelectionState()
}
