/*
 * Declares the Sync API as a Retrofit interface, and Retrofit generates the implementation at
 * runtime from its annotations. Every method names a relative path from Paths, which is resolved
 * against the base URL. Authenticated calls pass the session token as the header named in Auth.
 * Methods returning Single<Response<T>> emit for any HTTP status, so the caller must check
 * isSuccessful and read the error body itself. Methods returning Single<T> emit only a parsed 2xx
 * body and report any other status as an HttpException error. JSON bodies are written and read by
 * the Moshi converter set up in SyncApiModule.
 */
package com.zenletor.sync.passport.syncapi

import com.zenletor.sync.passport.about.AboutInfo
import com.zenletor.sync.passport.about.FaqItem
import com.zenletor.sync.passport.data.model.CenterSpecial
import com.zenletor.sync.passport.data.model.Coupon
import com.zenletor.sync.passport.data.model.GameDescription
import com.zenletor.sync.passport.data.model.Guest
import com.zenletor.sync.passport.data.model.GuestList
import com.zenletor.sync.passport.data.model.Leaderboard
import com.zenletor.sync.passport.data.model.PasswordReset
import com.zenletor.sync.passport.data.model.Player
import com.zenletor.sync.passport.data.model.ReferralEntry
import com.zenletor.sync.passport.data.model.RewardsCatalog
import com.zenletor.sync.passport.data.model.RewardsSummary
import com.zenletor.sync.passport.data.model.UserProfile
import com.zenletor.sync.passport.data.model.UserProfileUpdate
import com.zenletor.sync.passport.data.model.WaitlistEntry
import com.zenletor.sync.passport.notifications.DeviceRegistration
import com.zenletor.sync.passport.signup.model.UserRegistration
import com.zenletor.sync.passport.syncapi.models.BowlingCenter
import com.zenletor.sync.passport.syncapi.models.ConfirmationCode
import com.zenletor.sync.passport.syncapi.models.CultureCodeRequest
import com.zenletor.sync.passport.syncapi.models.Dashboard
import com.zenletor.sync.passport.syncapi.models.NewPasswordRequest
import com.zenletor.sync.passport.syncapi.models.Person
import com.zenletor.sync.passport.syncapi.models.PersonInfo
import com.zenletor.sync.passport.syncapi.models.PlayerInfoUpdate
import com.zenletor.sync.passport.syncapi.models.SignInResult
import com.zenletor.sync.passport.syncapi.models.SyncResult
import com.zenletor.sync.passport.syncapi.models.UserLookup
import com.zenletor.sync.passport.syncapi.models.UserSession
import com.zenletor.sync.passport.syncapi.models.UserSignupSuccess
import com.zenletor.sync.passport.syncapi.models.score.Game
import com.zenletor.sync.passport.syncapi.models.score.Match
import com.zenletor.sync.passport.syncapi.models.score.ScoreSummary
import com.zenletor.sync.passport.waitlists.AvailableWaitlist
import com.zenletor.sync.passport.waitlists.WaitlistJoin

import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Methods are grouped by feature. Those without an authToken parameter send no token header at
 * all: signIn, createAnonymousUser, newPassword, checkAccountExistence and the two bowling-center
 * searches.
 */
interface SyncApi {

    // USERS
    // ------------------------------------------------------------------

    @POST(Paths.usersConfirmSignup)
    @Headers(HEADER_CONTENT_TYPE_JSON)
    fun confirm(@Body confirmationCode: ConfirmationCode, @Header(Auth.keyUserToken) authToken: String):
            Single<SyncResult>

    /**
     * Retrofit leaves a header out entirely when its value is null, so sign-up can go out with or
     * without a token.
     */
    @POST(Paths.usersSignup)
    @Headers(HEADER_CONTENT_TYPE_JSON)
    fun signUp(@Header(Auth.keyUserToken) authToken: String?,
               @Body registrationForm: UserRegistration.Submission): Single<UserSignupSuccess>

    /**
     * The result type is the body itself, so a non-2xx reply reaches onError as an HttpException,
     * never as a SignInResult.
     */
    @POST(Paths.usersSignIn)
    @Headers(HEADER_CONTENT_TYPE_JSON)
    fun signIn(@Body signInForm: UserSession.Submission): Single<SignInResult.Success>

    /**
     * A DELETE with no body. The Response wrapper lets the caller read the status even when the
     * server rejects the token.
     */
    @DELETE(Paths.usersSignOut)
    fun signOut(@Header(Auth.keyUserToken) authToken: String): Single<Response<SyncResult>>

