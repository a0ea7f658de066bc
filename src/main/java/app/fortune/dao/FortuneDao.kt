/*
 * Room access to stored fortunes, choosing today's or tomorrow's row by matching created_at
 * against SQLite's date('now'), which yields a UTC 'YYYY-MM-DD' text, so created_at must be stored
 * in that form.
 */
package app.fortune.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.privovio.godofwealth2.model.persistence.FortuneEntity

@Dao
interface FortuneDao {
    @Query("SELECT * FROM `FortuneEntity` WHERE created_at = date('now')")
    suspend fun getTodayFortune(): FortuneEntity?

    @Query("SELECT * FROM `FortuneEntity` WHERE created_at = date('now', '+1 day')")
    suspend fun getTomorrowFortune(): FortuneEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(fortune: FortuneEntity): Long
}
