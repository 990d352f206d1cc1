/*
 * A top-level function that takes no input and returns a fixed identifier string.
 */
package com.zenletor.sync.passport.data

fun resourceIdentifier(): String = ""
