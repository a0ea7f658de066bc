/*
 * Keeps the login library's settings (typed account and password, display name, user id, login
 * types and first-use flags) in one preference store named by KEY_PREFERENCES_NEW, behind a
 * process-wide singleton from getInstance. Building the instance runs two migrations in init:
 * values from the old plain and old encrypted stores are copied into the new store and the old
 * stores cleared, and three raw token entries, if all present, are handed to HttpClient and
 * removed. All reads and writes go through getPrefs, and writes use apply, so they land in memory
 * at once and on disk later.
 */
package com.privovio.loginlibrary.util

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken

import login.LoginType

import org.koin.core.context.GlobalContext

import network.HttpClient
import storage.PreferenceStore

/**
 * The constructor is private so every instance comes from getInstance, which keeps init's
 * migrations from running twice.
 */
class LoginPreferences private constructor(private val context: Context){
    companion object {
        private const val KEY_PREFERENCES_OLD = "login_library_sharedPreference_mainKey"
        private const val KEY_PREFERENCES_OLD_ENCRYPTED_PREFERENCES = "login_library_crypto_sharedPreference"
        private const val KEY_PREFERENCES_NEW = "login_library_sharedPreference_2"
        private const val OLD_KEY_USER_ACCOUNT_KEY = "loginLibrary_user_account"
        private const val OLD_KEY_USER_PASSWORD_KEY = "loginLibrary_user_password"
        private const val OLD_KEY_DEFAULT_SHOWN_NAME = "\u672a\u77e5"
        private const val KEY_AUTH_TOKEN_KEY = "loginLibrary_authToken"
        private const val KEY_USER_ACCOUNT_KEY = "loginLibrary_user_account"
        private const val KEY_USER_PASSWORD_KEY = "loginLibrary_user_password"
        private const val key_notificationToken = "loginLibrary_notificationToken"
        private const val key_aaid = "loginLibrary_aaid"
        private const val key_show_account_key = "loginLibrary_show_account_key"
        private const val key_show_uid_key = "loginLibrary_show_uid_key"
        private const val key_isFirstInBlankLoginPage = "loginLibrary_isFirstInBlankLoginPage"
        private const val key_isFirstUseAppKey = "loginLibrary_isFirstUseAppKey"
        private const val key_isLastTimeIsFirstUseAppKey = "loginLibrary_isLastTimeIsFirstUseAppKey"
        private const val key_latestLoginType = "loginLibrary_latestLoginType"
        private const val key_nowLoginType = "loginLibrary_nowLoginType"
        private const val key_isNeedAuthTokenMigration = "loginLibrary_isNeedAuthTokenMigration"

        /**
         * Volatile lets the unlocked first check in getInstance see an instance published by
         * another thread.
         */
        @Volatile
        private var instance: LoginPreferences? = null

        fun getInstance(context: Context): LoginPreferences =
                instance ?: synchronized(this) {
                    // The second null check inside the lock stops two racing threads from each
                    // building an instance; the application context is kept so the singleton does
                    // not hold on to an Activity.
                    instance ?: LoginPreferences(context = context.applicationContext).also { instance = it }
                }
    }

    /**
     * 目前使用的偏好設定
     */
    private val prefs: Lazy<SharedPreferences> = lazy {
        // Although lazy, this store is first touched by getPrefs inside init, so in practice it is
        // opened during construction.
        PreferenceStore(
            context = context,
            name = KEY_PREFERENCES_NEW)
    }

