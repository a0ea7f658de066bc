/*
 * Provides the v2 member-profile PreferenceStore and, while its migration flag is unset, copies
 * member data from the older SharedPreferences file into it. The v1 profile is read through a
 * manager wrapped by a throwaway cache over the old file. It is then written as a Migrate update
 * through a second cache over the new store. Afterwards the old file is cleared and a flag is
 * stored, so later resolutions return the store untouched.
 */
package com.privovio.loginlibrary.di

import android.content.SharedPreferences
import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.loginlibrary.module.manager.MemberProfileManager
import com.privovio.loginlibrary.module.provider.data.MemberProfileDataProvider
import com.privovio.loginlibrary.util.MemberProfileCache
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import preferences.PreferenceStore

internal val SharedPreferencesDefinition: Definition<PreferenceStore> = {

    val newMemberProfileCache = PreferenceStore(
        context = androidContext(),
        preferencesKey = "loginLibrary_member_profile_sharedPreferences_key_v2"
    )

    val hadMigrateV1 = newMemberProfileCache.getBoolean("login_library_had_migrate_v1", false)

    if (!hadMigrateV1) {
        val oldSharedPreferences: SharedPreferences =
            androidContext().getSharedPreferences("loginLibrary_member_profile_sharedPreferences_key", 0)

        // v1Data is read from this manager only after the old-format cache below has been
        // constructed around it, so these statements must stay in this order.
        val v1Manager = MemberProfileManager(
            memberProfileProvider = MemberProfileDataProvider(
                commonService = get<CommonWeb>(),
                cellphoneService = get<CellphoneWeb>()
            )
        )
        // 建立舊版快取以載入舊版會員資料
        MemberProfileCache(
            preferences = oldSharedPreferences,
            manager = v1Manager
        )
        val v1Data = v1Manager.memberProfile

        // The v2 cache gets its own manager and provider, separate from the v1 ones, and writes
        // into the new store rather than the old file.
        val migrate = MigrateV1DataCoroutine(
            v2Cache = MemberProfileCache(
                preferences = newMemberProfileCache,
                manager = MemberProfileManager(
                    memberProfileProvider = MemberProfileDataProvider(
                        commonService = get<CommonWeb>(),
                        cellphoneService = get<CellphoneWeb>()
                    )
                )
            ),
            v1Data = v1Data
        )

        // Blocks the thread resolving this definition until the update finishes. The returned
        // Result is not checked, so the steps below run whether or not the update succeeded.
        runBlocking(EmptyCoroutineContext) { migrate.run() }

        // The old file is emptied only after the migration call has returned, so the v1 data stays
        // readable until then.
        oldSharedPreferences.edit().clear().apply()
        // Storing the flag makes the check at the top of this definition false on later
        // resolutions, which then return the store without migrating.
        val editor = newMemberProfileCache.PreferenceEditor()
        editor.putBoolean("login_library_had_migrate_v1", true)
        editor.apply()
    }

    newMemberProfileCache
}
