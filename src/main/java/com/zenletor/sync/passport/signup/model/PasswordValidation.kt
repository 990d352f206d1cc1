package com.zenletor.sync.passport.signup.model

import java.util.regex.Pattern

sealed class PasswordValidation : ValidationFailure() {
    /**
     * The error status for when password input is left empty.
     */
    object Required : PasswordValidation()

    /**
     * The error status for when password input is incorrect
     */
    object Incorrect : PasswordValidation()

    /**
     * The error status for when password lengths are invalid.
     */
    object Length : PasswordValidation() {
        /**
         * Only a lower bound; no maximum length is defined here.
         */
        const val minLength = 6
    }

    /**
     * The error status for when password and confirmation password don't match.
     */
    object Confirmation : PasswordValidation()

    /**
     * The error status for when password format is invalid.
     */
    object Format : PasswordValidation() {
        /**
         * Needs a letter, a digit and a symbol or underscore, at any length: "abc12!" matches,
         * "abc123" does not.
         */
        val pattern: Pattern = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)(?=.*[\\W_])[A-Za-z\\d\\W_]+\$")
    }
}