    init {
        // 遷移舊key到新key
        val oldPreferences = context.getSharedPreferences(KEY_PREFERENCES_OLD, Context.MODE_PRIVATE)
        val oldEncryptedPreferences = PreferenceStore(
            context = context,
            name = KEY_PREFERENCES_OLD_ENCRYPTED_PREFERENCES
        )
        // Migration runs when either old store holds any entry; since both are cleared at the end,
        // a later construction finds them empty and skips it.
        val isNeedMigration =
            oldEncryptedPreferences.all.isNotEmpty() || oldPreferences.all.isNotEmpty()
        if (isNeedMigration) {
            // Missing old values are written with their defaults (empty strings, true flags,
            // DEFAULT.value types), overwriting any value already in the new store under those
            // keys. The OLD_KEY account and password names are the same strings as
            // KEY_USER_ACCOUNT_KEY and KEY_USER_PASSWORD_KEY, so getUserAccount and
            // getUserPassword read the migrated values.
            getPrefs().edit()
                .putString(OLD_KEY_USER_ACCOUNT_KEY,
                        oldEncryptedPreferences.getString(OLD_KEY_USER_ACCOUNT_KEY, ""))
                .putString(OLD_KEY_USER_PASSWORD_KEY,
                        oldEncryptedPreferences.getString(OLD_KEY_USER_PASSWORD_KEY, ""))
                .putString(key_notificationToken,
                        oldPreferences.getString(key_notificationToken, ""))
                .putString(key_aaid,
                        oldPreferences.getString(key_aaid, ""))
                .putString(key_show_account_key,
                        oldEncryptedPreferences.getString(key_show_account_key, OLD_KEY_DEFAULT_SHOWN_NAME))
                .putString(key_show_uid_key,
                        oldEncryptedPreferences.getString(key_show_uid_key, ""))
                .putBoolean(key_isFirstInBlankLoginPage,
                        oldPreferences.getBoolean(key_isFirstInBlankLoginPage, true))
                .putBoolean(key_isFirstUseAppKey,
                        oldPreferences.getBoolean(key_isFirstUseAppKey, true))
                .putBoolean(key_isLastTimeIsFirstUseAppKey,
                        oldPreferences.getBoolean(key_isLastTimeIsFirstUseAppKey, true))
                .putInt(key_latestLoginType,
                        oldPreferences.getInt(key_latestLoginType, LoginType.DEFAULT.value))
                .putInt(key_nowLoginType,
                        oldPreferences.getInt(key_nowLoginType, LoginType.DEFAULT.value))
                .apply()
            // The auth token itself is not copied; only the isNeedAuthTokenMigration flag records
            // that one existed, and its value goes away with the old encrypted store cleared
            // below.
            val authToken = oldEncryptedPreferences.getString(KEY_AUTH_TOKEN_KEY, "")
            // 登入的token值不為空，則標記需要遷移token
            if (!authToken.isNullOrEmpty()) {
                getPrefs().edit()
                    .putBoolean(key_isNeedAuthTokenMigration, true)
                    .apply()
            }
            // Both clears come after the copy and the token check, since those steps read from the
            // old stores.
            oldPreferences.edit().clear().apply()
            oldEncryptedPreferences.edit().clear().apply()
        }

        val accessTokenKey = "access_token"
        val identityTokenKey = "identity_token"
        val refreshTokenKey = "refresh_token"
        // The patch runs only when all three token keys exist; with just one or two stored,
        // nothing is moved and those keys stay.
        val isNeedPatch = getPrefs().contains(accessTokenKey)
                && getPrefs().contains(identityTokenKey)
                && getPrefs().contains(refreshTokenKey)
        if(isNeedPatch) {
            val accessToken = getPrefs().getString(accessTokenKey, "")!!
            val identityToken = getPrefs().getString(identityTokenKey, "")!!
            val refreshToken = getPrefs().getString(refreshTokenKey, "")!!
            // 補救
            val httpClient = GlobalContext.get().get<HttpClient>()
            httpClient.setAccessToken(AccessToken(value = accessToken))
            httpClient.setIdentityToken(IdentityToken(value = identityToken))
            httpClient.setRefreshToken(refreshToken)

            // 刪除舊資料
            getPrefs().edit {
                remove(accessTokenKey)
                remove(identityTokenKey)
                remove(refreshTokenKey)
            }
        }

    }


    fun getPrefs(): SharedPreferences {
        return prefs.value
    }

    /**
     * 使用者所輸入的帳號。
     */
    fun getUserAccount(): String {
        // An account never stored comes back as an empty string, not null.
        val value = getPrefs().getString(KEY_USER_ACCOUNT_KEY, "")!!
        return value
    }

    fun setUserAccount(value: String) {
        getPrefs().edit().putString(KEY_USER_ACCOUNT_KEY, value).apply()
    }

