/*
 * Models a user's session as a sealed hierarchy: not signed in, an editable form, a scrubbed
 * submission built from that form, and an active session holding a token and profile data.
 * Form.validate rebuilds its rules on each call and runs them through kvalidation. It then turns
 * the resulting error codes into ValidationFailure values, which callers read through
 * validationErrors. toSubmission turns the form's nullable fields into plain strings.
 */
package com.zenletor.sync.passport.syncapi.models

import com.zenletor.sync.passport.data.Sensitive
import com.zenletor.sync.passport.signup.model.EmailValidation
import com.zenletor.sync.passport.signup.model.PasswordValidation
import com.zenletor.sync.passport.signup.model.ValidationFailure
import com.zenletor.sync.passport.validations.minLength
import com.zenletor.sync.passport.validations.notBlank
import com.markodevcic.kvalidation.InnerValidator
import com.markodevcic.kvalidation.ValidationStrategy
import com.markodevcic.kvalidation.onError
import com.markodevcic.kvalidation.setRules

sealed class UserSession {
    /**
     * Only Active overrides this, so every other state reports an empty token.
     */
    open val authToken: String = ""
    object Unauthenticated: UserSession()

    /**
     * Represents user provided information that hasn't yet been submitted to server. User must validate the form
     */
    data class Form(
        var email: String?, 
        var password: Sensitive<String>?
    ): UserSession() {

        /**
         * Only allow validations through the public getter
         */
        var validationErrors: List<ValidationFailure> = listOf()
            private set

        /**
         * Lets callers pass a raw password, which is wrapped in Sensitive; a null password stays
         * null.
         */
        constructor(
            email: String? = null, 
            password: String? = null
        ) : this(email, password?.let { Sensitive(it) })

        /**
         * Bound to this form, so rules read the current email and password at the moment validate
         * runs.
         */
        private val validator = InnerValidator(this)

        fun validate(strategy: ValidationStrategy = ValidationStrategy.FULL): Boolean {
            // Clear any states
            validator.clearAll()
            // Rules are registered anew on every call, which is why earlier validator state is
            // cleared first.
            validator.setStrategy(strategy)
            validator.setRules {

                // Email rules
                forProperty(Form::email)
                    .notBlank()
                    .onError { errorCode(EmailValidation.Required.hashCode()) }

                forProperty(Form::email)
                    .email()
                    .whenIsOnAll { it.email != null }
                    .onError { errorCode(EmailValidation.Format.hashCode()) }

                // Password rules
                forProperty { it.password?.value }
                    .notBlank()
                    .onError { errorCode(PasswordValidation.Required.hashCode()) }

                // Gated on a non-blank password, so an empty password reports only Required and
                // not Incorrect as well.
                forProperty { it.password?.value }
                    .minLength(PasswordValidation.Length.minLength)
                    .whenIs { it.password?.value?.isNotBlank() == true }
                    .onError { errorCode(PasswordValidation.Incorrect.hashCode()) }

                // Runs only once the minimum length is met, so a too-short password yields a
                // single Incorrect from the length rule rather than two.
                forProperty { it.password?.value }
                    .pattern(PasswordValidation.Format.pattern)
                    .whenIs { it.password?.value?.let { it.length >= PasswordValidation.Length.minLength } == true }
                    .onError { errorCode(PasswordValidation.Incorrect.hashCode()) }
            }
            val result = validator.validate()
            // Convert kvalidation codes to validation failures
            validationErrors = result.validationErrors
                .mapNotNull { error -> ValidationFailure.get(error.errorCode) }

            // Validity comes from kvalidation directly, even if some codes were dropped above.
            return result.isValid
        }

        /**
         * Null fields become empty strings, so this does not require validate to have passed.
         */
        fun toSubmission() =
                Submission(
                        email = email ?: "",
                        password = password?.value ?: "",
                )
    }

    /**
     * Represents scrubbed profile information that is potentially valid to submit
     */
    data class Submission(
            val email: String,
            val password: String
    ): UserSession()

    /**
     * The only state with a real token; the token is required, while every other field has a
     * default.
     */
    data class Active(
        val email: String? = null,
        override val authToken: String,
        val personIdentifier: String? = null,
        val defaultCenter: BowlingCenter? = null,
        val memberIdentifier: String? = null,
        val needsConfirmation: Boolean = false,
        val isLoggedIn: Boolean = true,
        val person: Person = Person(),
        val language: String = "en",
        val country: String = "US"
    ): UserSession()
}
