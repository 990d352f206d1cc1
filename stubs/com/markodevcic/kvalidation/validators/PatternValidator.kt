// Stand-in for kvalidation's pattern validator (library not served here): the value, as text, must
// match the whole pattern; null fails.
package com.markodevcic.kvalidation.validators

import com.markodevcic.kvalidation.errors.ErrorLevel
import com.markodevcic.kvalidation.messages.MessageBuilder
import java.util.regex.Pattern

class PatternValidator(private val pattern: Pattern) : PropertyValidator {
    override var errorCode: Int? = null
    override var errorLevel: ErrorLevel = ErrorLevel.ERROR
    override var messageBuilder: MessageBuilder? = null
    override var precondition: ((Any?) -> Boolean)? = null

    override fun isValid(result: Any?): Boolean = result != null && pattern.matcher(result.toString()).matches()
}
