package com.zenletor.sync.passport.signup.model

/**
 * Sealed, so a when over email failures must cover Required and Format.
 */
sealed class EmailValidation : ValidationFailure() {
    /**
     * The error status for when the email input is left empty.
     */
    object Required : EmailValidation()

    /**
     * The error status for when the email format is invalid
     */
    object Format : EmailValidation()
}
