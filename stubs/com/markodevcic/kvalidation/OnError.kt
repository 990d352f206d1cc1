// Stand-in for kvalidation's onError (library not served here): sets what the rule's latest
// validator reports when it fails.
package com.markodevcic.kvalidation

import com.markodevcic.kvalidation.validators.PropertyValidator

fun <T, TProperty> RuleBuilder<T, TProperty>.onError(block: ErrorBuilder.() -> Unit): RuleBuilder<T, TProperty> {
    ErrorBuilder(validator).block()
    return this
}

class ErrorBuilder internal constructor(private val validator: PropertyValidator) {
    fun errorCode(errorCode: Int) {
        validator.errorCode = errorCode
    }
}
