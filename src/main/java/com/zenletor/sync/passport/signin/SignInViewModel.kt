/*
 * Drives a sign-in screen. Field edits go into one mutable form, checkForm validates it, and
 * submit validates again before asking UserRepository to sign in. Every outcome is posted to the
 * form LiveData as a SignInStatus. Because postValue is used, calls can come from any thread. All
 * states except Success wrap the same signInForm instance, so later edits show through them. The
 * sign-in subscription is collected in disposeBag and cleared in onCleared.
 */
package com.zenletor.sync.passport.signin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenletor.sync.passport.data.Sensitive
import com.zenletor.sync.passport.data.repositories.UserRepository
import com.zenletor.sync.passport.extensions.disposedBy
import com.zenletor.sync.passport.syncapi.models.SignInResult
import com.zenletor.sync.passport.syncapi.models.UserSession
import com.markodevcic.kvalidation.ValidationStrategy
import dagger.Reusable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class SignInViewModel(private val userRepository: UserRepository): ViewModel(){

    private val signInForm = UserSession.Form()
    val form = MutableLiveData<SignInStatus>()
    private val disposeBag = CompositeDisposable()

    fun updateForm(email: String? = null, password: String? = null){
        email?.let { signInForm.email = it.trim() }
        password?.let { signInForm.password = Sensitive(it) }
    }

    /**
     * stopOnFirst picks the kvalidation strategy; submit calls this with the default, FULL.
     */
    fun checkForm(stopOnFirst: Boolean = false){
        val strat = if(stopOnFirst) ValidationStrategy.STOP_ON_FIRST else ValidationStrategy.FULL
        if(signInForm.validate(strat)){
            form.postValue(SignInStatus.Valid(signInForm))
        }else{
            form.postValue(SignInStatus.Invalid(signInForm))
        }
    }

    fun submit(){
        checkForm()
        // validationErrors is filled by the validate call inside checkForm just above, which has
        // also posted Valid or Invalid already.
        if(signInForm.validationErrors.isEmpty()) {
            form.postValue(SignInStatus.Authenticating(signInForm))
            // Both Failure and Error results become Failed with their message, which may be null.
            // Errors from the stream itself are only logged, and no state is posted.
            userRepository.signIn(signInForm).subscribe(
                    {  when(it){
                        is SignInResult.Success ->
                            form.postValue(SignInStatus.Success(it.userSession))
                        is SignInResult.Failure ->
                            form.postValue(SignInStatus.Failed(signInForm, it.message))
                        is SignInResult.Error ->
                            form.postValue(SignInStatus.Failed(signInForm, it.error.message))
                    } },
                    { Timber.e(it) })
                    .disposedBy(disposeBag)
        }else{
            form.postValue(SignInStatus.Invalid(signInForm))
        }

    }

    override fun onCleared() {
        // Disposes a pending sign-in so its callback cannot post after the ViewModel is gone.
        disposeBag.clear()
        super.onCleared()
    }

    @Reusable
    class Factory @Inject constructor(private val userRepository: UserRepository): ViewModelProvider.Factory{
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // A request for SignInViewModel or any supertype of it gets this class; any other
            // class throws.
            if(modelClass.isAssignableFrom(SignInViewModel::class.java)){
                return SignInViewModel(userRepository) as T
            }else{
                throw IllegalArgumentException("Unknown ViewModel Class ${modelClass.canonicalName}")
            }
        }
    }
}
