/*
 * Mutable player profile; every text field defaults to empty, so it can be filled after
 * construction.
 */
package com.zenletor.sync.passport.data.model

/**
 * isMe stays null until explicitly set.
 */
data class Player(
    var sessionIdentifier: String = "",
    var playerNameDisplay: String = "",
    var playerIdentifierBrunswick: String = "",
    var personIdentifier: String = "",
    var playerIdentifierAlternate: String = "",
    var playerEmail: String = "",
    var playerType: String = "",
    var playerUrlPhoto: String = "",
    var playerPhotoBase64: String = "",
    var isMe: Boolean? = null
)
