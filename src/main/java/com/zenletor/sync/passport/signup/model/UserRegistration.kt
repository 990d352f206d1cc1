/*
 * Models sign-up input as a sealed type with two cases: a mutable Form that collects and checks
 * user input, and an immutable Submission built from it. Form.validate rebuilds its rule set on
 * each call from its flags, runs the validator and keeps the mapped failures in validationErrors.
 * toSubmission then turns the nullable fields into plain strings.
 */
package com.zenletor.sync.passport.signup.model

import com.zenletor.sync.passport.data.Sensitive
import com.zenletor.sync.passport.validations.equalTo
import com.zenletor.sync.passport.validations.minLength
import com.zenletor.sync.passport.validations.notBlank
import com.markodevcic.kvalidation.InnerValidator
import com.markodevcic.kvalidation.ValidationStrategy
import com.markodevcic.kvalidation.onError
import com.markodevcic.kvalidation.setRules

sealed class UserRegistration {

    data class Form(
        var email: String?,
        var name: String?,
        var password: Sensitive<String>?,
        var passwordConfirmation: Sensitive<String>?,
    ) : UserRegistration() {

        /**
         * Takes plain strings and wraps each non-null password in Sensitive, so callers need not
         * build the wrappers; null values stay null.
         */
        constructor(
            email: String? = null,
            name: String? = null,
            password: String? = null,
            passwordConfirmation: String? = null,
        ) : this(
            email = email,
            name = name,
            password = password?.let(::Sensitive),
            passwordConfirmation = passwordConfirmation?.let(::Sensitive),
        )

        /**
         * One validator is bound to this form and reused by every validate call.
         */
        private val validator = InnerValidator(this)

        /**
         * Holds failures from the latest validate call and stays empty until the first one.
         */
        var validationErrors: List<ValidationFailure> = emptyList()
            private set

        fun validate(
            strategy: ValidationStrategy = ValidationStrategy.FULL,
            onlyEmail: Boolean = false,
            skipPasswordConfirmation: Boolean = false
        ): Boolean {
            // Clearing runs first so each call starts from the rules its own flags pick, not ones
            // left from an earlier call.
            validator.clearAll()
            validator.strategy = strategy

            validator.setRules {
                forProperty(Form::email).notBlank().onError {
                    errorCode(EmailValidation.Required.hashCode())
                }
                // Format is checked only when an email is present.
                forProperty(Form::email).email().whenIsOnAll { it.email != null }.onError {
                    errorCode(EmailValidation.Format.hashCode())
                }

                // With onlyEmail set, only the two email rules are registered.
                if (!onlyEmail) {
                    forProperty(Form::name).notBlank().onError {
                        errorCode(NameValidation.Required.hashCode())
                    }
                    forProperty { it.password?.value }.notBlank().onError {
                        errorCode(PasswordValidation.Required.hashCode())
                    }
                    // Length is only checked once a password has been entered
                    forProperty { it.password?.value }.minLength(PasswordValidation.Length.minLength)
                        .whenIs { it.password?.value?.isNotBlank() == true }
                        .onError {
                            errorCode(PasswordValidation.Length.hashCode())
                        }
                    // Format is checked only once the password reaches the minimum length, so a
                    // short password reports Length rather than Format.
                    forProperty { it.password?.value }.pattern(PasswordValidation.Format.pattern)
                        .whenIs { form -> form.password?.let { it.value.length >= PasswordValidation.Length.minLength } == true }
                        .onError {
                            errorCode(PasswordValidation.Format.hashCode())
                        }

                    if (!skipPasswordConfirmation) {
                        // Confirmation is only compared once the password itself is valid
                        forProperty(Form::passwordConfirmation).equalTo(this@Form.password)
                            .whenIs { form ->
                                form.password?.let {
                                    // Repeats the Length and Format conditions, so a mismatch is
                                    // reported only against a password that passes both.
                                    it.value.length >= PasswordValidation.Length.minLength &&
                                        PasswordValidation.Format.pattern.matcher(it.value).matches()
                                } == true
                            }
                            .onError {
                                errorCode(PasswordValidation.Confirmation.hashCode())
                            }
                    }
                }
            }

            val validationResult = validator.validate()

            // Each error code is the hashCode of a validation object; ValidationFailure.get maps
            // it back, and codes it returns null for are dropped.
            validationErrors = validationResult.validationErrors.mapNotNull { error ->
                ValidationFailure.get(error.errorCode)
            }

            // The result comes from the validator itself, not from whether validationErrors is
            // empty.
            return validationResult.isValid
        }

        /**
         * Does not validate; null fields become empty strings, and only email and name are
         * trimmed.
         */
        fun toSubmission(): Submission = Submission(
            email = email?.trim().orEmpty(),
            name = name?.trim().orEmpty(),
            password = password?.value.orEmpty(),
            passwordConfirmation = passwordConfirmation?.value.orEmpty()
        )
    }

    /**
     * Holds the same four values as non-null strings.
     */
    data class Submission(
        val email: String,
        val name: String,
        val password: String,
        val passwordConfirmation: String,
    ) : UserRegistration()
}
