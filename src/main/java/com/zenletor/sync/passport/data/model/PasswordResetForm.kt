/*
 * Holds the fields of a password-reset form as a Parcelable and checks the new password against
 * kvalidation rules. validate() clears and rebuilds the rules on every call, runs them and keeps
 * the mapped failures in validationErrors. The validator and the errors are not parceled.
 */
package com.zenletor.sync.passport.data.model

import android.os.Parcel
import android.os.Parcelable
import com.zenletor.sync.passport.signup.model.PasswordValidation
import com.zenletor.sync.passport.signup.model.ValidationFailure
import com.zenletor.sync.passport.validations.equalTo
import com.zenletor.sync.passport.validations.minLength
import com.zenletor.sync.passport.validations.notBlank
import com.markodevcic.kvalidation.InnerValidator
import com.markodevcic.kvalidation.ValidationStrategy
import com.markodevcic.kvalidation.onError
import com.markodevcic.kvalidation.setRules
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class PasswordResetForm(
    var authToken: String = "",
    var resetToken: String = "",
    var password: String? = null,
    var passwordConfirmation: String? = null,
    var verified: Boolean = false,
    var email: String = "",
    var step: Int = 0
) : Parcelable {

    /**
     * Copies only authToken and password. Every other field keeps its default.
     */
    constructor(passwordReset: PasswordReset) : this(
        passwordReset.authToken,
        password = passwordReset.password
    )

    /**
     * Builds a new PasswordReset on each read from authToken, resetToken and password.
     * passwordConfirmation, verified, email and step are not passed.
     */
    val passwordReset: PasswordReset
        get() = PasswordReset(
            authToken,
            resetToken,
            password = password
        )

    /**
     * Wraps this form, so the rules read its current field values when validate runs.
     */
    @IgnoredOnParcel
    private val validator = InnerValidator(this)
    @IgnoredOnParcel
    var validationErrors: List<ValidationFailure> = emptyList()
        private set

    fun validate(
        strategy: ValidationStrategy = ValidationStrategy.FULL,
        skipPasswordConfirmation: Boolean = false
    ): Boolean {
        // Clears the rules set by an earlier call before this call sets its own.
        validator.clearAll()
        validator.strategy = strategy
        validator.setRules {
            forProperty { it.password }
                .notBlank()
                .onError { errorCode(PasswordValidation.Required.hashCode()) }
            // The guards keep a blank password at the Required error only. A non-blank password
            // shorter than minLength gets Length but not Format.
            forProperty { it.password }
                .minLength(PasswordValidation.Length.minLength)
                .whenIs { it.password?.isNotBlank() == true }
                .onError { errorCode(PasswordValidation.Length.hashCode()) }
            forProperty { it.password }
                .pattern(PasswordValidation.Format.pattern)
                .whenIs { form -> form.password?.let { it.length >= PasswordValidation.Length.minLength } == true }
                .onError { errorCode(PasswordValidation.Format.hashCode()) }

            if (!skipPasswordConfirmation) {
                // Runs only when the password meets both length and format. equalTo uses the
                // password value as it was when the rules were built.
                forProperty { it.passwordConfirmation }
                    .equalTo(password)
                    .whenIs { form ->
                        form.password?.let { pass ->
                            pass.length >= PasswordValidation.Length.minLength && PasswordValidation.Format.pattern.matcher(pass).matches()
                        } == true
                    }
                    .onError { errorCode(PasswordValidation.Confirmation.hashCode()) }
            }
        }
        val result = validator.validate()
        // Error codes are hashCodes of PasswordValidation values. mapNotNull drops any code that
        // ValidationFailure.get returns null for.
        validationErrors = result.validationErrors.mapNotNull {
            ValidationFailure.get(it.errorCode)
        }
        return result.isValid
    }
}
