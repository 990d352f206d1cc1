/*
 * Groups a list of guests with the list's contact details, confirmation flags, status and last
 * update time.
 */
package com.zenletor.sync.passport.data.model

import org.threeten.bp.Instant

/**
 * Every property is a mutable var with a default, so a no-argument instance works, and guests
 * starts as null rather than an empty list.
 */
data class GuestList (

    var guestListIdentifier: String? = null,

    var name: String? = null,

    var email: String? = null,

    var emailConfirmed: Boolean = false,

    var phone: String? = null,

    var phoneConfirmed: Boolean = false,

    var guestListStatusType: String? = null,

    var dateUpdated: Instant? = null,

    var isWaitingBowling: Boolean? = false,

    var guests: List<Guest>? = null

) {
}
