/*
 * Holds a contact form's name, email and offers choice and checks it with a kvalidation validator,
 * storing the failures from the latest validate call in a list that callers read afterwards.
 */
package com.zenletor.sync.passport.waitlists

import com.zenletor.sync.passport.signup.model.EmailValidation
import com.zenletor.sync.passport.signup.model.NameValidation
import com.zenletor.sync.passport.signup.model.ValidationFailure
import com.zenletor.sync.passport.validations.notBlank
import com.markodevcic.kvalidation.InnerValidator
import com.markodevcic.kvalidation.onError
import com.markodevcic.kvalidation.setRules

internal data class ContactInfoForm(
    val name: String,
    val email: String,
    val receiveOffers: Boolean,
) {
    val validationErrors: MutableList<ValidationFailure> = mutableListOf()

    private val validator = InnerValidator(this)

    fun validate(): Boolean {
        // Rules are rebuilt on every call, so they are cleared first to stop repeated calls from
        // adding them again.
        validator.clearAll()
        validator.setRules {
            forProperty(ContactInfoForm::email).notBlank().onError {
                // Error codes are the hash codes of the failure values, which
                // ValidationFailure.get turns back into failures below.
                errorCode(EmailValidation.Required.hashCode())
            }
            forProperty(ContactInfoForm::name).notBlank().onError {
                errorCode(NameValidation.Required.hashCode())
            }
            forProperty(ContactInfoForm::email).email().onError {
                errorCode(EmailValidation.Format.hashCode())
            }
        }
        return validator.validate().also { validation ->
            validationErrors.clear()
            // mapNotNull drops any code that get does not map to a failure, so this list can be
            // shorter than the raw errors.
            val errors = validation.validationErrors
                .mapNotNull { error ->
                    ValidationFailure.get(error.errorCode)
                }

            validationErrors.addAll(errors)
        }.isValid
    }

}
