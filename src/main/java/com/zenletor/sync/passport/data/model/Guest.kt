/*
 * Holds one guest's contact, membership and lane details as an immutable value.
 */
package com.zenletor.sync.passport.data.model

/**
 * Only guestIdentifier has no default, and because every field is a val, changes are made through
 * copy().
 */
data class Guest (
    val guestIdentifier: String,
    val name: String = "Guest",
    val email: String = "",
    val phone: String = "",
    val personIdentifier: String = "",
    val memberIdentifier: String = "",
    val urlPhoto: String? = null,
    val membershipType: String = "None",
    val notes: String = "",
    val laneNumber: Int = 0,
    val hasBumpers: Boolean = false,
    val sortOrder: Int = 0,
    val shoeSize: String = "",
    val ballWeight: String = ""
){
}
