/*
 * Room database over the FortuneEntity and Almanac tables at schema version 2, exposing one
 * accessor per DAO type. Room generates the implementation.
 */
package com.privovio.godofwealth2.model.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import com.privovio.godofwealth2.model.Almanac
import app.fortune.dao.AlmanacDao
import app.fortune.dao.FortuneDao

@Database(entities = [FortuneEntity::class, Almanac::class], version = 2)
abstract class FortuneDatabase : RoomDatabase() {

    abstract fun getLogDao(): FortuneDao
    abstract fun getFortuneDao(): AlmanacDao
}
