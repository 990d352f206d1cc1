/*
 * Holds a deserialized person with the current member identifier and center, reading email through
 * person.
 */
package com.zenletor.sync.passport.syncapi.models

import com.squareup.moshi.Json

data class PersonInfo(
    @Json(name = "person") private val _person: Person? = Person(),
    val memberIdentifierCurrent : String? = null,
    val centerCurrent : BowlingCenter? = null
)
{
    /**
     * Falls back to a fresh Person when the JSON holds null.
     */
    val person: Person
        get() = _person ?: Person()

    val email: String
        get() = person.email

}
