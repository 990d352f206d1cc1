/*
 * A kvalidation property validator that rejects null, blank strings, empty iterables and values of
 * any other type. Its precondition starts unset.
 */
package com.zenletor.sync.passport.validations

import com.markodevcic.kvalidation.errors.ErrorLevel
import com.markodevcic.kvalidation.messages.MessageBuilder
import com.markodevcic.kvalidation.validators.PropertyValidator

class NotBlankValidator(
    override var errorCode: Int? = null,
    override var errorLevel: ErrorLevel = ErrorLevel.ERROR,
    override var messageBuilder: MessageBuilder? = null
) : PropertyValidator {
    override var precondition: ((Any?) -> Boolean)? = null

    // Only non-blank strings and non-empty iterables count as valid.
    override fun isValid(result: Any?): Boolean {
        return when {
            result == null -> false
            // Whitespace-only strings such as "  " fail here, so the String branch below sees only
            // strings with at least one non-space character.
            result is String && result.isBlank() -> false
            else -> when (result) {
                is String -> true
                is Iterable<*> -> result.any()
                else -> false
            }
        }
    }

    override fun toString() = "Not blank validator"
}
