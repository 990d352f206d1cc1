package com.zenletor.sync.passport.data.model

import com.zenletor.sync.passport.data.resourceIdentifier
import org.threeten.bp.Instant

/**
 * The class is responsible for representing user profile data fields.
 */
data class UserProfile(
    var personIdentifier: String = resourceIdentifier(),
    var memberIdentifierCurrent: String = resourceIdentifier(),
    var personName: String = "",
    var email: String? = "",
    var dateBirth: Instant? = null,
    val urlPhoto: String? = null,
    var usePhoneNotifications: Boolean = false,
    var isOptIn: Boolean = false,
    var interests: List<UserInterest> = emptyList()
)
