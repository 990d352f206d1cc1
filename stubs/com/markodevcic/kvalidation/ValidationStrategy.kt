// Stand-in for kvalidation's ValidationStrategy (library not served here): run every rule, or stop
// at the first one that fails.
package com.markodevcic.kvalidation

enum class ValidationStrategy {
    FULL,
    STOP_ON_FIRST
}
