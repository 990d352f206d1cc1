/*
 * Wraps a String as a phone number, so it cannot be passed where another string type is expected.
 */
package com.zenletor.sync.passport.data

@JvmInline
value class PhoneNumber(val value: String)
