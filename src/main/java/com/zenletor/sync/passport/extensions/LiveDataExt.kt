package com.zenletor.sync.passport.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

/**
 * Applies transform to each value of this LiveData, on the main thread, while the result is observed.
 */
fun <X, Y> LiveData<X>.map(transform: (X) -> Y): LiveData<Y> =
    Transformations.map(this) { transform(it) }
