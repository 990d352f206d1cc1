/*
 * Drives a sign-up screen by keeping one mutable registration form, validating it, and asking the
 * user repository to check an email or create an account. Each step is published as a SignupStatus
 * on the form LiveData, and every status carries the same form object. Input reaches the form
 * through updateForm or submitEmail, and checkForm and submit then validate it. Repository streams
 * are mapped to statuses, and their subscriptions are held in a CompositeDisposable that onCleared
 * clears.
 */
package com.zenletor.sync.passport.signup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenletor.sync.passport.data.Sensitive
import com.zenletor.sync.passport.data.repositories.UserRepository
import com.zenletor.sync.passport.extensions.disposedBy
import com.zenletor.sync.passport.signup.model.SignupResult
import com.zenletor.sync.passport.signup.model.SignupStatus
import com.zenletor.sync.passport.signup.model.UserRegistration
import com.markodevcic.kvalidation.ValidationStrategy
import dagger.Reusable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class SignUpViewModel(
	private val userRepository: UserRepository
) : ViewModel() {

	private val userForm = UserRegistration.Form()

	val form = MutableLiveData<SignupStatus>()
	private val disposeBag = CompositeDisposable()

	@Reusable
	class Factory @Inject constructor(
		private val userRepository: UserRepository
	) : ViewModelProvider.Factory {

		@Suppress("UNCHECKED_CAST")
		override fun <T : ViewModel> create(modelClass: Class<T>): T {
			// Accepts SignUpViewModel or any of its supertypes; any other requested class throws.
			return if (modelClass.isAssignableFrom(SignUpViewModel::class.java)) {
				SignUpViewModel(userRepository) as T
			} else {
				throw IllegalArgumentException("Unknown ViewModel Class ${modelClass.canonicalName}")
			}
		}
	}

	fun submitEmail( email: String ) {
		userForm.email = email.trim()
		// Only when validation passes with onlyEmail set does the repository lookup start.
		if( userForm.validate( onlyEmail = true ) ) {
			form.postValue(SignupStatus.CheckingEmail(userForm))
			userRepository.checkEmail( email = userForm.email!! )
				.map {
					when( it ) {
						is UserLookupResult.Registered -> SignupStatus.AccountExists( userForm )
						is UserLookupResult.Exists -> SignupStatus.CanLinkExisting( userForm )
						is UserLookupResult.NotFound -> SignupStatus.CanCreateNew( userForm )
						is UserLookupResult.Error -> SignupStatus.Error( userForm, it.error )
						is UserLookupResult.Failure -> SignupStatus.Failure( userForm, it.details )
					}
				}
				.subscribe( form::postValue ) { Timber.d( it ) }
				.disposedBy(disposeBag)
		} else {
			form.postValue(SignupStatus.InvalidEmail( userForm ))
		}
	}

	/**
	 * A null argument leaves its field unchanged, so callers can update one field at a time. Email
	 * and name are trimmed, but passwords are wrapped in Sensitive as typed.
	 */
	fun updateForm( email: String? = null, name: String? = null, password: String? = null, passwordConfirmation: String? = null ) {
		email?.let { userForm.email = it.trim() }
		name?.let { userForm.name = it.trim() }
		password?.let { userForm.password = Sensitive( it ) }
		passwordConfirmation?.let { userForm.passwordConfirmation = Sensitive(it) }
	}

	fun checkForm(
		stopOnFirst: Boolean = false,
		onlyEmail: Boolean = false,
		skipPasswordConfirmation: Boolean = false
	) {
		val strategy = if( stopOnFirst ) ValidationStrategy.STOP_ON_FIRST else ValidationStrategy.FULL
		if( userForm.validate( strategy, onlyEmail, skipPasswordConfirmation ) ) {
			form.postValue(SignupStatus.Valid(userForm))
		} else {
			form.postValue(SignupStatus.Invalid(userForm))
		}
	}

	fun submit() {
		checkForm()
		// This relies on checkForm having just run full validation, which already posted Valid or
		// Invalid. Observers therefore see Valid then CreatingNewUser, or Invalid twice.
		if( userForm.validationErrors.isEmpty() ) {
			form.postValue(SignupStatus.CreatingNewUser( userForm ))
			userRepository.createUser( userForm )
				.map {
					when( it ) {
						is SignupResult.Success -> SignupStatus.Created( userForm )
						is SignupResult.Error -> SignupStatus.Error( userForm, it.error )
						is SignupResult.Failure -> SignupStatus.AccountExists( userForm )
					}
				}
				.subscribe( form::postValue ) { Timber.d( it ) }
				.disposedBy( disposeBag )
		} else {
			form.postValue(SignupStatus.Invalid(userForm))
		}
	}

	override fun onCleared() {
		// Clearing disposes pending lookups so they cannot post after the view model is gone.
		disposeBag.clear()
		super.onCleared()
	}

}