    /**
     * This call has neither a body parameter nor a token. Retrofit sends an empty POST body, still
     * labelled JSON by the header, and the reply is parsed into the same SignInResult.Success type
     * that signIn returns.
     */
    @POST(Paths.usersCreateAnonymous)
    @Headers(HEADER_CONTENT_TYPE_JSON)
    fun createAnonymousUser(): Single<Response<SignInResult.Success>>

    /**
     * Sends no token. The PasswordReset it returns is the same type that updatePassword sends as
     * its body.
     */
    @POST(Paths.passwordNew)
    @Headers(HEADER_CONTENT_TYPE_JSON)
    fun newPassword(@Body newPasswordRequest: NewPasswordRequest): Single<Response<PasswordReset>>

    /**
     * Unlike newPassword, this call carries a token header along with the PasswordReset body.
     */
    @POST(Paths.passwordNewComplete)
    @Headers(HEADER_CONTENT_TYPE_JSON)
    fun updatePassword(@Header(Auth.keyUserToken) authToken: String,
                       @Body passwordReset: PasswordReset): Single<Response<SyncResult>>

    /**
     * Retrofit URL-encodes the address into the email query parameter, so characters such as @ or
     * + go out escaped. A non-2xx reply surfaces as an error because UserLookup is not wrapped in
     * Response.
     */
    @GET(Paths.usersLookup)
    fun checkAccountExistence(@Query("email") email: String): Single<UserLookup>

    /**
     * The culture code travels in the JSON body as a CultureCodeRequest, not as a query parameter.
     */
    @POST(Paths.usersCultureCode)
    @Headers(HEADER_CONTENT_TYPE_JSON)
    fun setUsersLanguage(@Header(Auth.keyUserToken) authToken: String,
                         @Body cultureCode: CultureCodeRequest): Single<Response<SyncResult>>


    // DASHBOARD
    // ------------------------------------------------------------------

    @GET(Paths.dashboard)
    fun getDashboard(@Header(Auth.keyUserToken) authToken: String): Single<Dashboard>


    // MY ACCOUNT
    // -------------------------------------------------------------------

    @GET(Paths.aboutFaq)
    fun getFaq(@Header(Auth.keyUserToken) authToken: String): Single<Response<List<FaqItem>>>

    /**
     * The default value only applies to Kotlin callers that omit the argument. The query parameter
     * is always sent, as applicationType=OpenLane unless another value is passed.
     */
    @GET(Paths.aboutApp)
    fun getAboutApp(@Header(Auth.keyUserToken) authToken: String,
                    @Query(value = "applicationType") applicationType: String = "OpenLane"):
            Single<Response<AboutInfo>>

    /**
     * The result is not wrapped in Response, so a failed status is delivered as an error and never
     * as a PersonInfo.
     */
    @GET(Paths.accountUserInfo)
    fun getUserInfo(@Header(Auth.keyUserToken) authToken: String): Single<PersonInfo>

    /**
     * The body is a BowlingCenter, the same type the location searches return, and the reply is a
     * PersonInfo as from getUserInfo. The header name is written as a literal equal to
     * Auth.keyUserToken.
     */
    @POST(Paths.setBowlingCenter)
    @Headers(HEADER_CONTENT_TYPE_JSON)
    fun setDefaultBowlingCenter(@Body bowlingCenter: BowlingCenter,
                                @Header("X-USER-TOKEN") authToken: String): Single<PersonInfo>

    /**
     * No JSON Content-Type header is set here. The caller builds the RequestBody, Retrofit passes
     * it through without Moshi, and its own media type becomes the request's Content-Type.
     */
    @POST(Paths.userAvatarUpload)
    fun uploadUserAvatar(@Header(Auth.keyUserToken) authToken: String,
                         @Body image: RequestBody): Single<Response<Person>>

    /**
     * Replies with a Person, the same type uploadUserAvatar returns.
     */
    @DELETE(Paths.userAvatarDelete)
    fun deleteUserAvatar(@Header(Auth.keyUserToken) authToken: String): Single<Response<Person>>

    @GET(Paths.userProfile)
    fun getUserProfile(@Header(Auth.keyUserToken) authToken: String): Single<Response<UserProfile>>

    /**
     * The UserProfileUpdate body is a separate type from the UserProfile that both this call and
     * getUserProfile return.
     */
    @POST(Paths.userProfileUpdate)
    @Headers(HEADER_CONTENT_TYPE_JSON)
    fun updateUserProfile(@Header(Auth.keyUserToken) authToken: String,
                          @Body userProfileUpdate: UserProfileUpdate): Single<Response<UserProfile>>


