/*
 * Maps a validation failure to its localized error text on a TextInputLayout, and clears the error
 * when no failure is given.
 */
package com.zenletor.sync.passport.extensions

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.signup.model.EmailValidation
import com.zenletor.sync.passport.signup.model.NameValidation
import com.zenletor.sync.passport.signup.model.PasswordValidation
import com.zenletor.sync.passport.signup.model.ValidationFailure
import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.setValidationFailure(failure: ValidationFailure?) {
    // This when is used as an expression with no else, so it must be exhaustive; a new
    // ValidationFailure subtype will not compile until it gets a branch here.
    error = when (failure) {
        is EmailValidation.Format -> context.getString(R.string.error_invalid_email)
        is EmailValidation.Required -> context.getString(R.string.error_required_email)

        is PasswordValidation.Required -> context.getString(R.string.error_required_password)
        is PasswordValidation.Length -> context.getString(R.string.error_invalid_password)
        is PasswordValidation.Confirmation -> context.getString(R.string.error_invalid_password_confirmation)
        is PasswordValidation.Format -> context.getString(R.string.error_invalid_password_format)
        is PasswordValidation.Incorrect -> context.getString(R.string.error_incorrect_password)

        is NameValidation.Required -> context.getString(R.string.name_required)

        // Assigning null to error removes any error message currently shown.
        null -> null
    }
}
