/*
 * A sealed pair of actions, edit or delete, each wrapping one item of type T.
 */
package com.zenletor.sync.passport.waitlists

sealed class Action<T> {
    data class Edit<T>(val data: T) : Action<T>()
    data class Delete<T>(val data: T) : Action<T>()
}
