/*
 * Carries password-reset fields through Moshi, where resetToken maps to the JSON key tokenEmail
 * and password to passwordNew.
 */
package com.zenletor.sync.passport.data.model

import com.squareup.moshi.Json

data class PasswordReset(
    @Json(name = "authToken")
    var authToken: String = "",
    @Json(name = "tokenEmail")
    var resetToken: String = "",
    @Json(name = "passwordNew")
    var password: String? = null
)
