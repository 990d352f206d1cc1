package com.zenletor.sync.passport.data

// Extension function to convert any value into a Sensitive value
fun <T> T.toSensitive() = Sensitive(value = this)
