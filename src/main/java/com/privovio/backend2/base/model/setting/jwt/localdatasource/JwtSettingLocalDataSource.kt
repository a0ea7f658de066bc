/*
 * Opens the app-private shared preferences file jwt_setting once per instance and exposes it for
 * token storage.
 */
package com.privovio.backend2.base.model.setting.jwt.localdatasource

import android.content.Context
import android.content.SharedPreferences

/**
 * 權杖存放處(SharedPreferences)，每個 JwtSetting 都讀寫這裡
 */
class JwtSettingLocalDataSource(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("jwt_setting", Context.MODE_PRIVATE)
}
