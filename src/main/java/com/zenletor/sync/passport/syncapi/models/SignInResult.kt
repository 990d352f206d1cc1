/*
 * Represents the three outcomes of a sign-in call: a success with token and person data, an HTTP
 * failure, or any other thrown error. Success derives its email and an active user session from
 * personInfo, falling back to an empty Person when none was sent.
 */
package com.zenletor.sync.passport.syncapi.models

import retrofit2.HttpException

sealed class SignInResult {
    data class Success(
        val authToken : String = "",
        val isLoggedIn : Boolean = true,
        val result: SyncResult = SyncResult(),
        val personInfo : PersonInfo = PersonInfo()
    ) : SignInResult() {

        val email: String
            get() = personInfo.email

        val userSession: UserSession.Active
            get() {
                // Builds a new session on every read; needsConfirmation keeps its default, false.
                return UserSession.Active(
                    email = email,
                    authToken = authToken,
                    personIdentifier = personInfo.person.personIdentifier,
                    defaultCenter = personInfo.centerCurrent,
                    memberIdentifier = personInfo.memberIdentifierCurrent,
                    isLoggedIn = isLoggedIn
                )
            }
    }

    /**
     * The HTTP error is kept together with a message that may be null.
     */
    data class Failure(val error: HttpException, val message: String?) : SignInResult()
    /**
     * Covers throwables other than HttpException.
     */
    data class Error(val error: Throwable) : SignInResult()

}
