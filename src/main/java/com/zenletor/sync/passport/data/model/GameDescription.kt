/*
 * Holds text, an image URL and optional creation and expiry instants, all defaulted so callers can
 * pass any subset.
 */
package com.zenletor.sync.passport.data.model

import org.threeten.bp.Instant

data class GameDescription(
    val appContentType: String = "",
    val title: String = "",
    val body: String = "",
    val notes: String = "",
    val urlImage: String = "",
    val dateCreated: Instant? = null,
    val dateExpires: Instant? = null,
)
