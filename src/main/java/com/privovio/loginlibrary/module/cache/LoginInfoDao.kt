/*
 * Room DAO over login_information that lists all rows, inserts by primary key and counts rows
 * whose stored column equals a value.
 */
package com.privovio.loginlibrary.module.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
internal interface LoginInfoDao {

    @Query("SELECT * FROM login_information")
    suspend fun queryAll(): List<LoginInfoEntity>

    @Query("SELECT COUNT(*) FROM login_information WHERE account = :account")
    suspend fun querySameAccount(account: String): Int

    /**
     * With REPLACE, an existing row with the same id is deleted and the new one inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(loginInfo: LoginInfoEntity)

    @Query("SELECT COUNT(*) FROM login_information WHERE password = :password")
    suspend fun querySamePassword(password: String): Int
}
