package com.privovio.loginlibrary.module.cache

import androidx.room.RoomDatabase

/**
 * Callback handed to the login cache database builder; the database needs no work on create or open.
 */
internal class LoginCacheDatabaseCallback : RoomDatabase.Callback()
