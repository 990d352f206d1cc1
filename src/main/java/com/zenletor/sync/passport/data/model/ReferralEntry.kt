/*
 * Holds one referred email address, null until set.
 */
package com.zenletor.sync.passport.data.model

data class ReferralEntry(
    var emailReferred: String? = null
)
