/*
 * Holds the message text SyncResult.isInvalidToken matches exactly, and JvmName sets the Java
 * facade class.
 */
@file:JvmName("SyncResultKt")

package com.zenletor.sync.passport.syncapi.models

const val SYNC_ERROR_INVALID_USER_TOKEN = "Invalid User Token"
