/*
 * Serves score summaries, the current match, players, games and leaderboards as Rx streams of
 * Resource. The summary, current-match, join, games and match-by-game reads each build an
 * RxNetworkBoundResource subclass. In each one, createCall fetches from SyncApi with the active
 * session's auth token, saveCallResult stores the response (in memory for the summary, in
 * AppDatabase tables otherwise), and loadFromDb reads back what the stream emits. The match
 * streams then turn a blank session identifier or an empty table read into Resource.Empty. Player,
 * photo and leaderboard updates call the API directly, and clearCurrentGame empties the three
 * match tables on a background thread.
 */
package com.zenletor.sync.passport.data.repositories

import com.zenletor.sync.passport.REMINDER
import com.zenletor.sync.passport.dashboard.ScoreSummaryState
import com.zenletor.sync.passport.data.AppDatabase
import com.zenletor.sync.passport.data.Resource
import com.zenletor.sync.passport.data.model.Leaderboard
import com.zenletor.sync.passport.data.model.Player
import com.zenletor.sync.passport.debug.fakeMatchTypes
import com.zenletor.sync.passport.extensions.bodyOrError
import com.zenletor.sync.passport.syncapi.NetworkAvailability
import com.zenletor.sync.passport.syncapi.PlayerPhotoUpdate
import com.zenletor.sync.passport.syncapi.RxNetworkBoundResource
import com.zenletor.sync.passport.syncapi.SyncApi
import com.zenletor.sync.passport.syncapi.models.PlayerInfoUpdate
import com.zenletor.sync.passport.syncapi.models.SyncResult
import com.zenletor.sync.passport.syncapi.models.score.Game
import com.zenletor.sync.passport.syncapi.models.score.Match
import com.zenletor.sync.passport.syncapi.models.score.ScoreSummary
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.rxkotlin.withLatestFrom
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton

/**
 * There is one shared instance, but the in-memory summary is not shared: it belongs to each object
 * that getSummary creates.
 */
