/*
 * Room access for ScoringSession rows and the Match rows tied to them by sessionIdentifier. Reads
 * come back as Flowables, and updateCurrentSession() keeps a single session row by clearing the
 * table before it inserts.
 */
package com.zenletor.sync.passport.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zenletor.sync.passport.data.model.ScoringSession
import com.zenletor.sync.passport.syncapi.models.score.Match
import io.reactivex.Flowable

@Dao
abstract class ScoringSessionDao {

    @Query("SELECT * FROM ScoringSession")
    abstract fun all() : Flowable<List<ScoringSession>>

    /**
     * Filters on the match's own isConcluded flag, unlike currentMatches(), which goes by its
     * session's flag.
     */
    @Query("SELECT * FROM Match WHERE isConcluded IS 0")
    abstract fun allMatches() : Flowable<List<Match>>

    @Query(
        "SELECT * FROM Match " +
                "INNER JOIN ScoringSession ON ScoringSession.sessionIdentifier = Match.sessionIdentifier " +
                "WHERE ScoringSession.isConcluded IS 0"
    )
    abstract fun currentMatches() : Flowable<List<Match>>

    @Query("DELETE FROM ScoringSession")
    abstract fun deleteAll()

    @Query("SELECT * FROM ScoringSession WHERE sessionIdentifier IS :sessionIdentifier")
    abstract fun findAll(sessionIdentifier: String) : Flowable<List<ScoringSession>>

    @Query("SELECT * FROM Match WHERE sessionIdentifier IS :sessionIdentifier")
    abstract fun findMatches(sessionIdentifier: String) : Flowable<List<Match>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(scoringSession: ScoringSession)

    @Transaction
    open fun updateCurrentSession(scoringSession : ScoringSession) {
        deleteAll()
        insert(scoringSession)
    }
}
