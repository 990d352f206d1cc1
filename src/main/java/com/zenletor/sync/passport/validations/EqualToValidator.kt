/*
 * A kvalidation property validator that passes only when the checked value equals the value given
 * at construction. It compares with Kotlin ==, so null matches null and other values use equals.
 */
package com.zenletor.sync.passport.validations

import com.markodevcic.kvalidation.errors.ErrorLevel
import com.markodevcic.kvalidation.messages.MessageBuilder
import com.markodevcic.kvalidation.validators.PropertyValidator

class EqualToValidator constructor(
    private val other: Any?,
    override var errorCode: Int? = null,
    override var errorLevel: ErrorLevel = ErrorLevel.ERROR,
    override var messageBuilder: MessageBuilder? = null,
    override var precondition: ((Any?) -> Boolean)? = null
) : PropertyValidator {
    override fun isValid(result: Any?): Boolean {
        return result == other
    }

    override fun toString() = "Equality validator, expected equal to: $other"

}
