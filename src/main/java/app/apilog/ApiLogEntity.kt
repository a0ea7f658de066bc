/*
 * Room entity for one row of table api_log, holding a nullable id key, a content string and a time
 * value.
 */
package app.apilog

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "api_log")
data class ApiLogEntity(
    @ColumnInfo(name = "id")
    @PrimaryKey
    val id: Long?,
    @ColumnInfo(name = "content")
    val content: String,
    @ColumnInfo(name = "time")
    val time: Long
)
