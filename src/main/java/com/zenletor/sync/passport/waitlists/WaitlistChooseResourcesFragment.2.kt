package com.zenletor.sync.passport.waitlists

/**
 * Each key's string equals its constant name, keeping keys distinct.
 */
private const val PARAM_VALUE: String = "PARAM_VALUE"
private const val PARAM_MIN: String = "PARAM_MIN"
private const val PARAM_MAX: String = "PARAM_MAX"
