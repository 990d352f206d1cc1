/*
 * Three variants of score summary state, each carrying its own ScoreSummary that overrides the
 * base default, so callers can read scoreSummary from any variant.
 */
package com.zenletor.sync.passport.dashboard

import com.zenletor.sync.passport.syncapi.models.score.ScoreSummary

sealed class ScoreSummaryState {

    open val scoreSummary: ScoreSummary = ScoreSummary()

    data class Empty(
            override val scoreSummary: ScoreSummary
    ) : ScoreSummaryState()

    data class Short(
            override val scoreSummary: ScoreSummary
    ) : ScoreSummaryState()

    data class ScoreHistory(
            override val scoreSummary: ScoreSummary
    ) : ScoreSummaryState()
}
