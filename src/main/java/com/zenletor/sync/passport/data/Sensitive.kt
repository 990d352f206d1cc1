package com.zenletor.sync.passport.data

// Extension function to convert any value into a Sensitive value
fun <T> T.toSensitive() = Sensitive(value = this)

/**
 * Holds a value, such as a password, that must stay out of logs: toString never shows it.
 */
data class Sensitive<T>(val value: T) {
    override fun toString(): String = "Sensitive(****)"
}
