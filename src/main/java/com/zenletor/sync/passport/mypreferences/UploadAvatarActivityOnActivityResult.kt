/*
 * Handles crop results for UploadAvatarActivity: for UCrop.REQUEST_CROP it sends RESULT_OK to
 * onActivityResultCropImage and UCrop.RESULT_ERROR to onActivityResultCropImageError, and returns
 * true once one of them has run.
 */
package com.zenletor.sync.passport.mypreferences

import android.app.Activity
import android.content.Intent

import com.yalantis.ucrop.UCrop

import onactivityresult.internal.IOnActivityResult

// Routes UCrop results to the activity; ActivityResult finds this class by its name.
open class `UploadAvatarActivity$$OnActivityResult`<T : UploadAvatarActivity> : IOnActivityResult<T> {
    override fun onResult(t: T, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        when (requestCode) {
            UCrop.REQUEST_CROP -> {
                if (resultCode == Activity.RESULT_OK) {
                    // UCrop is expected to send an Intent with both outcomes, so data is treated
                    // as non-null here.
                    t.onActivityResultCropImage(data!!)
                    return true
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    t.onActivityResultCropImageError(data!!)
                    return true
                }
            }
        }
        // Other request codes, and crop result codes such as a cancel, are not handled and report
        // false.
        return false
    }
}
