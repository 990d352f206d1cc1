/*
 * Holds a person's identity, photo URL and postal address as strings that default to empty, plus a
 * hasDateBirth flag and a nullable birth Instant.
 */
package com.zenletor.sync.passport.syncapi.models

import org.threeten.bp.Instant

data class Person(
    val personIdentifier: String = "",
    val email: String = "",
    val name: String = "",
    val urlPhoto: String = "",
    val addrStreet: String = "",
    val addrCity: String = "",
    val addrStateProv: String = "",
    val addrPostal: String = "",
    val addrCountry: String = "",
    val hasDateBirth: Boolean = false,
    val dateBirth: Instant? = null,
    val languageKey: String? = null)
