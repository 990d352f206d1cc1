// Stand-in for RxPermissions' headless fragment (library not served here): sends a permission
// request to Android and emits the user's answer (all granted or not) to the request's subscriber.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxPermissionsFragment : Fragment() {

    private val pending = HashMap<Int, PublishSubject<Boolean>>()
    private var nextRequestCode = 1

    internal fun request(permissions: Array<String>): Observable<Boolean> {
        val requestCode = nextRequestCode++
        val answer = PublishSubject.create<Boolean>()
        pending[requestCode] = answer
        return answer.doOnSubscribe { requestPermissions(permissions, requestCode) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val answer = pending.remove(requestCode) ?: return
        // An interrupted request comes back with no results, which counts as not granted.
        answer.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        answer.onComplete()
    }
}
