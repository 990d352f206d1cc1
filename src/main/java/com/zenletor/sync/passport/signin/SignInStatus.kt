/*
 * Sealed states of the sign-in form, from validation to authentication; every state carries a
 * session, either the editable form or the active session after success.
 */
package com.zenletor.sync.passport.signin

import com.zenletor.sync.passport.syncapi.models.UserSession

sealed class SignInStatus{
    open val session: UserSession = UserSession.Form()
    data class Failed(override val session: UserSession.Form, val message: String?): SignInStatus()
    data class Invalid(override val session: UserSession.Form): SignInStatus()
    data class Valid(override val session: UserSession.Form): SignInStatus()
    data class Authenticating(override val session: UserSession.Form): SignInStatus()
    /**
     * Success is the only state that holds an Active session instead of the form.
     */
    data class Success(override val session: UserSession.Active): SignInStatus()
}