@Singleton
class GamesRepository @Inject constructor(
    private val userRepository: UserRepository,
    private val syncApi: SyncApi,
    private val database: AppDatabase,
    private val networkAvailability: NetworkAvailability
) {

    fun getSummary(): Flowable<Resource<ScoreSummary>> {
        // Each call builds a new anonymous resource, so a second call to getSummary starts with no
        // stored summary, even if an earlier stream fetched one.
        return object : RxNetworkBoundResource<ScoreSummary, ScoreSummary>(networkAvailability) {
            // The summary is kept in memory rather than in the database
            var result: ScoreSummary? = null

            override fun saveCallResult(result: ScoreSummary) {
                this.result = result
            }

            override fun loadFromDb(): Flowable<ScoreSummary> {
                // Before any fetch succeeds (offline) there is no summary yet, which reads as an empty one.
                return Flowable.just(this.result ?: ScoreSummary())
            }

            /**
             * Gets the active session first because the summary request needs its auth token.
             * Errors are logged and passed on, not replaced.
             */
            override fun createCall(): Flowable<Response<ScoreSummary>> {
                return userRepository
                    .getActiveSession()
                    .flatMap { active ->
                        syncApi.getScoresSummary(active.authToken)
                    }
                    .doOnError { Timber.e(it) }
                    .toFlowable()
            }
        }.asFlowable()
    }

    /**
     * Picks a state from the number of dates in gamesByDate. For example, 0 dates gives Empty, 1
     * to 3 give Short, and 4 or more give ScoreHistory.
     */
    fun getSummaryState(): Flowable<Resource<ScoreSummaryState>> {
        return getSummary()
            .map<Resource<ScoreSummaryState>> {
                when (it) {
                    is Resource.Empty -> {
                        // An Empty resource is still reported as Success with an empty summary, so
                        // callers always get a state to show.
                        Timber.w("Unhandled empty state")
                        Resource.Success(ScoreSummaryState.Empty(ScoreSummary()))
                    }
                    is Resource.Success -> {
                        when (it.data.gamesByDate.entries.count()) {
                            0 -> {
                                Resource.Success(ScoreSummaryState.Empty(it.data))
                            }
                            1, 2, 3 -> {
                                Resource.Success(ScoreSummaryState.Short(it.data))
                            }
                            else -> {
                                Resource.Success(ScoreSummaryState.ScoreHistory(it.data))
                            }
                        }
                    }
                    is Resource.Failure -> {
                        Resource.Failure(it.throwable)
                    }
                    is Resource.Loading -> {
                        Resource.Loading()
                    }
                }
            }
    }

    fun getCurrentMatch(): Flowable<Resource<Match>> {
        return object : RxNetworkBoundResource<Match, Match>(networkAvailability) {
            override fun saveCallResult(result: Match) {
                // The session is stored through updateCurrentSession, which is what currentMatches
                // reads back in loadFromDb and createCall.
                database.scoringSessions.updateCurrentSession(result.scoringSession)
                database.players.insert(result.players)
                database.games.insert(result.games)
            }

            override fun handleSyncError(error: SyncResult?, exception: HttpException) {
                // Dropping every scoring session means the next currentMatches read is an empty
                // list. Calling first() on it then throws NoSuchElementException, which the
                // mapping below reports as Empty.
                database.scoringSessions.deleteAll()
                Timber.e(exception)
            }

            override fun loadFromDb(): Flowable<Match> {
                return database.scoringSessions.currentMatches()
                    .map { it.first() }
                    .doOnError { Timber.e(it) }
            }

            override fun createCall(): Flowable<Response<Match>> {
                return userRepository
                    .getActiveSession()
                    .flatMap { session ->
                        database.scoringSessions.currentMatches().firstOrError().flatMap {
                            syncApi.getMatch(session.authToken, it.first().sessionIdentifier)
                        }
                    }
                    .doOnError { Timber.e(it) }
                    .onErrorReturnItem(Response.success(Match()))
                    .toFlowable()
            }
        }.asFlowable()
            .map {
                when {
                    // A Success whose match has a blank session identifier is reported as Empty,
                    // not as a real match.
                    it is Resource.Success && it.data.sessionIdentifier.isBlank() -> {
                        Resource.Empty()
                    }
                    it is Resource.Failure && it.throwable is NoSuchElementException -> Resource.Empty()
                    else -> it
                }
            }
    }

    fun joinScoringSession(gameIdentifier: String): Flowable<Resource<Match>> {
        // Joins by game identifier and writes to the same tables as getCurrentMatch. Unlike that
        // method, createCall here does not replace errors, so they reach the base class unchanged.
        return object : RxNetworkBoundResource<Match, Match>(networkAvailability) {
            override fun saveCallResult(result: Match) {
                // Only a response that includes a center updates the stored bowling center.
                result.center?.let {
                    userRepository.storeBowlingCenter(it)
                }

                database.scoringSessions.updateCurrentSession(result.scoringSession)
                database.players.insert(result.players)
                database.games.insert(result.games)
            }

            override fun loadFromDb(): Flowable<Match> {
                return database.scoringSessions.currentMatches()
                    .map { it.first() }
                    .doOnError { Timber.e(it) }
            }

            override fun createCall(): Flowable<Response<Match>> {
                return userRepository
                    .getActiveSession()
                    .flatMap {
                        syncApi.joinMatch(it.authToken, gameIdentifier)
                    }
                    .toFlowable()
            }
        }.asFlowable()
            .map {
                when {
                    it is Resource.Success && it.data.sessionIdentifier.isBlank() -> {
                        Resource.Empty()
                    }
                    it is Resource.Failure && it.throwable is NoSuchElementException -> Resource.Empty()
                    else -> it
                }
            }
    }

    /**
     * Returns before the deletes run, so callers cannot assume the tables are empty once this
     * returns. Each call starts its own executor, which ends once the deletes have run.
     */
    fun clearCurrentGame() {
        // Runs the deletes off the calling thread
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            // These are three separate deletes, so for a moment sessions can be gone while players
            // and games remain.
            database.scoringSessions.deleteAll()
            database.players.deleteAll()
            database.games.deleteAll()
        }
        executor.shutdown()
    }

    fun getPlayer(
        playerIdentifier: String,
        sessionIdentifier: String
    ): Flowable<Resource<Player>> {
        // withLatestFrom drops player-table emissions until the session stream has emitted once.
        // The session is paired in but not used in the result.
        return database.players.findAll(playerIdentifier, sessionIdentifier)
            .withLatestFrom(userRepository.getActiveSession().toFlowable())
            .map { (players, session) ->
                if (players.isNotEmpty()) {
                    players
                        .first()
                        .let { Resource.Success(it) }
                } else {
                    // When no row matches both identifiers, the stream emits Empty, not an error.
                    Resource.Empty<Player>()
                }
            }
    }

    /**
     * The response body from the update is not used. After it succeeds, the stream switches to
     * getCurrentMatch, so callers get the refreshed current match.
     */
    fun updatePlayer(playerCopy: Player): Flowable<Resource<Match>> {
        return userRepository.getActiveSession()
            .flatMap {
                syncApi.updatePlayerInfo(it.authToken, PlayerInfoUpdate(playerCopy))
            }
            .map { it.bodyOrError() }
            .toFlowable()
            .flatMap {
                getCurrentMatch()
            }
    }

    /**
     * A successful upload stores the returned player in the database. Any error becomes a Failure
     * value instead of an error signal on the Single.
     */
    fun updatePlayerPhoto(update: PlayerPhotoUpdate): Single<Resource<Player>> {
        return userRepository.getActiveSession()
            .flatMap { syncApi.updatePlayerPhoto(it.authToken, update) }
            .map { it.bodyOrError() }
            .doOnSuccess { database.players.insert(it) }
            .map<Resource<Player>> { Resource.Success(it) }
            .onErrorReturn {
                Timber.e(it)
                Resource.Failure(it)
            }
    }

    fun getMatchTypes(): Flowable<Resource<List<String>>> {
        REMINDER("Get match types from the API, maybe with translations")
        // Emits the fixed fakeMatchTypes list once and completes, without calling the network or
        // the database.
        return Flowable.just(Resource.Success(fakeMatchTypes))
    }

    fun getGames(matchType: String): Flowable<Resource<List<Game>>> {
        return object : RxNetworkBoundResource<List<Game>, List<Game>>(networkAvailability) {
            /**
             * Stores every recent game the API returns, whatever its match type.
             */
            override fun saveCallResult(result: List<Game>) {
                database.games.insert(result)
            }

            override fun loadFromDb(): Flowable<List<Game>> {
                // Rows are filtered by matchType again after the query. Only games of the
                // requested type are emitted, even though saveCallResult stored games of all
                // types.
                return database.games.findByMatchType(matchType)
                    .map { rows -> rows.filter { it.matchType == matchType } }
                    .doOnError { Timber.e(it) }
            }

            override fun createCall(): Flowable<Response<List<Game>>> {
                return userRepository
                    .getActiveSession()
                    .flatMap { syncApi.getScoresRecent(it.authToken) }
                    .doOnError { Timber.e(it) }
                    .toFlowable()
            }
        }
            .asFlowable()
            .map {
                // An empty game list is reported as Empty, not as a Success with no items.
                if (it is Resource.Success && it.data.isEmpty()) {
                    Resource.Empty()
                } else {
                    it
                }
            }
    }

    fun getLeaderboard(
        timePeriodType: String = "Weekly",
        matchType: String = "TenPin"
    ): Flowable<Resource<Leaderboard>> {
        // Emits once and completes, and never refreshes. API errors are returned as a Failure
        // value.
        return userRepository.getActiveSession()
            .flatMap {
                syncApi.getLeaderboard(
                    it.authToken,
                    timePeriodType,
                    matchType
                )
            }
            .map { it.bodyOrError() }
            .map<Resource<Leaderboard>> { Resource.Success(it) }
            .onErrorReturn { Resource.Failure(it) }
            .toFlowable()
    }

    fun getMatchByGame(game: Game): Flowable<Resource<Match>> {
        return object : RxNetworkBoundResource<Match, Match>(networkAvailability) {
            override fun saveCallResult(result: Match) {
                database.apply {
                    // The session is stored with insert rather than updateCurrentSession, unlike
                    // the current-match and join paths.
                    scoringSessions.insert(result.scoringSession)
                    players.insert(result.players)
                    games.insert(result.games)
                }
            }

            override fun loadFromDb(): Flowable<Match> {
                // The read is keyed by the game's session identifier. If no row matches, first()
                // throws NoSuchElementException, which the mapping below reports as Empty.
                return database.scoringSessions.findMatches(game.sessionIdentifier)
                    .map { it.first() }
                    .doOnError { Timber.e(it) }
            }

            override fun createCall(): Flowable<Response<Match>> {
                return userRepository
                    .getActiveSession()
                    .flatMap { session ->
                        syncApi.getMatch(session.authToken, game.sessionIdentifier)
                            .doOnError { Timber.e(it) }
                    }
                    .doOnError { Timber.e(it) }
                    .onErrorReturnItem(Response.success(Match()))
                    .toFlowable()
            }
        }
            .asFlowable()
            .map {
                when {
                    it is Resource.Failure && it.throwable is NoSuchElementException -> Resource.Empty()
                    it is Resource.Success && it.data.sessionIdentifier.isBlank() -> {
                        Resource.Empty()
                    }
                    else -> it
                }
            }
    }
}
