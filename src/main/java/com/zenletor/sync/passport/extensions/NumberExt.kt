/*
 * Small Int and Float helpers for parity, bit flags and percentages.
 */
package com.zenletor.sync.passport.extensions

fun Int.isOdd() = this % 2 != 0

fun Int.isEven() = this % 2 == 0

fun Int.hasFlag(flag: Int) = this and flag == flag

infix fun Int.of(unit: String): Int = this

fun Float.toPercent() = this * 100f
