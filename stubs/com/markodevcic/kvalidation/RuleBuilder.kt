// Stand-in for kvalidation's RuleBuilder (library not served here): the validators of one property
// rule. Assigning `validator` adds a validator to the rule; reading it gives the latest one, which
// whenIs and onError then apply to.
package com.markodevcic.kvalidation

import com.markodevcic.kvalidation.validators.EmailValidator
import com.markodevcic.kvalidation.validators.LengthValidator
import com.markodevcic.kvalidation.validators.PatternValidator
import com.markodevcic.kvalidation.validators.PropertyValidator
import java.util.regex.Pattern

class RuleBuilder<T, TProperty> internal constructor(private val getter: (T) -> TProperty) {

    internal val validators = ArrayList<PropertyValidator>()

    var validator: PropertyValidator
        get() = validators.last()
        set(value) {
            validators.add(value)
        }

    internal fun valueOf(target: T): TProperty = getter(target)

    fun email(): RuleBuilder<T, TProperty> {
        validator = EmailValidator()
        return this
    }

    fun pattern(pattern: Pattern): RuleBuilder<T, TProperty> {
        validator = PatternValidator(pattern)
        return this
    }

    fun length(min: Int, max: Int): RuleBuilder<T, TProperty> {
        validator = LengthValidator(min, max)
        return this
    }

    /** The latest validator runs only when the predicate holds for the validated object. */
    fun whenIs(predicate: (T) -> Boolean): RuleBuilder<T, TProperty> {
        validator.precondition = preconditionOf(predicate)
        return this
    }

    /** Every validator of this rule runs only when the predicate holds for the validated object. */
    fun whenIsOnAll(predicate: (T) -> Boolean): RuleBuilder<T, TProperty> {
        val precondition = preconditionOf(predicate)
        validators.forEach { it.precondition = precondition }
        return this
    }

    @Suppress("UNCHECKED_CAST")
    private fun preconditionOf(predicate: (T) -> Boolean): (Any?) -> Boolean = { target -> predicate(target as T) }
}
