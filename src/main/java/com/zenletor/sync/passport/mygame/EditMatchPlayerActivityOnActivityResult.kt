/*
 * Routes UCrop results for EditMatchPlayerActivity: only UCrop.REQUEST_CROP is handled, calling
 * the crop success or error handler and returning true.
 */
package com.zenletor.sync.passport.mygame

import android.app.Activity
import android.content.Intent

import com.yalantis.ucrop.UCrop

import onactivityresult.internal.IOnActivityResult

// Looked up by name from ActivityResult.onResult(...).into(...)
class `EditMatchPlayerActivity$$OnActivityResult`<T : EditMatchPlayerActivity> : IOnActivityResult<T> {
    override fun onResult(target: T, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                target.onActivityResultCropImage(data!!)
                return true
            } else if (resultCode == UCrop.RESULT_ERROR) {
                target.onActivityResultCropImageError(data!!)
                return true
            }
        }
        // False leaves every other request or result code to the activity's own onActivityResult.
        return false
    }
}
