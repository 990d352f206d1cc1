// Stand-in for kvalidation's ErrorLevel (library not served here): the level a failed validator
// reports its error at.
package com.markodevcic.kvalidation.errors

enum class ErrorLevel {
    ERROR
}
