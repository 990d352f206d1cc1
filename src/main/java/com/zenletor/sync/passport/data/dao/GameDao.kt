/*
 * Room queries over Game rows, filtered by session or by match type and returned as Flowables that
 * emit again when the table changes.
 */
package com.zenletor.sync.passport.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenletor.sync.passport.syncapi.models.score.Game
import io.reactivex.Flowable

@Dao
abstract class GameDao {

    @Query(
        "SELECT * FROM Game " +
        "WHERE sessionIdentifier IS :sessionIdentifier"
    )
    abstract fun all(sessionIdentifier: String) : Flowable<List<Game>>

    @Query("DELETE FROM Game")
    abstract fun deleteAll()

    @Query("SELECT * FROM Game WHERE matchType IS :matchType")
    abstract fun findByMatchType(matchType: String) : Flowable<List<Game>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(games: List<Game>)
}
