// Stand-in for kvalidation's ValidationError (library not served here): the error code and level of
// a validator that failed.
package com.markodevcic.kvalidation

import com.markodevcic.kvalidation.errors.ErrorLevel

class ValidationError(val errorCode: Int?, val errorLevel: ErrorLevel)
