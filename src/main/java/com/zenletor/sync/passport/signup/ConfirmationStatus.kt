/*
 * The states of a code confirmation. ConfirmationViewModel posts them and the confirmation screen
 * renders each one as field content, a loading lock, an error message or navigation.
 */
package com.zenletor.sync.passport.signup

import retrofit2.HttpException

sealed class ConfirmationStatus {
    object Unauthenticated : ConfirmationStatus()
    data class Incomplete(val code: String) : ConfirmationStatus()
    data class Checking(val code: String) : ConfirmationStatus()
    data class Error(val error: Throwable) : ConfirmationStatus()
    data class Failure(val error: HttpException, val message: String?) : ConfirmationStatus()
    data class InvalidCode(val code: String) : ConfirmationStatus()
    object Confirmed : ConfirmationStatus()
}
