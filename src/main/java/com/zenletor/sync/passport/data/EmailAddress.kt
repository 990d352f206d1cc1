/*
 * Wraps a String as an email address, so it cannot be passed where another string type is
 * expected.
 */
package com.zenletor.sync.passport.data

@JvmInline
value class EmailAddress(val value: String)
