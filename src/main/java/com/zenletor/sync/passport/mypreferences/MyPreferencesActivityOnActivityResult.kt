package com.zenletor.sync.passport.mypreferences

import android.app.Activity
import android.content.Intent

import onactivityresult.internal.IOnActivityResult

// Routes the avatar upload result to the activity; ActivityResult finds this class by its name.
open class `MyPreferencesActivity$$OnActivityResult`<T : MyPreferencesActivity> : IOnActivityResult<T> {
    /**
     * Returns true only for a finished upload screen (request code REQUEST_CODE_UPLOAD_AVATAR in
     * MyPreferencesActivity); a cancelled one and any other request code give false.
     */
    override fun onResult(t: T, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == REQUEST_CODE_UPLOAD_AVATAR && resultCode == Activity.RESULT_OK) {
            t.onAvatarUpdated(data!!)
            return true
        }
        return false
    }
}
