/*
 * Reads and writes three tokens in the shared preferences held by the data source, one key per
 * token. The access and identity tokens are stored as their wrappers' original content. When their
 * key is unset, they read back as a wrapper built from "{}". The refresh token is stored as a
 * plain string.
 */
package com.privovio.backend2.base.model.setting.jwt

import androidx.core.content.edit
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.jwt.localdatasource.JwtSettingLocalDataSource

/**
 * 權杖設定：存取、身分與刷新權杖，讀寫都經過 local data source
 */
class JwtSetting(private val localDataSource: JwtSettingLocalDataSource) {
    /**
     * Read from the data source on every access, so each property always works on the data
     * source's current preferences object.
     */
    private val preferences get() = localDataSource.preferences

    /**
     * Each setter uses the core-ktx edit block, which by default applies asynchronously rather
     * than committing.
     */
    var accessToken: AccessToken
        get() = AccessToken(preferences.getString("access_token", "{}")!!)
        set(value) = preferences.edit { putString("access_token", value.getOriginContent()) }

    var identityToken: IdentityToken
        get() = IdentityToken(preferences.getString("identity_token", "{}")!!)
        set(value) = preferences.edit { putString("identity_token", value.getOriginContent()) }

    var refreshToken: String
        get() = preferences.getString("refresh_token", "").orEmpty()
        set(value) = preferences.edit { putString("refresh_token", value) }
}
