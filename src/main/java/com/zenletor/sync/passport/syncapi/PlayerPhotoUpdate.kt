/*
 * Groups a session identifier, a player identifier and a base64 photo into one value.
 */
package com.zenletor.sync.passport.syncapi

data class PlayerPhotoUpdate(
  val sessionIdentifier: String,
  val playerIdentifierBrunswick: String,
  val photoBase64: String
)
