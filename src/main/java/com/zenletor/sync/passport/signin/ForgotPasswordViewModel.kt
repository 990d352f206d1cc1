/*
 * Keeps the state of a stepwise password reset and publishes it through passwordReset. submitEmail
 * or setState replaces the single PasswordResetForm. updateForm, submitCode and submitPassword
 * then change that form in place, and each change is posted as Success so the screen redraws. The
 * form's step goes up by one on submitCode and again on a successful password update. Repository
 * subscriptions are held in disposeBag until onCleared.
 */
package com.zenletor.sync.passport.signin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.SyncApiException
import com.zenletor.sync.passport.data.model.PasswordResetForm
import com.zenletor.sync.passport.data.repositories.UserRepository
import com.zenletor.sync.passport.extensions.disposedBy
import com.markodevcic.kvalidation.ValidationStrategy

import dagger.Reusable

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import timber.log.Timber

class ForgotPasswordViewModel(
    val userRepository: UserRepository
) : ViewModel() {

    /**
     * postValue hands values to the main thread, so callbacks can post from any thread; when
     * several posts arrive before it runs, only the last is delivered.
     */
    val passwordReset = MutableLiveData<Resource<PasswordResetForm>>()

    /**
     * The same object is posted again after each change, so observers receive one shared, mutated
     * instance.
     */
    private var resetForm = PasswordResetForm()
    private val disposeBag = CompositeDisposable()

    fun setState(form: PasswordResetForm) {
        resetForm = form
        passwordReset.postValue(Resource.Success(resetForm))
    }

    fun submitEmail(email: String) {
        passwordReset.postValue(Resource.Loading())
        userRepository.newPassword(email)
            .subscribe({
                // The new form is built from the repository's result, with the entered email
                // added.
                resetForm = PasswordResetForm(it).apply { this.email = email }
                passwordReset.postValue(Resource.Success(resetForm))
            }, {
                Timber.e(it)
                // The previous form is kept, and only the Failure is posted.
                passwordReset.postValue(Resource.Failure(it))
            }).disposedBy(disposeBag)
    }

    fun updateForm(
        password: String? = null,
        passwordConfirmation: String? = null
    ) {
        // A null argument leaves that field unchanged, so either field can be updated alone.
        if (password != null) {
            resetForm.password = password
        }
        if (passwordConfirmation != null) {
            resetForm.passwordConfirmation = passwordConfirmation
        }
    }

    /**
     * check form validity
     * @param stopOnFirst stops validating at the first validation failure
     * @param skipPasswordConfirmation boolean to validate the first password field or both for validity
     */
    fun checkForm(
        stopOnFirst: Boolean = false,
        skipPasswordConfirmation: Boolean = false
    ) {
        val validationStrategy = if (stopOnFirst) {
            ValidationStrategy.STOP_ON_FIRST
        } else {
            ValidationStrategy.FULL
        }

        // The form is posted valid or not, so the screen shows its validationErrors.
        resetForm.validate(validationStrategy, skipPasswordConfirmation)
        passwordReset.postValue(Resource.Success(resetForm))
    }

    fun submitCode(code: String) {
        // The code is stored without checking, and step k becomes k + 1.
        resetForm.resetToken = code
        resetForm.step += 1

        passwordReset.postValue(Resource.Success(resetForm))
    }

    fun submitPassword() {
        // Runs full validation of both password fields before any request is sent.
        checkForm()

        // A null error list and an empty one both count as valid.
        if (resetForm.validationErrors.isNullOrEmpty()) {
            // Loading carries the form so the screen can keep showing its fields.
            passwordReset.postValue(Resource.Loading(resetForm))
            userRepository.updatePassword(resetForm.passwordReset)
                .subscribe({
                    resetForm.verified = true
                    resetForm.step += 1
                    passwordReset.postValue(Resource.Success(resetForm))
                }, {
                    Timber.e(it)
                    resetForm.verified = false
                    // Success moves the step up one. A server's refusal (a wrong code) moves it down
                    // one, back to the code step the screen then shows; any other failure keeps the
                    // password step on screen, so the step stays for a retry.
                    if (it is SyncApiException) resetForm.step -= 1
                    passwordReset.postValue(Resource.Failure(it))
                }).disposedBy(disposeBag)
        } else {
            // An invalid form is posted as Success and no request is sent, so its errors are
            // shown.
            passwordReset.postValue(Resource.Success(resetForm))
        }
    }

    override fun onCleared() {
        disposeBag.clear()
        super.onCleared()
    }

    @Reusable
    class Factory @Inject constructor(
        val userRepository: UserRepository
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Only ForgotPasswordViewModel or one of its supertypes is built; any other class
            // throws.
            if (modelClass.isAssignableFrom(ForgotPasswordViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ForgotPasswordViewModel(userRepository) as T

            }
            throw IllegalArgumentException("Unknown ViewModel Class " + modelClass.canonicalName)
        }
    }
}
