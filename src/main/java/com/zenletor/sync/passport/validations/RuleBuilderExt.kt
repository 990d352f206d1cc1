/*
 * Extension functions that set a custom validator on a kvalidation rule builder and return the
 * same builder, so that calls can be chained.
 */
package com.zenletor.sync.passport.validations

import com.markodevcic.kvalidation.RuleBuilder

fun <T, TProperty> RuleBuilder<T, TProperty>.equalTo(other: Any?): RuleBuilder<T, TProperty> {
    validator = EqualToValidator(other)
    return this
}
fun <T, TProperty> RuleBuilder<T, TProperty>.notBlank(): RuleBuilder<T, TProperty> {
    validator = NotBlankValidator()
    return this
}
fun <T, TProperty> RuleBuilder<T, TProperty>.minLength(min: Int): RuleBuilder<T, TProperty> {
    // Int.MAX_VALUE as the upper bound leaves only the lower limit in effect.
    length(min, Int.MAX_VALUE)
    return this
}
