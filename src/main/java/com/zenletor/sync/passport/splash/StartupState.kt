/*
 * Fixed set of startup outcomes the presenter emits; only Error carries data, the failing
 * Throwable.
 */
package com.zenletor.sync.passport.splash

sealed class StartupState {
  object Loading : StartupState()
  object NoUser : StartupState()
  object NeedsConfirmation : StartupState()
  object NeedsCenter : StartupState()
  object Authenticated : StartupState()
  data class Error(val error: Throwable): StartupState()
}
