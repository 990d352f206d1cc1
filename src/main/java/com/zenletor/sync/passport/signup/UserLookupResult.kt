package com.zenletor.sync.passport.signup

import retrofit2.HttpException

sealed class UserLookupResult {
	object Registered : UserLookupResult() // account w/ primary email exists
	object Exists : UserLookupResult() // account with associated email exists
	object NotFound : UserLookupResult() // no account with email found, safe to create one
	data class Error( val error: Throwable ) : UserLookupResult()
	/**
	 * Keeps the HTTP exception plus optional details; only details reach SignupStatus.Failure.
	 */
	class Failure( val error: HttpException, val details: String? ) : UserLookupResult()
}
