// Stand-in for kvalidation's length validator (library not served here): the value's text length
// must lie within [min, max]; null fails.
package com.markodevcic.kvalidation.validators

import com.markodevcic.kvalidation.errors.ErrorLevel
import com.markodevcic.kvalidation.messages.MessageBuilder

class LengthValidator(private val min: Int, private val max: Int) : PropertyValidator {
    override var errorCode: Int? = null
    override var errorLevel: ErrorLevel = ErrorLevel.ERROR
    override var messageBuilder: MessageBuilder? = null
    override var precondition: ((Any?) -> Boolean)? = null

    override fun isValid(result: Any?): Boolean = result != null && result.toString().length in min..max
}
