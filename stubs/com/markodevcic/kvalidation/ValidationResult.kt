// Stand-in for kvalidation's ValidationResult (library not served here): the errors of one
// validation run; valid when there are none.
package com.markodevcic.kvalidation

class ValidationResult(val validationErrors: List<ValidationError>) {
    val isValid: Boolean
        get() = validationErrors.isEmpty()
}
