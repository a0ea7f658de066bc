/*
 * Room access to almanac rows keyed by a solar_date text, which the wrappers build from Calendar
 * values with one shared date pattern. The range finders format both ends as date strings, wrap
 * the keyword for a substring LIKE match and pass them to a raw query on either the appropriate or
 * the avoid events column.
 */
package app.fortune.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.privovio.godofwealth2.model.Almanac
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Dao
abstract class AlmanacDao {
    private val lazyDateFormat = lazy { SimpleDateFormat("yyyy年MM月dd日", Locale.US) }

    /**
     * Hands out a clone of the lazily built formatter because SimpleDateFormat keeps mutable state
     * and is not thread-safe.
     */
    val dateFormat: SimpleDateFormat
        get() = lazyDateFormat.value.clone() as SimpleDateFormat

    @Query("SELECT * FROM almanac WHERE solar_date=:date")
    abstract fun findByDate(date: String): Almanac?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(almanac: Almanac): Long

    fun findAppropriateByDateRange(start: Calendar, end: Calendar, keyword: String): List<Almanac> {
        return queryAppropriateOfEvents(dateFormat.format(start.time), dateFormat.format(end.time), "%$keyword%")
    }

    /**
     * Both bounds are inclusive and are compared as text, which follows date order because the
     * pattern zero-pads month and day.
     */
    @Query(
        """
        SELECT * FROM almanac 
        WHERE solar_date>=:start 
        AND solar_date<=:end
        AND appropriate_of_events like :keyword
        """
    )
    abstract fun queryAppropriateOfEvents(start: String, end: String, keyword: String): List<Almanac>

    fun findAvoidByDateRange(start: Calendar, end: Calendar, keyword: String): List<Almanac> {
        return queryAvoidOfEvents(dateFormat.format(start.time), dateFormat.format(end.time), "%$keyword%")
    }

    @Query(
        """
        SELECT * FROM almanac 
        WHERE solar_date>=:start 
        AND solar_date<=:end
        AND avoid_of_events like :keyword
        """
    )
    abstract fun queryAvoidOfEvents(start: String, end: String, keyword: String): List<Almanac>
}
