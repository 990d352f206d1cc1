package com.zenletor.sync.passport.waitlists

import com.zenletor.sync.passport.data.ResourceType
import org.threeten.bp.Instant

data class AvailableWaitlist(
    var waitListIdentifier: String = "",
    var name: String = "",
    var resourceType: String = ResourceType.BOWLING.value,
    var guestAccessType: String = "",
    var waitStatusType: String = "",
    var waitingMinutesPerEntry: Int = 0,
    var distanceRestrictionMeters: Int = 0,
    var usesCheckIn: Boolean = false,
    var usesTextingNotifications: Boolean = false,
    var usesAppNotifications: Boolean = false,
    var sortOrder: Int = 0,
    var countEntries: Int = 0
) {
    /**
     * Recomputed from Instant.now() on every read. The 60L keeps the product a Long, so large
     * counts don't overflow Int. For example, 5 minutes × 4 entries gives now plus 1200 seconds.
     */
    val eta: Instant
        get() {
            // convert waitingMinutesPerEntry minutes into seconds
            val waitTimeInSeconds = waitingMinutesPerEntry * 60L

            // multiply by entries to get seconds of wait time
            val totalWaitTime = waitTimeInSeconds * countEntries

            // get current UTC date
            val now = Instant.now()

            // adjust date by our total wait time
            return now.plusSeconds(totalWaitTime)
        }
}