    // DEVICE REGISTRATION
    // --------------------------------------------------------------------

    @POST(Paths.userDeviceRegistration)
    fun registerDevice(@Header(Auth.keyUserToken) authToken: String,
                       @Body registration: DeviceRegistration): Single<Response<SyncResult>>


    // COUPONS
    // --------------------------------------------------------------------

    @GET(Paths.coupons)
    fun getCoupons(@Header(Auth.keyUserToken) authToken: String): Single<Response<List<Coupon>>>


    // SPECIALS
    // --------------------------------------------------------------------

    @GET(Paths.centerSpecials)
    fun getCenterSpecials(@Header(Auth.keyUserToken) authToken: String,
                          @Query(value = "siteIdentifier") bowlingCenterId: String? = null):
            Single<Response<List<CenterSpecial>>>


    // SCORES
    // --------------------------------------------------------------------

    @GET(Paths.scoresLastMatch)
    fun getScoresLastMatch(@Header(Auth.keyUserToken) authToken: String): Single<Response<Match>>

    /**
     * Recent scores come back as a list of Game, while getScoresLastMatch returns a single Match.
     */
    @GET(Paths.scoresRecent)
    fun getScoresRecent(@Header(Auth.keyUserToken) authToken: String): Single<Response<List<Game>>>

    @GET(Paths.scoresSummary)
    fun getScoresSummary(@Header(Auth.keyUserToken) authToken: String): Single<Response<ScoreSummary>>


    // MATCHES
    // --------------------------------------------------------------------

    @GET(Paths.scoresSession)
    fun getMatch(@Header(Auth.keyUserToken) authToken: String,
                 @Query(value = "sessionIdentifier") scoringIdentifier: String? = null): Single<Response<Match>>

    @GET(Paths.discoverGames)
    fun getGameDescriptions(@Header(Auth.keyUserToken) authToken: String):
            Single<Response<List<GameDescription>>>

    /**
     * This is a POST with no body, so Retrofit sends an empty one. The code goes in the
     * scoringIdentifier query, whereas getMatch uses the key sessionIdentifier for its identifier.
     */
    @POST(Paths.joinScoringSession)
    fun joinMatch(@Header(Auth.keyUserToken) authToken: String,
                  @Query(value = "scoringIdentifier") sessionCode: String): Single<Response<Match>>


    // LEADERBOARD
    // --------------------------------------------------------------------

    @GET(Paths.leaderboard)
    fun getLeaderboard(@Header(Auth.keyUserToken) authToken: String,
                       @Query(value = "timePeriodType") timePeriodType: String,
                       @Query(value = "matchType") matchType: String): Single<Response<Leaderboard>>


    // REWARDS
    // --------------------------------------------------------------------

    @GET(Paths.rewardsSummary)
    fun getRewardsSummary(@Header(Auth.keyUserToken) authToken: String): Single<Response<RewardsSummary>>

    @POST(Paths.rewardsReferFriends)
    fun submitReferrals(@Header(Auth.keyUserToken) authToken: String,
                        @Body referralEntries: List<ReferralEntry>): Single<Response<SyncResult>>

    @GET(Paths.rewardsCatalog)
    fun getRewardsCatalog(@Header(Auth.keyUserToken) authToken: String): Single<Response<RewardsCatalog>>


    // LOCATION
    // --------------------------------------------------------------------

    @GET(Paths.bowlingCentersByPostalCodeAndRegion)
    fun getBowlingCentersByPostalCodeAndRegion(@Query("postalCode") postalCode: String,
                                               @Query("region") region: String):
            Single<List<BowlingCenter>>

    /**
     * Needs no token. Retrofit sends doubles through toString, so latitude 40.5 and longitude
     * -3.25 go out as latitude=40.5&longitude=-3.25. A failed status arrives as an error because
     * the list is not wrapped in Response.
     */
    @GET(Paths.bowlingCentersByGeocode)
    fun getBowlingCentersByGeocode(@Query("latitude") latitude: Double,
                                   @Query("longitude") longitude: Double):
            Single<List<BowlingCenter>>


    // WAITLIST
    // --------------------------------------------------------------------

    @GET(Paths.waitlistEntries)
    fun getWaitlistEntries(@Header(Auth.keyUserToken) authToken: String):
            Single<Response<List<WaitlistEntry>>>

