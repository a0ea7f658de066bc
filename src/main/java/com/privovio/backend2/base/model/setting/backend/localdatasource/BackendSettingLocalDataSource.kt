/*
 * Opens the private backend_setting preferences file; Android returns the same SharedPreferences
 * object for a file name within a process.
 */
package com.privovio.backend2.base.model.setting.backend.localdatasource

import android.content.Context
import android.content.SharedPreferences

/**
 * 後端設定存放處(SharedPreferences)，每個 BackendSetting 都讀寫這裡
 */
class BackendSettingLocalDataSource(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("backend_setting", Context.MODE_PRIVATE)
}
