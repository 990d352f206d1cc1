// Stand-in for RxPermissions (library not served here): asks Android for runtime permissions and
// emits whether all of them were granted. Permissions already held emit true at once; otherwise the
// request goes through a headless fragment of the activity, which receives the user's answer.
package com.tbruyelle.rxpermissions2

import android.app.Activity
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

class RxPermissions(private val activity: Activity) {

    private var logging = false

    fun setLogging(logging: Boolean) {
        this.logging = logging
    }

    /** Emits once: true when every permission is granted, false otherwise. */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.defer {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        log("request ${permissions.joinToString()}: missing ${missing.joinToString()}")
        if (missing.isEmpty()) {
            Observable.just(true)
        } else {
            fragment().request(missing.toTypedArray())
                .doOnNext { log("result for ${missing.joinToString()}: $it") }
        }
    }

    /** Whether the permission is held, without asking the user. */
    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    private fun fragment(): RxPermissionsFragment {
        val fragmentManager = (activity as FragmentActivity).supportFragmentManager
        (fragmentManager.findFragmentByTag(TAG) as? RxPermissionsFragment)?.let { return it }
        val fragment = RxPermissionsFragment()
        fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
        return fragment
    }

    private fun log(message: String) {
        if (logging) Log.d(TAG, message)
    }

    private companion object {
        const val TAG = "RxPermissions"
    }
}
