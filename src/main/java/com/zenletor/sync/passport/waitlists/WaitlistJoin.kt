package com.zenletor.sync.passport.waitlists

/**
 * Details of a Guest joining a waitlist
 */
data class WaitlistJoin(

    /**
     * Logical identifier of a WaitList definition that is in actual active use
     */
    var waitListIdentifier: String = "",
    /**
     * Logical identifier of a Waiting List, which defines the list of
     * Guests waiting for the scheduling of the WaitList
     */
    var guestListIdentifier: String = "",
    /**
     * Name of the Guest joining the list
     */
    var guestName: String = "",
    /**
     * Guest's email address
     */
    var guestEmail: String = "",
    /**
     * Guest's phone number
     */
    var guestPhone: String = "",
    /**
     * Is the Guest interested in hearing about offers from the location?
     */
    var receiveOffers: Boolean = false,
    /**
     * Number of people in the group that is joining the list
     */
    var guestCount: Int = 0,
    /**
     * Number of resources required when this Guest is scheduled
     */
    var resourceCount: Int = 0,
    /**
     * Whether the Guest is registered
     */
    var isRegistered: Boolean = false

)
