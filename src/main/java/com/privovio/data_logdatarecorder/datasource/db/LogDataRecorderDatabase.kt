package com.privovio.data_logdatarecorder.datasource.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import dao.ApiLogDao
import app.apilog.ApiLogEntity
import datewindow.SeedValues
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Database(
    entities = [ApiLogEntity::class],
    version = 1
)
abstract class LogDataRecorderDatabase : RoomDatabase() {

    abstract fun logDataRecordDao(): ApiLogDao

    companion object {
        @Volatile
        private var instance: LogDataRecorderDatabase? = null

        /**
         * One database per process; the first call's date window is the one kept.
         */
        fun getInstance(context: Context, seedData: SeedValues): LogDataRecorderDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    LogDataRecorderDatabase::class.java,
                    "log_data_recorder.db"
                ).addCallback(OpenCallback(seedData)).build().also { instance = it }
            }
    }

    /**
     * 建立SQLite後會進入此方法
     */
    class OpenCallback(private val seedData: SeedValues) : RoomDatabase.Callback() {

        /**
         * Room calls onOpen on every open, so logs older than the date window are deleted each
         * time, off the calling thread via GlobalScope.
         */
        override fun onOpen(db: SupportSQLiteDatabase) {
            GlobalScope.launch {
                // If instance has not been assigned yet, nothing is deleted.
                instance?.logDataRecordDao()?.run {
                    val (pattern, now, offset) =
                        listOf(seedData.first, seedData.second, *seedData.rest).map { it.value }
                    deleteBefore(pattern, now, offset)
                }
            }
        }
    }
}
