/*
 * Pairs a value with its load state in one of four cases. Callers can branch on the case, and the
 * helpers below read, flag or transform the carried data without changing the case.
 */
package com.zenletor.sync.passport.data

sealed class Resource<T> {
    data class Success<T>(val data: T, val updated: Boolean = false) : Resource<T>()
    data class Loading<T>(val data: T? = null, val isUpdating: Boolean = false, val progress: Double = 0.0) : Resource<T>()
    data class Failure<T>(val throwable: Throwable, val updated: Boolean = false) : Resource<T>()
    data class Empty<T>(val data: T? = null) : Resource<T>()

    /**
     * Failure gives null because it holds only a throwable. Loading and Empty give null whenever
     * they were built without data.
     */
    fun dataOrNull(): T? {
        return when (this) {
            is Success -> this.data
            is Loading -> this.data
            is Failure -> null
            is Empty -> this.data
        }
    }

    /**
     * Keeps the same case. Only Success stores the isUpdate argument; the other cases set their
     * flags or copy themselves as shown.
     */
    fun asUpdate(isUpdate: Boolean): Resource<T> =
        when (this) {
            is Success -> copy(updated = isUpdate)
            is Loading -> copy(isUpdating = true)
            is Failure -> copy(updated = true)
            is Empty -> copy()
        }

    /**
     * Applies func to the carried data and keeps each case's flags and progress. Failure passes
     * only its throwable along, so func is not called for it.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <R> map(func: (T) -> R): Resource<R> = when (this) {
        is Success -> Success(func(this.data), updated = updated)
        is Loading -> Loading(
            data = func(this.data as T),
            isUpdating = isUpdating,
            progress = progress
        )

        is Failure -> Failure<R>(this.throwable, updated = updated)
        is Empty -> Empty(data = func(this.data as T))
    }
}
