package com.zenletor.sync.passport.signup.model

/**
 * Empty input is the only name failure this type can report.
 */
sealed class NameValidation : ValidationFailure() {
    /**
     * The error status for when the name input is left empty.
     */
    object Required : NameValidation()
}
