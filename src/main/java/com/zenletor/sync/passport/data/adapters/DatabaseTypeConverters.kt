/*
 * Lets Room store Instant columns as strings by handing both directions to one shared
 * DateTimeAdapter.
 */
package com.zenletor.sync.passport.data.adapters

import androidx.room.TypeConverter
import com.zenletor.sync.passport.syncapi.converters.DateTimeAdapter
import org.threeten.bp.Instant

class DatabaseTypeConverters {

    private val dateTimeAdapter = DateTimeAdapter()

    @TypeConverter
    fun instantToString(instant: Instant?): String? {
        return dateTimeAdapter.toJson(instant)
    }

    @TypeConverter
    fun stringToInstant(timestamp: String?): Instant? {
        // A null column value returns null without reaching the adapter.
        return timestamp?.let { dateTimeAdapter.fromJson(it) }
    }
}
