/*
 * Lists the two resource kinds, each paired with the string form it holds.
 */
package com.zenletor.sync.passport.data

enum class ResourceType(val value: String) {
    BOWLING(value = "Bowling"),
    OTHER(value = "Other")
}
