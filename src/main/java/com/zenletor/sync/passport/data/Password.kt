/*
 * Wraps a String as a password, so it cannot be passed where another string type is expected.
 */
package com.zenletor.sync.passport.data

@JvmInline
value class Password(val value: String)
