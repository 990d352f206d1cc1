// Stand-in for kvalidation's InnerValidator (library not served here): validates one object against
// the property rules set on it, in the order they were set, under its strategy.
package com.markodevcic.kvalidation

class InnerValidator<T>(private val target: T) : AbstractValidator() {

    private val rules = ArrayList<RuleBuilder<T, *>>()

    /** Starts a rule on the property the getter reads (a property reference or a lambda). */
    fun <TProperty> forProperty(getter: (T) -> TProperty): RuleBuilder<T, TProperty> =
        RuleBuilder(getter).also { rules.add(it) }

    fun clearAll() {
        rules.clear()
    }

    fun validate(): ValidationResult {
        val errors = ArrayList<ValidationError>()
        for (rule in rules) {
            val value = rule.valueOf(target)
            for (validator in rule.validators) {
                val precondition = validator.precondition
                if (precondition != null && !precondition(target)) continue
                if (!validator.isValid(value)) {
                    errors.add(ValidationError(validator.errorCode, validator.errorLevel))
                    if (strategy == ValidationStrategy.STOP_ON_FIRST) return ValidationResult(errors)
                }
            }
        }
        return ValidationResult(errors)
    }
}

/** Sets rules on the validator; the block runs with the validator as receiver. */
fun <T> InnerValidator<T>.setRules(rules: InnerValidator<T>.() -> Unit) {
    rules()
}
