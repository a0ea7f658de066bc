/*
 * Room DAO over api_log whose read and delete share ORDER BY time, id LIMIT size.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.apilog.ApiLogEntity

/**
 * api_log 資料表：存入 API 紀錄、依存入先後取出與刪除，並刪除日期窗之外的紀錄
 */
@Dao
interface ApiLogDao {
    @Insert
    suspend fun insert(entity: ApiLogEntity)

    @Query("SELECT * FROM api_log ORDER BY time, id LIMIT :size")
    suspend fun getLogs(size: Int): List<ApiLogEntity>

    /**
     * Because the ordering matches getLogs, deleteLogs(n) after getLogs(n) removes the rows just
     * read, unless earlier-timed rows were inserted in between.
     */
    @Query("DELETE FROM api_log WHERE id IN (SELECT id FROM api_log ORDER BY time, id LIMIT :size)")
    suspend fun deleteLogs(size: Int)

    /**
     * 刪除早於日期窗的紀錄；三個值是 SQLite strftime 的參數，例如 "%s", "now", "-7 days"
     */
    @Query("DELETE FROM api_log WHERE time < CAST(strftime(:pattern, :now, :offset) AS INTEGER) * 1000")
    suspend fun deleteBefore(pattern: String, now: String, offset: String)
}
