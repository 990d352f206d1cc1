/*
 * Room access for Player rows: stream all players or only those matching one player and one
 * session, clear the table, and upsert one player or many.
 */
package com.zenletor.sync.passport.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenletor.sync.passport.data.model.Player
import io.reactivex.Flowable

@Dao
abstract class PlayerDao {

    @Query("SELECT * FROM Player")
    abstract fun all() : Flowable<List<Player>>

    @Query(
        "SELECT * FROM Player " +
        "WHERE playerIdentifier IS :playerIdentifier " +
        "AND sessionIdentifier IS :sessionIdentifier"
    )
    abstract fun findAll(playerIdentifier: String, sessionIdentifier: String) : Flowable<List<Player>>

    @Query("DELETE FROM Player")
    abstract fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(players: List<Player>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(players: Player)
}
