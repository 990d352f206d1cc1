/*
 * Keeps the user's session in SharedPreferences, one key per field, with BowlingCenter and Person
 * objects stored as Moshi JSON strings. Reads rebuild a UserSession.Active from those keys and
 * treat a blank auth token as no active session, falling back to an in-memory UserSession.Form
 * held only by this object. Writes go through small private setters: most commit synchronously,
 * while the center and person setters use apply(). Three LiveData values built by the liveData
 * extension at the end re-read the preferences when their keys change, so observers see updates
 * without polling.
 */
package com.zenletor.sync.passport.signup

import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Build
import androidx.lifecycle.LiveData
import com.zenletor.sync.passport.syncapi.models.BowlingCenter
import com.zenletor.sync.passport.syncapi.models.Person
import com.zenletor.sync.passport.syncapi.models.UserSession
import com.squareup.moshi.Moshi
import dagger.Reusable
import javax.inject.Inject

@Reusable
class UserSessionStore @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val moshi: Moshi
) {

    companion object {
        const val USER_EMAIL = "USER_EMAIL"
        const val USER_AUTH_TOKEN = "USER_AUTH_TOKEN"
        const val USER_NEEDS_CONFIRMATION = "USER_NEEDS_CONFIRMATION"
        const val USER_DEFAULT_CENTER = "USER_DEFAULT_CENTER"
        const val USER_PERSON_IDENTIFIER = "USER_PERSON_IDENTIFIER"
        const val USER_IS_LOGGED_IN = "USER_IS_LOGGED_IN"
        const val USER_PERSON = "USER_PERSON"
        const val USER_CURRENT_MEMBER_IDENTIFIER = "USER_CURRENT_MEMBER_IDENTIFIER"
        const val USER_LANGUAGE = "USER_LANGUAGE"
        const val USER_COUNTRY = "USER_COUNTRY"

        /**
         * USER_CURRENT_MEMBER_IDENTIFIER is not in this list, so changing only that key does not
         * re-emit userSessionLiveData; currentMemberIdentifierLiveData observes it separately.
         */
        val WATCH_KEYS = listOf(
            USER_EMAIL,
            USER_AUTH_TOKEN,
            USER_NEEDS_CONFIRMATION,
            USER_DEFAULT_CENTER,
            USER_PERSON_IDENTIFIER,
            USER_IS_LOGGED_IN,
            USER_PERSON,
            USER_LANGUAGE,
            USER_COUNTRY
        )
    }

    /**
     * Holds the sign-up form while no token is stored; it is never written to preferences, so it
     * lasts only as long as this instance.
     */
    private var newSession: UserSession.Form = UserSession.Form()

    /**
     * Re-emits getCurrentSession() on any watched key change, so when the token becomes blank
     * observers receive the form session instead of an active one.
     */
    val userSessionLiveData = sharedPreferences.liveData(*WATCH_KEYS.toTypedArray()) { getCurrentSession() }
    val currentCenterLiveData = sharedPreferences.liveData(USER_DEFAULT_CENTER) { getDefaultCenter(this) }
    val currentMemberIdentifierLiveData = sharedPreferences.liveData(USER_CURRENT_MEMBER_IDENTIFIER) { getMemberIdentifier(this) }

    /**
     * For example, after clear() the token is "", getActiveSession() returns null and a fresh
     * empty Form is returned.
     */
    fun getCurrentSession(): UserSession = getActiveSession() ?: newSession

    fun getActiveSession(): UserSession.Active? = getUserSession(sharedPreferences)

    fun getUsersLanguage() = getLanguage(sharedPreferences)

    fun getCountry() = getCountry(sharedPreferences)

    /**
     * setSession(null) commits blank session keys and resets the form, the center key is then
     * removed, and Person() is stored as JSON rather than removed, so getPerson() returns a
     * default Person either way.
     */
    fun clear() {
        setSession(null)
        setBowlingCenter(null)
        setPerson(Person())
    }

    fun setBowlingCenter(bowlingCenter: BowlingCenter?) {
        setDefaultCenter(sharedPreferences, bowlingCenter)
    }

    fun setConfirmed(isConfirmed: Boolean) {
        setUserNeedsConfirmation(sharedPreferences, !isConfirmed)
    }

    /**
     * A Form stays in memory and blanks the persisted session so getCurrentSession() returns it;
     * an Active session is persisted and the form reset; null clears both.
     */
    fun setSession(session: UserSession?) {
        when (session) {
            is UserSession.Form -> {
                newSession = session
                setUserSession(sharedPreferences, null)
            }
            is UserSession.Active -> {
                newSession = UserSession.Form()
                setUserSession(sharedPreferences, session)
            }
            else -> {
                newSession = UserSession.Form()
                setUserSession(sharedPreferences, null)
            }
        }
    }

    fun setMemberIdentifier(memberIdentifier: String?) {
        setMemberIdentifier(sharedPreferences, memberIdentifier)
    }

    fun setEmail(email: String) {
        setUserEmail(sharedPreferences, email)
    }

    fun setAuthToken(authToken: String) {
        setUserAuthToken(sharedPreferences, authToken)
    }

    fun setPerson(person: Person) {
        setPerson(sharedPreferences, person)
    }

    fun setLanguage(language: String) {
        setLanguage(sharedPreferences, language)
    }

    fun setCountry(country: String) {
        setCountry(sharedPreferences, country)
    }

    /**
     * Reads every key into one Active object, then discards it when the token is blank, for
     * example when setEmail() ran but setAuthToken() has not.
     */
    private fun getUserSession(preferences: SharedPreferences): UserSession.Active? =
        UserSession.Active(
            email = getUserEmail(preferences),
            authToken = getUserAuthToken(preferences),
            personIdentifier = getPersonIdentifier(preferences),
            defaultCenter = getDefaultCenter(preferences),
            memberIdentifier = getMemberIdentifier(preferences),
            needsConfirmation = getUserNeedsConfirmation(preferences),
            isLoggedIn = isLoggedIn(preferences),
            person = getPerson(preferences),
            language = getLanguage(preferences),
            country = getCountry(preferences)
        ).takeIf { !it.authToken.isBlank() }

    /**
     * All fields go into one editor and one synchronous commit. With a null value, email, token
     * and person identifier become "" and the booleans false, but the other keys get null, which
     * removes them; later reads then return null for the member identifier, "en-US" for language
     * and the system country.
     */
    private fun setUserSession(preferences: SharedPreferences, value: UserSession.Active?) {
        with(preferences.edit()) {
            putString(USER_EMAIL, value?.email ?: "")
            putString(USER_AUTH_TOKEN, value?.authToken ?: "")
            putString(USER_PERSON_IDENTIFIER, value?.personIdentifier ?: "")
            putBoolean(USER_NEEDS_CONFIRMATION, value?.needsConfirmation ?: false)
            putBoolean(USER_IS_LOGGED_IN, value?.isLoggedIn ?: false)
            putString(USER_CURRENT_MEMBER_IDENTIFIER, value?.memberIdentifier)
            putString(USER_DEFAULT_CENTER, value?.defaultCenter?.let {
                moshi.adapter(BowlingCenter::class.java).toJson(it)
            })
            putString(USER_PERSON, value?.person?.let { moshi.adapter(Person::class.java).toJson(it) })
            putString(USER_LANGUAGE, value?.language)
            putString(USER_COUNTRY, value?.country)
            commit()
        }
    }

    /**
     * The "" default covers a missing key, so a cleared session reads as an empty email.
     */
    private fun getUserEmail(preferences: SharedPreferences): String =
        preferences.getString(USER_EMAIL, "")!!

    private fun setUserEmail(preferences: SharedPreferences, value: String) {
        with(preferences.edit()) {
            putString(USER_EMAIL, value)
            commit()
        }
    }

    private fun getUserAuthToken(preferences: SharedPreferences): String =
        preferences.getString(USER_AUTH_TOKEN, "")!!

    private fun setUserAuthToken(preferences: SharedPreferences, value: String) {
        with(preferences.edit()) {
            putString(USER_AUTH_TOKEN, value)
            commit()
        }
    }

    private fun getUserNeedsConfirmation(preferences: SharedPreferences): Boolean =
        preferences.getBoolean(USER_NEEDS_CONFIRMATION, false)

    private fun setUserNeedsConfirmation(preferences: SharedPreferences, value: Boolean) {
        with(preferences.edit()) {
            putBoolean(USER_NEEDS_CONFIRMATION, value)
            commit()
        }
    }

    /**
     * A missing or blank string gives null without parsing; otherwise the stored JSON is parsed
     * back into a BowlingCenter.
     */
    private fun getDefaultCenter(preferences: SharedPreferences): BowlingCenter? =
        preferences.getString(USER_DEFAULT_CENTER, null)
            .takeIf { !it.isNullOrBlank() }
            ?.let { moshi.adapter(BowlingCenter::class.java).fromJson(it) }

    private fun setDefaultCenter(preferences: SharedPreferences, value: BowlingCenter?) {
        with(preferences.edit()) {
            putString(USER_DEFAULT_CENTER, value?.let {
                moshi.adapter(BowlingCenter::class.java).toJson(it)
            })
            // apply() updates the in-memory map at once and writes to disk in the background, so
            // currentCenterLiveData still sees the change straight away.
            apply()
        }
    }

    /**
     * Falls back to a default Person() when the key is missing, blank or parses to null, so
     * callers never get null.
     */
    private fun getPerson(preferences: SharedPreferences): Person =
       preferences.getString(USER_PERSON, null)
            .takeIf { !it.isNullOrBlank() }
            ?.let { moshi.adapter(Person::class.java).fromJson(it) } ?: Person()

    private fun setPerson(preferences: SharedPreferences, value: Person?) {
        with(preferences.edit()) {
            putString(USER_PERSON, value?.let {
                moshi.adapter(Person::class.java).toJson(it)
            })
            apply()
        }
    }

    /**
     * Returns null when the key is absent, which is the state setUserSession(null) leaves.
     */
    private fun getMemberIdentifier(preferences: SharedPreferences): String? =
        preferences.getString(USER_CURRENT_MEMBER_IDENTIFIER, null)

    private fun setMemberIdentifier(preferences: SharedPreferences, value: String?) {
        with(preferences.edit()) {
            putString(USER_CURRENT_MEMBER_IDENTIFIER, value)
            commit()
        }
    }

    private fun getPersonIdentifier(preferences: SharedPreferences): String? =
        preferences.getString(USER_PERSON_IDENTIFIER, null)

    private fun setPersonIdentifier(preferences: SharedPreferences, value: String?) {
        with(preferences.edit()) {
            putString(USER_PERSON_IDENTIFIER, value)
            commit()
        }
    }

    private fun isLoggedIn(preferences: SharedPreferences): Boolean =
        preferences.getBoolean(USER_IS_LOGGED_IN, false)

    private fun setLoggedIn(preferences: SharedPreferences, value: Boolean) {
        with(preferences.edit()) {
            putBoolean(USER_IS_LOGGED_IN, value)
            commit()
        }
    }

    /**
     * "en-US" is returned only when no language has been stored.
     */
    private fun getLanguage(preferences: SharedPreferences): String =
        preferences.getString(USER_LANGUAGE, "en-US")!!

    private fun setLanguage(preferences: SharedPreferences, value: String) {
        with(preferences.edit()) {
            putString(USER_LANGUAGE, value)
            commit()
        }
    }

    /**
     * A stored country always wins; otherwise the system configuration's country is used, from the
     * first entry of the locale list on API 24 and above or the single legacy locale below it.
     */
    private fun getCountry(preferences: SharedPreferences): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            preferences.getString(USER_COUNTRY, Resources.getSystem().configuration.locales[0].country)!!
        }
        else {
            preferences.getString(USER_COUNTRY, Resources.getSystem().configuration.locale.country)!!
        }

    private fun setCountry(preferences: SharedPreferences, value: String) {
        with(preferences.edit()) {
            putString(USER_COUNTRY, value)
            commit()
        }
    }
}

// Re-evaluates valueMapper whenever one of the watched keys changes while observed.
internal fun <T> SharedPreferences.liveData(vararg watchKeys: String, valueMapper: SharedPreferences.() -> T) = object : LiveData<T>() {

    // Only keys in watchKeys trigger a recompute, so writes to other keys in the same preferences
    // do not wake the observers.
    private val preferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, s ->
        if(watchKeys.contains(s)) {
            value = valueMapper.invoke(this@liveData)
        }
    }

    // While no observer is active, changes are ignored and value can go stale; onActive re-reads
    // it.
    override fun onInactive() {
        unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        super.onInactive()
    }

    // The value is recomputed before the listener is registered, so a new observer gets the
    // current state even if keys changed while inactive.
    override fun onActive() {
        super.onActive()
        value = valueMapper.invoke(this@liveData)
        registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }
}