    /**
     * Addresses an entry by the same waitListEntryIdentifier query key that deleteWaitlistEntry
     * uses.
     */
    @GET(Paths.waitlistEntry)
    fun getWaitlistEntry(@Header(Auth.keyUserToken) authToken: String,
                         @Query(value = "waitListEntryIdentifier") waitListEntryIdentifier: String):
            Single<Response<WaitlistEntry>>

    @GET(Paths.guestList)
    fun getGuestList(@Header(Auth.keyUserToken) authToken: String,
                     @Query(value = "guestListIdentifier") guestListIdentifier: String):
            Single<Response<GuestList>>

    /**
     * Uses siteIdentifier, the same query key getCenterSpecials uses, but here the value is
     * required rather than nullable.
     */
    @GET(Paths.waitlistsAvailable)
    fun getAvailableWaitlists(@Header(Auth.keyUserToken) authToken: String,
                              @Query(value = "siteIdentifier") bowlingCenterId: String):
            Single<Response<List<AvailableWaitlist>>>

    /**
     * The singular counterpart of getAvailableWaitlists: it returns one AvailableWaitlist chosen
     * by waitListIdentifier instead of the list for a site.
     */
    @GET(Paths.waitlistAvailable)
    fun getAvailableWaitlist(@Header(Auth.keyUserToken) authToken: String,
                             @Query(value = "waitListIdentifier") waitlistIdentifier: String):
            Single<Response<AvailableWaitlist>>

    /**
     * The reply is a WaitlistEntry, the same type listed by getWaitlistEntries and fetched by
     * getWaitlistEntry.
     */
    @POST(Paths.waitlistsJoin)
    @Headers(HEADER_CONTENT_TYPE_JSON)
    fun joinWaitlist(@Header(Auth.keyUserToken) authToken: String,
                     @Body join: WaitlistJoin): Single<Response<WaitlistEntry>>

    /**
     * The DELETE carries no body; the entry is named only by the query, and the outcome is read
     * from the Response status.
     */
    @DELETE(Paths.waitlistEntryDelete)
    fun deleteWaitlistEntry(@Header(Auth.keyUserToken) authToken: String,
                            @Query(value = "waitListEntryIdentifier") waitListEntryIdentifier: String):
            Single<Response<SyncResult>>

    /**
     * Sends one Guest and gets one back. updateGuests does the same for a list, as a single JSON
     * array in one request.
     */
    @POST(Paths.guestUpdate)
    fun updateGuest(@Header(Auth.keyUserToken) authToken: String,
                    @Body guestUpdate: Guest): Single<Response<Guest>>

    @POST(Paths.guestsUpdate)
    fun updateGuests(@Header(Auth.keyUserToken) authToken: String,
                     @Body guestUpdates: List<Guest>): Single<Response<List<Guest>>>


    // PLAYER
    // -------------------------------------------------------------------

    @POST(Paths.updatePlayerInfo)
    fun updatePlayerInfo(@Header(Auth.keyUserToken) authToken: String,
                         @Body playerProfileUpdate: PlayerInfoUpdate): Single<Response<Player>>

    /**
     * Unlike uploadUserAvatar, the photo travels in a PlayerPhotoUpdate that Moshi serializes, not
     * in a raw RequestBody. The reply is a Player, as from updatePlayerInfo.
     */
    @POST(Paths.updatePlayerPhoto)
    fun updatePlayerPhoto(@Header(Auth.keyUserToken) authToken: String,
                          @Body playerProfileImage: PlayerPhotoUpdate): Single<Response<Player>>


    // COMPANION OBJECT (STATIC)
    // ----------------------------------------------------------------------

    companion object {

        // Bare media type, combined below into a complete header line.
        const val CONTENT_TYPE_JSON = "application/json"

        const val HEADER_CONTENT_TYPE = "Content-Type"
        // Built in the "Name: value" form that @Headers expects, giving "Content-Type:
        // application/json". It must stay const so annotations can use it. On methods that carry
        // it, Retrofit uses this value as the Content-Type in place of the one the Moshi converter
        // would set.
        const val HEADER_CONTENT_TYPE_JSON = "$HEADER_CONTENT_TYPE: $CONTENT_TYPE_JSON"
    }

    /**
     * The paths have no leading slash, so Retrofit appends them to the base URL's path instead of
     * replacing it, and the base URL must end in a slash. For example, a base path of /x/ turns
     * dashboard/home into /x/dashboard/home.
     */
    object Paths {

