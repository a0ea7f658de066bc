package com.privovio.data_logdatarecorder.datasource.db

import androidx.room.Database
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
    }

    /**
     * 建立SQLite後會進入此方法
     */
    class OpenCallback(private val seedData: SeedValues) : RoomDatabase.Callback() {

        /**
         * Room calls onOpen on every open, so these seed rows are inserted each time, off the
         * calling thread via GlobalScope.
         */
        override fun onOpen(db: SupportSQLiteDatabase) {
            GlobalScope.launch {
                // If instance has not been assigned yet, nothing is inserted.
                instance?.logDataRecordDao()?.run {
                    insert(listOf(seedData.first, seedData.second, *seedData.rest).map { it.value })
                }
            }
        }
    }
}