    /**
     * 使用者所輸入的密碼。
     */
    fun getUserPassword(): String {
        val value = getPrefs().getString(KEY_USER_PASSWORD_KEY, "")!!
        return value
    }

    fun setUserPassword(value: String) {
        getPrefs().edit().putString(KEY_USER_PASSWORD_KEY, value).apply()
    }

    /**
     * 顯示用的帳號名稱。
     */
    fun setShowAccountKey(value: String) {
        getPrefs().edit().putString(key_show_account_key, value).apply()
    }

    /**
     * 對應的使用者id。
     */
    fun setShowUidKey(value: String) {
        getPrefs().edit().putString(key_show_uid_key, value).apply()
    }

    /**
     * 現在用於登入的方式。
     */
    fun setNowLoginType(type: LoginType) {
        // Login types are stored as their int value; getLatestLoginType maps the int back to a
        // LoginType.
        putValue(type.value, key_nowLoginType)
    }

    /**
     * 記錄上一次登入的方式類型。
     */
    fun setLatestLoginType(type: LoginType) {
        putValue(type.value, key_latestLoginType)
    }

    /**
     * 上一次登入的類型。
     */
    fun getLatestLoginType(): LoginType {
        // Example: a stored int equal to EMAIL.value returns EMAIL, while a missing key or an int
        // matching none of the listed types returns DEFAULT.
        var loginType = LoginType.DEFAULT
        val latestType = getPrefs().getInt(key_latestLoginType, LoginType.DEFAULT.value)

        // 找出數值對應的LoginType，找不到則為DEFAULT
        listOf(
            LoginType.AUTO,
            LoginType.EMAIL,
            LoginType.CELLPHONE,
            LoginType.FACEBOOK_LOGIN,
            LoginType.GUEST,
            LoginType.AUTO_GUEST,
            LoginType.LOGOUT,
            LoginType.FACEBOOK_REGISTER,
            LoginType.AUTO_EMAIL,
            LoginType.AUTO_FACEBOOK,
            LoginType.AUTO_CELLPHONE,
            LoginType.TO_REGISTER_CELLPHONE,
            LoginType.TO_REGISTER_EMAIL,
            LoginType.GOOGLE_LOGIN,
            LoginType.GOOGLE_REGISTER,
            LoginType.AUTO_GOOGLE)
            .forEach { type ->

                if (latestType == type.value) {

                    loginType = type

                    // This return leaves getLatestLoginType itself, not just the lambda, because
                    // forEach is inline; the first listed type with a matching value wins.
                    return loginType

                }

            }

        return loginType
    }

    /**
     * 上一次使用時是否為第一次使用 app。
     */
    var isLastTimeIsFirstUseApp: Boolean
        get() = getPrefs().getBoolean(key_isLastTimeIsFirstUseAppKey, true)
        set(value) = putValue(value, key_isLastTimeIsFirstUseAppKey)

    /**
     * 舊版的 authToken 是否還需遷移。
     */
    var isNeedAuthTokenMigration: Boolean
        get() = getPrefs().getBoolean(key_isNeedAuthTokenMigration, false)
        set(value) = putValue(value, key_isNeedAuthTokenMigration)

    /**
     * Guest login or not.
     */
    fun setGuestLogin(isGuest: Boolean) {
        // The key is a literal rather than a companion constant, so any reader must use the same
        // string.
        putValue(isGuest, "isGuestLogin")
    }

    /**
     * The branch is chosen by runtime type; a value of any other type, such as a Double or a Set,
     * matches no branch and nothing is written.
     */
    fun putValue(o: Any, key: String) {
        when (o) {
            is String -> {
                getPrefs().edit().putString(key, o).apply()
            }
            is Int -> {
                getPrefs().edit().putInt(key, o).apply()
            }
            is Long -> {
                getPrefs().edit().putLong(key, o).apply()
            }
            is Boolean -> {
                getPrefs().edit().putBoolean(key, o).apply()
            }
            is Float -> {
                getPrefs().edit().putFloat(key, o).apply()
            }
        }
    }
}
