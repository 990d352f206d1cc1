// Stand-in for kvalidation's PropertyValidator (library not served here): one check of a property's
// value, run only when its precondition (given the validated object) holds, reporting errorCode at
// errorLevel when the value fails.
package com.markodevcic.kvalidation.validators

import com.markodevcic.kvalidation.errors.ErrorLevel
import com.markodevcic.kvalidation.messages.MessageBuilder

interface PropertyValidator {
    var errorCode: Int?
    var errorLevel: ErrorLevel
    var messageBuilder: MessageBuilder?
    var precondition: ((Any?) -> Boolean)?

    fun isValid(result: Any?): Boolean
}
