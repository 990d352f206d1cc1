/*
 * Adds a disposable to a CompositeDisposable so that it is disposed together with the rest.
 */
package com.zenletor.sync.passport.extensions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.disposedBy(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(this)
}
