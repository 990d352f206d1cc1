package com.zenletor.sync.passport.syncapi.models.score

/**
 * Being private and top-level, this separator is visible only within this file.
 */
private const val STAT_DELIMITER = "|"
