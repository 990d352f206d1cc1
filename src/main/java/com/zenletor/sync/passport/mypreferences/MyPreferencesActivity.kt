package com.zenletor.sync.passport.mypreferences

/**
 * Identifies the avatar upload result; keep it distinct from other request codes.
 */
private const val REQUEST_CODE_UPLOAD_AVATAR = 2734
