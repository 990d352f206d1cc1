package com.zenletor.sync.passport.data.model

/**
 * The class is responsible for representing which user profile data fields can be updated.
 */
data class UserProfileUpdate(
    var personName: String? = null,
    var personEmail: String? = null,
    var dateBirth: String? = null,
    var usePhoneNotifications: Boolean = false,
    var isOptIn: Boolean = false,
    var interests: List<UserInterest> = emptyList(),
)
