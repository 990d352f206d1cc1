/*
 * Runs account and session operations against SyncApi as RxJava Singles and mirrors their results
 * into UserSessionStore, which backs the LiveData fields exposed here. Most calls follow the same
 * path: read the auth token from the store, call the API, write the returned session, center,
 * member identifier or person back to the store, and turn HTTP errors into typed results by
 * parsing the error body as a SyncResult for its message. Sign-up, sign-in and anonymous creation
 * store a session first and only then call setLanguage, because setLanguage reads the active
 * session for its token. Signing out, or a 401 during checkSession, clears both the store and the
 * token registrar.
 */
package com.zenletor.sync.passport.data.repositories

import android.graphics.Bitmap
import android.os.Build
import android.content.res.Resources
import android.util.Base64
import androidx.lifecycle.LiveData
import com.zenletor.sync.passport.data.AppDatabase
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.SyncApiException
import com.zenletor.sync.passport.data.model.PasswordReset
import com.zenletor.sync.passport.data.model.UserProfile
import com.zenletor.sync.passport.data.model.UserProfileUpdate
import com.zenletor.sync.passport.extensions.bodyOrError
import com.zenletor.sync.passport.extensions.disposedBy
import com.zenletor.sync.passport.extensions.toByteArray
import com.zenletor.sync.passport.notifications.TokenRegistrar
import com.zenletor.sync.passport.signup.ConfirmationStatus
import com.zenletor.sync.passport.signup.UserLookupResult
import com.zenletor.sync.passport.signup.UserSessionStore
import com.zenletor.sync.passport.signup.model.SignupResult
import com.zenletor.sync.passport.signup.model.UserRegistration
import com.zenletor.sync.passport.syncapi.NetworkUnavailableException
import com.zenletor.sync.passport.syncapi.SyncApi
import com.zenletor.sync.passport.syncapi.UnexpectedNetworkException
import com.zenletor.sync.passport.syncapi.UserNotAuthenticatedError
import com.zenletor.sync.passport.syncapi.converters.forSyncApi
import com.zenletor.sync.passport.syncapi.models.BowlingCenter
import com.zenletor.sync.passport.syncapi.models.ConfirmationCode
import com.zenletor.sync.passport.syncapi.models.CultureCodeRequest
import com.zenletor.sync.passport.syncapi.models.NewPasswordRequest
import com.zenletor.sync.passport.syncapi.models.Person
import com.zenletor.sync.passport.syncapi.models.PersonInfo
import com.zenletor.sync.passport.syncapi.models.SignInResult
import com.zenletor.sync.passport.syncapi.models.SyncResult
import com.zenletor.sync.passport.syncapi.models.UserSession
import com.google.firebase.iid.FirebaseInstanceId
import com.squareup.moshi.Moshi
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserRepository @Inject constructor(
    private val syncApi: SyncApi,
    private val userSessionStore: UserSessionStore,
    private val appDatabase: AppDatabase,
    private val tokenRegistrar: TokenRegistrar
) {
    /**
     * These fields come straight from the store, so every setSession, setBowlingCenter or
     * setMemberIdentifier call made in this class is what observers see.
     */
    val currentSessionLiveData: LiveData<UserSession> = userSessionStore.userSessionLiveData
    val currentCenterLiveData: LiveData<BowlingCenter?> = userSessionStore.currentCenterLiveData
    val currentMemberIdentifierLiveData: LiveData<String?> = userSessionStore.currentMemberIdentifierLiveData

    /**
     * Holds the subscriptions that setLanguage starts itself, since those calls are never returned
     * to a caller.
     */
    private val disposeBag = CompositeDisposable()

    /**
     * Cases are checked in order, so hasAccount wins over hasEmail: a response with both true
     * gives Registered, and one with neither gives NotFound. Errors never reach the subscriber:
     * HTTP errors become Failure and everything else becomes Error.
     */
    fun checkEmail(email: String): Single<UserLookupResult> {
        return syncApi.checkAccountExistence(email)
            .map {
                when {
                    it.hasAccount -> UserLookupResult.Registered
                    it.hasEmail -> UserLookupResult.Exists
                    else -> UserLookupResult.NotFound
                }
            }
            .onErrorReturn { error ->
                when (error) {
                    is HttpException -> {
                        // A missing body gives null through the safe calls, and a blank body
                        // returns null from the let, so the message passed on is null instead of a
                        // parse error.
                        val body = error.response()
                            ?.errorBody()
                            ?.string()
                            ?.let { json ->
                                Moshi.Builder().forSyncApi()
                                    .adapter(SyncResult::class.java)
                                    .fromJson(json.takeIf { it.isNotBlank() } ?: return@let null)
                            }
                        UserLookupResult.Failure(error, body?.message)
                    }
                    else -> UserLookupResult.Error(error)
                }
            }
    }

    /**
     * This simply posts up the form data to be registered.
     */
    fun createUser(registrationForm: UserRegistration.Form): Single<SignupResult> {

        // This is null when the store holds no active session; signUp receives it either way.
        val authToken = userSessionStore.getActiveSession()?.authToken

        // The locale list exists from API 24 (N), so the older single locale property is used
        // below that; both give a BCP 47 tag such as "en-US".
        val language = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales[0].toLanguageTag()
        } else {
            Resources.getSystem().configuration.locale.toLanguageTag()
        }

        // The explicit type on map widens Success to SignupResult, so onErrorReturn can return the
        // Failure and Error variants.
        return syncApi.signUp(authToken, registrationForm.toSubmission())
            .map<SignupResult> { SignupResult.Success(it.authToken, it.getEmail(), language, it.result.message, it.personInfo, it.isLoggedIn) }
            .doOnSuccess {
                // The cast holds because the map above only produces Success. The session must be
                // stored before setLanguage runs, or setLanguage would find no active session and
                // skip the request.
                storeUnconfirmedUser(it as SignupResult.Success)
                setLanguage(language)
            }
            .onErrorReturn { error ->
                when (error) {
                    is HttpException -> {
                        val body = error.response()
                            ?.errorBody()
                            ?.string()
                            ?.let { json ->
                                Moshi.Builder().forSyncApi()
                                    .adapter(SyncResult::class.java)
                                    .fromJson(json.takeIf { it.isNotBlank() } ?: return@let null)
                            }
                        SignupResult.Failure(error,
                            body?.message)
                    }
                    else -> SignupResult.Error(error)
                }
            }
    }

    /**
     * Stores a freshly signed-up account with the boolean flag true, where storeAuthenticatedUser
     * passes false; confirm later flips it through setConfirmed(true). Language and country are
     * always "en" and "US" here, whatever locale createUser computed; setLanguage changes the
     * stored language only once the server accepts it.
     */
    private fun storeUnconfirmedUser(success: SignupResult.Success) {
        userSessionStore.setSession(
            UserSession.Active(
                success.email,
                success.authToken,
                success.personInfo.person.personIdentifier,
                success.personInfo.centerCurrent,
                success.personInfo.memberIdentifierCurrent,
                true,
                success.isLoggedIn,
                success.personInfo.person,
                "en",
                "US"
            )
        )
    }

    /**
     * Same as storeUnconfirmedUser except that the boolean flag is false.
     */
    private fun storeAuthenticatedUser(success: SignInResult.Success) {
        userSessionStore.setSession(
            UserSession.Active(
                success.email,
                success.authToken,
                success.personInfo.person.personIdentifier,
                success.personInfo.centerCurrent,
                success.personInfo.memberIdentifierCurrent,
                false,
                success.isLoggedIn,
                success.personInfo.person,
                "en",
                "US"
            )
        )
    }

    /**
     * Confirm the current user with the passed in code.
     */
    fun confirm(code: String): Single<ConfirmationStatus> {
        // Only an Active session carries a token to send. Any other session returns
        // Unauthenticated without a network call.
        return when (val currentSession = userSessionStore.getCurrentSession()) {
            is UserSession.Active -> syncApi.confirm(
                ConfirmationCode(code),
                currentSession.authToken
            )
                .map<ConfirmationStatus> {
                    // The store is marked confirmed before Confirmed is emitted, so observers of
                    // the session see the change as the result arrives.
                    userSessionStore.setConfirmed(true)
                    ConfirmationStatus.Confirmed
                }
                .onErrorReturn {
                    when {
                        // A 401 is checked first and read as a wrong code, so it never reaches the
                        // body-parsing branch. For example, "1234" rejected with 401 gives
                        // InvalidCode("1234").
                        it is HttpException && it.code() == 401 -> ConfirmationStatus.InvalidCode(
                            code
                        )
                        it is HttpException -> {
                            val body = it.response()
                                ?.errorBody()
                                ?.string()
                                ?.let { json ->
                                    Moshi.Builder().forSyncApi()
                                        .adapter(SyncResult::class.java)
                                        .fromJson(json.takeIf { it.isNotBlank() } ?: return@let null)
                                }

                            ConfirmationStatus.Failure(it, body?.message)
                        }
                        else -> ConfirmationStatus.Error(it)
                    }
                }
                .onErrorReturn { ConfirmationStatus.Error(it) }

            else -> Single.just(ConfirmationStatus.Unauthenticated)
        }
    }

    /**
     * The API's SignInResult is passed through as is; the map only widens its type for
     * onErrorReturn.
     */
    fun signIn(signInForm: UserSession.Form): Single<SignInResult> {
        // Storing the session and posting the locale both run before the subscriber gets the
        // result, and in that order, so setLanguage finds the new token.
        return syncApi.signIn(signInForm.toSubmission()).doOnSuccess {
            storeAuthenticatedUser(it)
            val language = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Resources.getSystem().configuration.locales[0].toLanguageTag()
            } else {
                Resources.getSystem().configuration.locale.toLanguageTag()
            }
            setLanguage(language)
        }.map<SignInResult> { it }
            .onErrorReturn {
                when (it) {
                    is HttpException -> {
                        val body = it.response()
                            ?.errorBody()
                            ?.string()
                            ?.let { json ->
                                Moshi.Builder().forSyncApi()
                                    .adapter(SyncResult::class.java)
                                    .fromJson(json.takeIf { it.isNotBlank() } ?: return@let null)
                            }
                        SignInResult.Failure(it, body?.message)
                    }
                    else -> SignInResult.Error(it)
                }
            }
    }

    /**
     * The token is read from whatever session is current at call time. On success the store's
     * center, member identifier, email and person are refreshed.
     */
    fun getUserInfo(): Single<PersonInfo> {
        val currentSession = userSessionStore.getCurrentSession()

        return syncApi.getUserInfo(currentSession.authToken).doOnSuccess {
            storeUserInfo(it)
        }
    }

    /**
     * When signed out, getActiveSession fails with UserNotAuthenticatedError before any request is
     * made. Errors are logged and still passed on to the caller.
     */
    fun setBowlingCenter(bowlingCenter: BowlingCenter): Single<PersonInfo> {
        return getActiveSession()
            .flatMap { syncApi.setDefaultBowlingCenter(bowlingCenter, it.authToken) }
            .doOnSuccess { storeUserInfo(it) }
            .doOnError { Timber.e(it) }
    }

    /**
     * This only changes the local store and makes no API call, unlike setBowlingCenter.
     */
    fun storeBowlingCenter(bowlingCenter: BowlingCenter) {
        userSessionStore.setBowlingCenter(bowlingCenter)
    }

    /**
     * The four values are written one at a time; setSession is not called, so the rest of the
     * stored session stays as it was.
     */
    private fun storeUserInfo(
        personInfo: PersonInfo
    ) {
        userSessionStore.setBowlingCenter(personInfo.centerCurrent)
        userSessionStore.setMemberIdentifier(personInfo.memberIdentifierCurrent)
        userSessionStore.setEmail(personInfo.person.email)
        userSessionStore.setPerson(personInfo.person)
    }

    /**
     * fromCallable waits until subscription to read the store, so the value reflects the state at
     * that moment, not when this method was called.
     */
    fun getCurrentSession(): Single<UserSession> {
        return Single.fromCallable { userSessionStore.getCurrentSession() }
    }

    /**
     * Any non-Active session makes the Single fail with UserNotAuthenticatedError when subscribed,
     * instead of throwing at call time.
     */
    fun getActiveSession(): Single<UserSession.Active> {
        return Single.fromCallable {
            (userSessionStore.getCurrentSession() as? UserSession.Active)
                ?: throw UserNotAuthenticatedError()
        }
    }

    /**
     * This will ensure that we have a *valid* session
     */
    fun checkSession(): Single<UserSession> {
        // The first read only starts the chain. getUserInfo checks the token with the server and
        // refreshes the store, then the session is read again so the result includes the refreshed
        // data.
        return getCurrentSession()
            .flatMap { getUserInfo() }
            .flatMap { getCurrentSession() }
            .onErrorReturn {
                // A 401 means the stored token was rejected, so local state and push registration
                // are cleared and Unauthenticated is emitted. Any other error, such as no network
                // or a 500, returns the stored session unchanged, so the user stays signed in.
                if ((it as? HttpException)?.code() == 401) {
                    userSessionStore.clear()
                    tokenRegistrar.clear()
                    UserSession.Unauthenticated
                } else {
                    userSessionStore.getCurrentSession()
                }
            }
    }

    fun createAnonymousUser(): Single<UserSession.Active> {
        return syncApi.createAnonymousUser()
            .doOnSuccess {
                // The response body must be a SignInResult.Success to match
                // storeAuthenticatedUser. The language is posted after the session is stored, for
                // the same ordering reason as in signIn.
                storeAuthenticatedUser(it.bodyOrError())
                val language = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Resources.getSystem().configuration.locales[0].toLanguageTag()
                } else {
                    Resources.getSystem().configuration.locale.toLanguageTag()
                }
                setLanguage(language)
            }
            .flatMap { getActiveSession() }
    }

    /**
     * The device locale tag goes with the email in the request; the response body becomes the
     * PasswordReset.
     */
    fun newPassword(email: String): Single<PasswordReset> {
        val language = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales[0].toLanguageTag()
        } else {
            Resources.getSystem().configuration.locale.toLanguageTag()
        }
        return syncApi.newPassword(NewPasswordRequest(email, language))
            .map { it.bodyOrError() }
    }

    fun getUserPreferences(): Single<UserProfile> {
        // The session is captured in doOnSuccess so the later map can put the session's email on
        // the profile; it stays null if the session is not Active.
        var session: UserSession.Active? = null

        return getCurrentSession()
            .doOnSuccess { session = it as? UserSession.Active }
            .flatMap { syncApi.getUserProfile(it.authToken) }
            .map { it.bodyOrError().copy(email = session?.email) }
    }

    fun updateUserPreferences(userProfileUpdate: UserProfileUpdate): Single<UserProfile> {
        return getActiveSession()
            .flatMap { syncApi.updateUserProfile(it.authToken, userProfileUpdate) }
            .map { it.bodyOrError() }
    }

    fun uploadAvatar(bitmap: Bitmap): Single<Resource<Person>> {
        return getActiveSession()
            .flatMap {
                syncApi.uploadUserAvatar(
                    it.authToken,
                    RequestBody.create(
                        MediaType.parse("image/*"),
                        Base64.encodeToString(bitmap.toByteArray(), Base64.DEFAULT)
                    )
                )
            }
            .map { it.bodyOrError() }
            .doOnSuccess { userSessionStore.setPerson(it) }
            .map { Resource.Success(it) as Resource<Person> }
            .doOnError { Timber.e(it) }
            .onErrorReturn { Resource.Failure(it) }
    }

    /**
     * Unlike uploadAvatar, the stored person is not updated and errors reach the caller.
     */
    fun deleteAvatar(): Single<Person> {
        return getActiveSession()
            .flatMap { syncApi.deleteUserAvatar(it.authToken) }
            .map { it.bodyOrError() }
    }

    fun updatePassword(reset: PasswordReset): Single<PasswordReset> {
        // The token comes from the PasswordReset itself rather than from the stored session, so no
        // active session is needed.
        return syncApi.updatePassword(reset.authToken, reset)
            .map { it.bodyOrError() }
            .map {
                when {
                    // A successful response that still flags isError is turned into a
                    // SyncApiException, which onErrorResumeNext below passes on unchanged.
                    it.isError -> throw SyncApiException(it.message)
                    else -> reset
                }
            }
            .onErrorResumeNext {
                // A 401 becomes a SyncApiException with the server's message, or a fixed fallback
                // text when the body is missing or blank. Other HTTP codes pass through unchanged,
                // an IOException is wrapped as NetworkUnavailableException, and anything else is
                // wrapped as UnexpectedNetworkException.
                when (it) {
                    is HttpException -> {
                        when {
                            it.code() == 401 -> {
                                val body = it.response()
                                    ?.errorBody()
                                    ?.string()
                                    ?.let { json ->
                                        Moshi.Builder().forSyncApi()
                                            .adapter(SyncResult::class.java)
                                            .fromJson(
                                                json.takeIf { json.isNotBlank() } ?: return@let null
                                            )
                                    }
                                Single.error(
                                    SyncApiException(body?.message ?: "An unknown error occurred.")
                                )
                            }
                            else -> Single.error(
                                it
                            )
                        }
                    }
                    is SyncApiException -> Single.error(it)
                    is IOException -> Single.error(
                        NetworkUnavailableException(
                            it
                        )
                    )
                    else -> Single.error(
                        UnexpectedNetworkException(
                            it
                        )
                    )
                }
            }
    }

    /**
     * Work is moved to the io scheduler. doFinally clears local state whether the API call
     * succeeds, fails or is disposed, and also when there is no active session, so the device is
     * signed out even when offline.
     */
    fun signOut(): Single<Response<SyncResult>> {
        return getActiveSession().subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap { syncApi.signOut(it.authToken) }
            .doFinally {
                userSessionStore.clear()
                tokenRegistrar.clear()

                // Clear all table contents asynchronously.
                val executor = Executors.newSingleThreadExecutor()
                // Room does not allow clearAllTables on the main thread, so a one-off
                // single-thread executor runs it. shutdown lets the queued task finish and then
                // releases the thread.
                executor.execute { appDatabase.clearAllTables() }
                executor.shutdown()
            }
    }

    /**
     * This does nothing without an active session. The stored language changes only after the
     * server accepts it; a failure is only logged, and the caller receives no result.
     */
    fun setLanguage(code: String) {
        val session = userSessionStore.getActiveSession()
        val request = CultureCodeRequest(code)

        session?.let {
            syncApi.setUsersLanguage(session.authToken, request)
                .subscribe(
                    {
                        Timber.d("Successfully posted Users Language")
                        userSessionStore.setLanguage(code)
                    },
                    { throwable -> Timber.e(throwable, "Failure setting Users Language") }
                )
                .disposedBy(disposeBag)
        }
    }

    fun getUsersLanguage(): String {
        return userSessionStore.getUsersLanguage()
    }

    fun setUsersCountry(country: String) {
        userSessionStore.setCountry(country)
    }

    fun getUsersCountry(): String {
        return userSessionStore.getCountry()
    }

    /**
     * The token is null when no session is active. The registrar receives it together with the
     * Firebase instance either way.
     */
    fun registerDeviceToken() {
        val authToken = userSessionStore.getActiveSession()?.authToken
        val instanceId = FirebaseInstanceId.getInstance()

        tokenRegistrar.register(authToken, instanceId)
    }
}
