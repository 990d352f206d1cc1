/*
 * Defines the weekly and monthly period names as constants and returns both, in that order.
 */
package com.zenletor.sync.passport.data

const val TIME_PERIOD_WEEKLY = "Weekly"
const val TIME_PERIOD_MONTHLY = "Monthly"

fun getTimePeriodTypes(): List<String> {
    return listOf(
        TIME_PERIOD_WEEKLY,
        TIME_PERIOD_MONTHLY,
    )
}
