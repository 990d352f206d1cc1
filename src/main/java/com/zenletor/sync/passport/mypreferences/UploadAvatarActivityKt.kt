/*
 * Declares EXTRA_PHOTO_URL, the result extra that carries the avatar URL.
 */
@file:JvmName("UploadAvatarActivityKt")

package com.zenletor.sync.passport.mypreferences

const val EXTRA_PHOTO_URL = "EXTRA_PHOTO_URL"
