/*
 * Carries a player's photo, session, identifiers, name and email as a flat, mutable payload,
 * filled field by field or copied whole from a Player.
 */
package com.zenletor.sync.passport.syncapi.models

import com.zenletor.sync.passport.data.model.Player

data class PlayerInfoUpdate(
    var playerPhotoBase64: String = "",
    var sessionIdentifier: String = "",
    var playerIdentifierBrunswick: String = "",
    var personIdentifier: String = "",
    var playerNameDisplay: String = "",
    var playerEmail: String = ""
) {
    /**
     * Copies the same six fields one-for-one from a Player, so a field added here must be added in
     * both places.
     */
    constructor(player: Player) : this(
        playerPhotoBase64 = player.playerPhotoBase64,
        sessionIdentifier = player.sessionIdentifier,
        playerIdentifierBrunswick = player.playerIdentifierBrunswick,
        personIdentifier = player.personIdentifier,
        playerNameDisplay = player.playerNameDisplay,
        playerEmail = player.playerEmail
    )
}
