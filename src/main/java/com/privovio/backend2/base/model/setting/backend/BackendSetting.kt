/*
 * Each property reads or writes one key of the shared backend_setting preferences on every access,
 * caching nothing. Writes go through androidx edit, which applies asynchronously.
 */
package com.privovio.backend2.base.model.setting.backend

import androidx.core.content.edit
import com.privovio.backend2.base.model.setting.Platform
import com.privovio.backend2.base.model.setting.backend.localdatasource.BackendSettingLocalDataSource

/**
 * 後端設定：app id、client id、平台與後端網址，讀寫都經過 local data source，
 * 所以每次取得的新實例都看得到先前寫入的值
 */
class BackendSetting(private val localDataSource: BackendSettingLocalDataSource) {
    private val preferences get() = localDataSource.preferences

    /**
     * A missing app_id reads as 0.
     */
    var appId: Int
        get() = preferences.getInt("app_id", 0)
        set(value) = preferences.edit { putInt("app_id", value) }

    var clientId: String
        get() = preferences.getString("client_id", "").orEmpty()
        set(value) = preferences.edit { putString("client_id", value) }

    /**
     * A missing platform falls back to Android; a stored name that matches no constant makes
     * valueOf throw IllegalArgumentException.
     */
    var platform: Platform
        get() = Platform.valueOf(preferences.getString("platform", Platform.Android.name)!!)
        set(value) = preferences.edit { putString("platform", value.name) }

    var domainUrl: String
        get() = preferences.getString("domain_url", "").orEmpty()
        set(value) = preferences.edit { putString("domain_url", value) }
}
