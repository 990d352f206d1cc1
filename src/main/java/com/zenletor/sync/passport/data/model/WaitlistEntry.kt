/*
 * Holds one waitlist entry's identifiers, names, timestamps, list position and counts in a mutable
 * data class.
 */
package com.zenletor.sync.passport.data.model

import org.threeten.bp.Instant

/**
 * Every parameter has a default (empty strings, Instant.MIN, zero, a new GuestList), so it can be
 * built without arguments.
 */
data class WaitlistEntry(
    var waitListEntryIdentifier: String = "",
    var waitListIdentifier: String = "",
    var waitListName: String = "",
    var guestListIdentifier: String = "",
    var guestListName: String = "",
    var dateCreated: Instant = Instant.MIN,
    var datePredicted: Instant = Instant.MIN,
    var positionOnList: Int = 0,
    var waitListEntryType: String = "",
    var guestCount: Int = 0,
    var resourceCount: Int = 0,

    var guestList: GuestList? = GuestList()
)
