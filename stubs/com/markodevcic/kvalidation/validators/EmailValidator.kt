// Stand-in for kvalidation's email validator (library not served here): the value must be text of
// the form local@domain.tld; null fails.
package com.markodevcic.kvalidation.validators

import com.markodevcic.kvalidation.errors.ErrorLevel
import com.markodevcic.kvalidation.messages.MessageBuilder
import java.util.regex.Pattern

class EmailValidator : PropertyValidator {
    override var errorCode: Int? = null
    override var errorLevel: ErrorLevel = ErrorLevel.ERROR
    override var messageBuilder: MessageBuilder? = null
    override var precondition: ((Any?) -> Boolean)? = null

    override fun isValid(result: Any?): Boolean = result is CharSequence && EMAIL.matcher(result).matches()

    private companion object {
        val EMAIL: Pattern = Pattern.compile(
            "[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*" +
                "@[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)*\\.[A-Za-z]{2,}"
        )
    }
}