        // Dashboard
        const val dashboard = "dashboard/home"

        // Center Specials
        const val centerSpecials = "specials/centerSpecialsGet"

        // Coupons
        const val coupons = "myOffers/myOffersGet"

        // FAQ
        const val aboutFaq = "myAccount/faqGet"

        // About the app
        const val aboutApp = "system/applicationInformationGet"

        // Guest List
        const val guestUpdate = "waitLists/guestUpdate"
        /**
         * The plural path takes a list of guests for updateGuests, while guestUpdate above takes a
         * single one.
         */
        const val guestsUpdate = "waitLists/guestsUpdate"
        /**
         * Backs getWaitlistEntry, although it is listed with the guest-list paths.
         */
        const val waitlistEntry = "waitlists/waitlistEntryGet"
        const val guestList = "waitLists/guestListGet"

        // Location
        const val bowlingCentersByPostalCodeAndRegion = "sites/sitesByPostalCodeAndRegion"
        const val bowlingCentersByGeocode = "sites/sitesByGeocode"

        // Leaderboard
        const val leaderboard = "leaderboards/leaderboardScoresActiveGet"

        // Match
        const val scoresSession = "myScores/sessionScoresGet"
        /**
         * joinMatch reaches this path by POST, and the session code goes in a query parameter, not
         * in the path.
         */
        const val joinScoringSession = "myScores/scoringSessionJoin"
        const val discoverGames = "myScores/exploreGames"

        // My Account
        const val accountUserInfo = "myAccount/myInfo"
        const val setBowlingCenter = "myAccount/setCenter"
        /**
         * Upload and removal of the avatar use two separate paths: uploadUserAvatar posts to the
         * first, and deleteUserAvatar sends a DELETE to the second.
         */
        const val userAvatarUpload = "myAccount/myImagePost"
        const val userAvatarDelete = "myAccount/myImageRemove"
        const val userProfile = "myAccount/myProfileGet"
        const val userProfileUpdate = "myAccount/myProfilePost"

        // Player Info Edit / Update
        const val updatePlayerInfo = "myScores/ScoringSessionPlayerUpdateAll"
        /**
         * A photo for a scoring-session player, kept apart from the account avatar paths.
         */
        const val updatePlayerPhoto = "myScores/scoringSessionPlayerImagePost"

        // Rewards
        const val rewardsCatalog = "myRewards/rewardsCenterGet"
        const val rewardsSummary = "myRewards/rewardsSummaryGet"
        /**
         * Lies under myAccount even though it is listed with the rewards paths; submitReferrals
         * posts to it.
         */
        const val rewardsReferFriends = "myAccount/myFriendsRefer"

        // Scores
        const val scoresLastMatch = "myScores/myLastMatch"
        const val scoresRecent = "myScores/scoresRecent"
        const val scoresSummary = "myScores/scoresSummary"

        // User
        const val usersCreateAnonymous = "users/startAnonymous"
        /**
         * confirm() posts the confirmation code here together with the token header.
         */
        const val usersConfirmSignup = "users/signupComplete"
        const val usersSignup = "users/signup"
        const val usersSignIn = "users/signin"
        const val usersSignOut = "users/signOut"
        /**
         * This path backs newPassword, and forgotPasswordComplete below backs updatePassword.
         */
        const val passwordNew = "users/forgotPassword"
        const val passwordNewComplete = "users/forgotPasswordComplete"
        /**
         * checkAccountExistence reaches this path by GET with an email query.
         */
        const val usersLookup = "users/lookup"
        const val usersCultureCode = "users/cultureCodeSet"

        // Waitlist
        const val waitlistEntries = "waitlists/waitlistMyEntriesGet"
        /**
         * waitlistGet returns one waitlist for getAvailableWaitlist, and waitlistsGet returns a
         * site's list for getAvailableWaitlists. Swapping the two would hand Moshi an object where
         * it expects a list, or the reverse, and parsing would fail.
         */
        const val waitlistAvailable = "waitlists/waitlistGet"
        const val waitlistsAvailable = "waitlists/waitlistsGet"
        const val waitlistsJoin = "waitlists/waitListJoin"
        const val waitlistEntryDelete = "waitlists/waitlistEntryRemove"

        // Device Registration
        const val userDeviceRegistration = "myAccount/myDeviceRegister"
    }

    object Auth {
        /**
         * The header carrying the session token on every call that takes an authToken parameter.
         */
        const val keyUserToken = "X-USER-TOKEN"
    }
}
