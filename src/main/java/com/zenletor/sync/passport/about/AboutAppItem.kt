/*
 * Holds one app detail row: a label, a value, and an optional URL.
 */
package com.zenletor.sync.passport.about

data class AboutAppItem(val label: String, val value: String, val url: String? = null)
