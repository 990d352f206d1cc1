/*
 * Mutable interest entry in which only interestName is required; the ID defaults to zero and
 * isInterested to false.
 */
package com.zenletor.sync.passport.data.model

data class UserInterest(
    var interestName: String,
    var interestID: Long = 0,
    var isInterested: Boolean = false
)
