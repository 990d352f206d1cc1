/*
 * Turns an optional integer code back into one of the listed failure objects, returning the first
 * match and throwing IllegalArgumentException when none fits.
 */
package com.zenletor.sync.passport.signup.model

sealed class ValidationFailure {
    companion object {
        // Resolves a failure from an error code matched against each failure's hash code.
        fun get(errorCode: Int?): ValidationFailure {
            return listOf(
                EmailValidation.Required,
                EmailValidation.Format,
                PasswordValidation.Required,
                PasswordValidation.Length,
                PasswordValidation.Format,
                PasswordValidation.Confirmation,
                PasswordValidation.Incorrect,
                NameValidation.Required,
            ).firstOrNull {
                // A null code matches nothing, so get(null) always throws; list order only matters
                // if two entries share a hash code.
                errorCode != null && it.hashCode() == errorCode
            } ?: throw IllegalArgumentException("Invalid validation failure type")
        }
    }
}
