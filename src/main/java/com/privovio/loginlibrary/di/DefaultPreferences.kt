package com.privovio.loginlibrary.di

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's default SharedPreferences file, where the login library keeps the member profile.
 */
internal fun createDefaultPreferencesDataStore(context: Context): SharedPreferences =
    context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
