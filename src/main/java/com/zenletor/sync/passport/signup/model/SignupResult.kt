package com.zenletor.sync.passport.signup.model

import com.zenletor.sync.passport.syncapi.models.PersonInfo
import retrofit2.HttpException

/**
 * A sealed class for signup result states.
 */
sealed class SignupResult {
    /**
     * Represents a successful signup result.
     *
     * @property authToken The authentication token for the signed-up user.
     * @property email The email of the signed-up user.
     * @property cultureCode The culture code for the signup.
     * @property confirmationCode The confirmation code for the signup.
     */
    data class Success(
        val authToken: String,
        val email: String,
        val cultureCode: String,
        val confirmationCode: String,
        val personInfo: PersonInfo,
        val isLoggedIn: Boolean,
    ) : SignupResult()

    /**
     * Represents a failed signup result.
     *
     * @property error The error associated with the failure.
     * @property details Additional details about the failure.
     */
    data class Failure(
        val error: HttpException,
        val details: String?
    ) : SignupResult()

    /**
     * Represents an unexpected error during signup.
     *
     * @property error The throwable representing the error.
     */
    data class Error(
        val error: Throwable
    ) : SignupResult()
}
