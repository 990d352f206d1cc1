/*
 * Models the signup flow as a closed set of states, each a data class carrying the registration
 * form, so a when over SignupStatus can be exhaustive, and two states are equal only when type,
 * form and any extra field match.
 */
package com.zenletor.sync.passport.signup.model

sealed class SignupStatus {

    /**
     * Every subclass here overrides this with its constructor argument, so no state exposes this
     * default form.
     */
    open val form: UserRegistration.Form = UserRegistration.Form()

    data class InvalidEmail(
        override val form: UserRegistration.Form
    ) : SignupStatus()

    data class Valid(
        override val form: UserRegistration.Form
    ) : SignupStatus()

    data class Invalid(
        override val form: UserRegistration.Form
    ) : SignupStatus()

    data class CheckingEmail(
        override val form: UserRegistration.Form
    ) : SignupStatus()

    data class CanLinkExisting(
        override val form: UserRegistration.Form
    ) : SignupStatus()

    data class CanCreateNew(
        override val form: UserRegistration.Form
    ) : SignupStatus()

    data class AccountExists(
        override val form: UserRegistration.Form
    ) : SignupStatus()

    data class CreatingNewUser(
        override val form: UserRegistration.Form
    ) : SignupStatus()

    data class Created(
        override val form: UserRegistration.Form
    ) : SignupStatus()

    /**
     * Equality also compares the Throwable, which by default is by identity, so two Error states
     * with separate exceptions differ.
     */
    data class Error(
        override val form: UserRegistration.Form,
        val error: Throwable
    ) : SignupStatus()

    /**
     * The message is nullable, so readers must handle a Failure without text.
     */
    data class Failure(
        override val form: UserRegistration.Form,
        val message: String?
    ) : SignupStatus()
}
