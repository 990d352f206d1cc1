/*
 * Bundles a signup response's token, result and person info; getEmail reads the person's email.
 */
package com.zenletor.sync.passport.syncapi.models

data class UserSignupSuccess(
    val authToken: String = "",
    val result: SyncResult = SyncResult(),
    val personInfo: PersonInfo = PersonInfo(),
    val isLoggedIn : Boolean = false
) {

    fun getEmail() = personInfo.email
}
