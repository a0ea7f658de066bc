/*
 * Keeps a MemberProfileData in SharedPreferences, one key per field, and keeps
 * MemberProfileManager's in-memory profile in line with it. Construction reads the stored profile
 * into manager.memberProfile, so the manager has a value before any update call. update takes a
 * CacheUpdateAction: Fetch, Login and Refresh ask the manager for a profile and store it,
 * BindCellphone edits the in-memory profile and stores it, Restore copies stored values back into
 * the manager, and Migrate stores a given profile without touching the manager. readProfile and
 * writeProfile must use the same key and type for each field.
 */
package com.privovio.loginlibrary.util

import android.content.SharedPreferences
import com.privovio.loginlibrary.module.manager.MemberProfileManager
import login2.MemberProfileData

class MemberProfileCache(
    private val preferences: SharedPreferences,
    private val manager: MemberProfileManager
) {
    /**
     * With empty preferences the manager gets defaults: memberPk -1, channelId -1, empty strings,
     * false flags, and null fbEmail and channelImagePath.
     */
    init {
        manager.memberProfile = readProfile(preferences)
    }

    /**
     * Exposes the same manager that update writes into, so callers see its changes.
     */
    val memberProfileManager: MemberProfileManager get() = manager

    /**
     * Each getter's default is the value when the key was never written; ?: "" turns a null string
     * into an empty one, while fbEmail and channelImagePath stay nullable. Reading a key with
     * another type than it was written with throws ClassCastException.
     */
    private fun readProfile(preferences: SharedPreferences): MemberProfileData {
        val memberPk = preferences.getInt(LOGIN_LIBRARY_MEMBER_PROFILE_MEMBER_PK_KEY, -1)
        val nickName = preferences.getString(LOGIN_LIBRARY_MEMBER_PROFILE_NICK_NAME_KEY, "") ?: ""
        val headImagePath =
            preferences.getString(LOGIN_LIBRARY_MEMBER_PROFILE_HEAD_IMAGE_PATH_KEY, "") ?: ""
        val hasBindingLoginEmail =
            preferences.getBoolean(LOGIN_LIBRARY_MEMBER_PROFILE_HAS_BINDING_LOGIN_EMAIL_KEY, false)
        val loginEmail = preferences
            .getString(
                LOGIN_LIBRARY_MEMBER_PROFILE_LOGIN_EMAIL_KEY,
                ""
            ) ?: ""
        val hasUnverifiedContactEmail =
            preferences.getBoolean(
                LOGIN_LIBRARY_MEMBER_PROFILE_HAS_UNVERIFIED_CONTACT_EMAIL_KEY,
                false
            )
        val contactEmail = preferences
            .getString(
                LOGIN_LIBRARY_MEMBER_PROFILE_CONTACT_EMAIL_KEY,
                ""
            ) ?: ""
        val hasBindFb =
            preferences.getBoolean(LOGIN_LIBRARY_MEMBER_PROFILE_HAS_BIND_FB_KEY, false)
        val fbUrl =
            preferences.getString(LOGIN_LIBRARY_MEMBER_PROFILE_FB_URL_KEY, "") ?: ""
        // putString with null removes the key, so a null fbEmail written by writeProfile reads
        // back here as the null default.
        val fbEmail = preferences.getString(
            LOGIN_LIBRARY_MEMBER_PROFILE_FB_EMAIL_KEY,
            null
        )
        val isUseFbImage =
            preferences.getBoolean(LOGIN_LIBRARY_MEMBER_PROFILE_IS_USE_FB_IMAGE_KEY, false)
        val fbImagePath =
            preferences.getString(LOGIN_LIBRARY_MEMBER_PROFILE_FB_IMAGE_PATH_KEY, "") ?: ""
        val hasBindingCellphone =
            preferences.getBoolean(LOGIN_LIBRARY_MEMBER_PROFILE_HAS_BINDING_CELLPHONE_KEY, false)
        val cellphone = preferences.getString(LOGIN_LIBRARY_MEMBER_PROFILE_CELLPHONE_KEY, "") ?: ""
        val registerTime =
            preferences.getString(LOGIN_LIBRARY_MEMBER_PROFILE_REGISTER_TIME_KEY, "") ?: ""
        // channelId is stored as a Long; the -1 default is widened to -1L.
        val channelId = preferences
            .getLong(
                LOGIN_LIBRARY_MEMBER_PROFILE_CHANNELID_KEY,
                -1
            )
        val channelImagePath = preferences
            .getString(
                LOGIN_LIBRARY_MEMBER_PROFILE_CHANNEL_IMAGE_PATH_KEY,
                null
            )
        return MemberProfileData(
            memberPk = memberPk,
            nickName = nickName,
            headImagePath = headImagePath,
            hasBindingLoginEmail = hasBindingLoginEmail,
            loginEmail = loginEmail,
            hasUnverifiedContactEmail = hasUnverifiedContactEmail,
            contactEmail = contactEmail,
            hasBindFb = hasBindFb,
            fbUrl = fbUrl,
            fbEmail = fbEmail,
            isUseFbImage = isUseFbImage,
            fbImagePath = fbImagePath,
            hasBindingCellphone = hasBindingCellphone,
            cellphone = cellphone,
            registerTime = registerTime,
            channelId = channelId,
            channelImagePath = channelImagePath
        )
    }

    /**
     * All fields go through one editor; apply() updates the in-memory preferences at once and
     * writes to disk in the background, so a readProfile right after sees the new values.
     */
    private fun writeProfile(
        preferences: SharedPreferences,
        profile: MemberProfileData
    ) {
        val editor = preferences.edit()
        editor.putInt(LOGIN_LIBRARY_MEMBER_PROFILE_MEMBER_PK_KEY, profile.memberPk)
        editor.putString(LOGIN_LIBRARY_MEMBER_PROFILE_NICK_NAME_KEY, profile.nickName)
        editor.putString(LOGIN_LIBRARY_MEMBER_PROFILE_HEAD_IMAGE_PATH_KEY, profile.headImagePath)
        editor.putBoolean(
            LOGIN_LIBRARY_MEMBER_PROFILE_HAS_BINDING_LOGIN_EMAIL_KEY,
            profile.hasBindingLoginEmail
        )
        editor.putString(LOGIN_LIBRARY_MEMBER_PROFILE_LOGIN_EMAIL_KEY, profile.loginEmail)
        editor.putBoolean(
            LOGIN_LIBRARY_MEMBER_PROFILE_HAS_UNVERIFIED_CONTACT_EMAIL_KEY,
            profile.hasUnverifiedContactEmail
        )
        editor.putString(LOGIN_LIBRARY_MEMBER_PROFILE_CONTACT_EMAIL_KEY, profile.contactEmail)
        editor.putBoolean(LOGIN_LIBRARY_MEMBER_PROFILE_HAS_BIND_FB_KEY, profile.hasBindFb)
        editor.putString(LOGIN_LIBRARY_MEMBER_PROFILE_FB_URL_KEY, profile.fbUrl)
        editor.putString(LOGIN_LIBRARY_MEMBER_PROFILE_FB_EMAIL_KEY, profile.fbEmail)
        editor.putBoolean(LOGIN_LIBRARY_MEMBER_PROFILE_IS_USE_FB_IMAGE_KEY, profile.isUseFbImage)
        editor.putString(LOGIN_LIBRARY_MEMBER_PROFILE_FB_IMAGE_PATH_KEY, profile.fbImagePath)
        editor.putBoolean(
            LOGIN_LIBRARY_MEMBER_PROFILE_HAS_BINDING_CELLPHONE_KEY,
            profile.hasBindingCellphone
        )
        editor.putString(LOGIN_LIBRARY_MEMBER_PROFILE_CELLPHONE_KEY, profile.cellphone)
        editor.putString(LOGIN_LIBRARY_MEMBER_PROFILE_REGISTER_TIME_KEY, profile.registerTime)
        editor.putLong(LOGIN_LIBRARY_MEMBER_PROFILE_CHANNELID_KEY, profile.channelId)
        editor.putString(
            LOGIN_LIBRARY_MEMBER_PROFILE_CHANNEL_IMAGE_PATH_KEY,
            profile.channelImagePath
        )
        editor.apply()
    }

    /**
     * Writes the profile to the preferences; manager.memberProfile keeps its value until a Restore.
     */
    fun writeProfile(profile: MemberProfileData) = writeProfile(preferences, profile)

    /**
     * Each subclass selects one branch of update; that when is exhaustive over this sealed class,
     * so a new subclass needs a new branch there.
     */
    sealed class CacheUpdateAction {
        // Handled by storing the profile returned by manager.getCellPhoneAccountInfo().
        object Refresh : CacheUpdateAction()

        /**
         * 手機綁定過後，更新cache中的手機號碼
         */
        data class BindCellphone(val cellphone: String) : CacheUpdateAction()

        /**
         * 從cache中回復
         */
        object Restore : CacheUpdateAction()

        /**
         * 透過登入更新會員資訊(memberPk)
         */
        data class Login(val memberPk: Int) : CacheUpdateAction()

        /**
         * 從服務中更新會員資訊
         */
        object Fetch : CacheUpdateAction()

        /**
         * 強制將新的會員資訊寫入cache
         */
        data class Migrate(val data: MemberProfileData) : CacheUpdateAction()
    }

    /**
     * 更新Cache
     */
    suspend fun update(action: CacheUpdateAction): Result<Unit> {
        // Manager failures come back as a failed Result rather than a throw; on success the value
        // is Unit, as writeProfile returns Unit.
        return when (action) {
            is CacheUpdateAction.BindCellphone -> {
                // The profile is written first and assigned to the manager only after writing
                // succeeds; if copy or writing throws, runCatching returns the failure and
                // manager.memberProfile is unchanged. With cellphone "123" the copy has
                // hasBindingCellphone true and cellphone "123", other fields as before.
                runCatching {
                    val memberProfile = manager
                        .memberProfile
                        .copy(hasBindingCellphone = true, cellphone = action.cellphone)
                    writeProfile(
                        preferences = preferences,
                        profile = memberProfile
                    )
                    manager.memberProfile = memberProfile
                }
            }
            is CacheUpdateAction.Fetch -> {
                // A failure from the manager passes through mapCatching unchanged and nothing is
                // written; on success the fetched profile is stored, and a throw while storing
                // becomes a failure. This branch does not assign manager.memberProfile itself.
                manager.getMemberProfileFromService()
                    .mapCatching { writeProfile(preferences, it) }
            }
            is CacheUpdateAction.Login -> {
                // Same pattern as Fetch, storing the profile from updateFromLogin for the given
                // memberPk.
                manager.updateFromLogin(memberPk = action.memberPk)
                    .mapCatching { writeProfile(preferences, it) }
            }
            CacheUpdateAction.Restore -> {
                // Replaces the in-memory profile with the stored one, dropping any in-memory
                // change that was not written; with nothing stored it gets readProfile's defaults.
                manager.memberProfile = readProfile(preferences)
                Result.success(Unit)
            }
            is CacheUpdateAction.Refresh -> {
                // Same pattern as Fetch.
                manager.getCellPhoneAccountInfo()
                    .mapCatching { writeProfile(preferences, it) }
            }

            is CacheUpdateAction.Migrate -> {
                // Only the preferences change; manager.memberProfile keeps its old value until a
                // Restore. An exception from writing is not caught here and reaches the caller.
                writeProfile(
                    preferences = preferences,
                    profile = action.data
                )
                Result.success(Unit)
            }
        }
    }

    companion object {
        /**
         * These strings are the stored keys; renaming one leaves values saved under the old key
         * unread, and readProfile then returns the default.
         */
        private const val LOGIN_LIBRARY_MEMBER_PROFILE_MEMBER_PK_KEY =
            "login_library_member_profile_member_pk_key"
        private const val LOGIN_LIBRARY_MEMBER_PROFILE_NICK_NAME_KEY =
            "login_library_member_profile_nick_name_key"
        private const val LOGIN_LIBRARY_MEMBER_PROFILE_HEAD_IMAGE_PATH_KEY =
            "login_library_member_profile_head_image_path_key"
        private const val LOGIN_LIBRARY_MEMBER_PROFILE_HAS_BINDING_LOGIN_EMAIL_KEY =
            "login_library_member_profile_has_binding_login_email_key"
        private const val LOGIN_LIBRARY_MEMBER_PROFILE_LOGIN_EMAIL_KEY =
            "login_library_member_profile_login_email_key"
        private const val LOGIN_LIBRARY_MEMBER_PROFILE_HAS_UNVERIFIED_CONTACT_EMAIL_KEY =
            "login_library_member_profile_has_unverified_contact_email_key"
        private const val LOGIN_LIBRARY_MEMBER_PROFILE_CONTACT_EMAIL_KEY =
            "login_library_member_profile_constact_email_key"
        private const val LOGIN_LIBRARY_MEMBER_PROFILE_HAS_BIND_FB_KEY =
            "login_library_member_profile_has_bind_fb_key"
        private const val LOGIN_LIBRARY_MEMBER_PROFILE_FB_URL_KEY =
            "login_library_member_profile_fb_url_key"
        private const val LOGIN_LIBRARY_MEMBER_PROFILE_FB_EMAIL_KEY =
            "login_library_member_profile_fb_email_key"
        private const val LOGIN_LIBRARY_MEMBER_PROFILE_IS_USE_FB_IMAGE_KEY =
            "login_library_member_profile_is_use_fb_image_key"
        private const val LOGIN_LIBRARY_MEMBER_PROFILE_FB_IMAGE_PATH_KEY =
            "login_library_member_profile_fb_image_path_key"
        private const val LOGIN_LIBRARY_MEMBER_PROFILE_HAS_BINDING_CELLPHONE_KEY =
            "login_library_member_profile_has_binding_cellphone_key"
        private const val LOGIN_LIBRARY_MEMBER_PROFILE_CELLPHONE_KEY =
            "login_library_member_profile_cellphone_key"
        private const val LOGIN_LIBRARY_MEMBER_PROFILE_REGISTER_TIME_KEY =
            "login_library_member_profile_register_time_key"
        private const val LOGIN_LIBRARY_MEMBER_PROFILE_CHANNELID_KEY =
            "login_library_member_profile_channelId_key"
        private const val LOGIN_LIBRARY_MEMBER_PROFILE_CHANNEL_IMAGE_PATH_KEY =
            "login_library_member_profile_channelImagePath_key"
    }
}
