/*
 * Room row for one cached login, with the account, password and time_stamp columns each indexed.
 * Through the crypto DAO the credential columns hold encoded text. withCredentials copies a row,
 * keeping id and timeStamp but swapping in new credential values, so the crypto DAO can move
 * between plain and encoded forms.
 */
package com.privovio.loginlibrary.module.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "login_information")
internal data class LoginInfoEntity(
        @PrimaryKey
        @ColumnInfo(name = "id") val id: Long?,
        @ColumnInfo(name = "account", index = true) val account: String,
        @ColumnInfo(name = "password", index = true) val password: String,
        @ColumnInfo(name = "time_stamp", index = true) val timeStamp: Long
) {
    companion object {
        fun withCredentials(entity: LoginInfoEntity, account: String, password: String): LoginInfoEntity {
            return LoginInfoEntity(
                    id = entity.id,
                    account = account,
                    password = password,
                    timeStamp = entity.timeStamp
            )
        }
    }

}
