/*
 * Reads the device advertising ID through Google Play services and passes it to preferences under
 * "loginLibrary_aaid". Lookup failures are printed and swallowed, so callers of fetch never see
 * them. The lookup blocks, so fetch should run off the main thread.
 */
package com.privovio.loginlibrary.module.async

import android.content.Context
import com.privovio.loginlibrary.util.LoginPreferences
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.io.IOException

class AdvertisingIdFetcher(
        val context: Context,
        val preferences: LoginPreferences
) : Fetcher {

    override fun fetch() {
        // Stays empty if the lookup throws or returns a null id, and the check below then exits
        // without writing anything.
        var aaid: String = ""
        try {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            info.id?.let { id -> aaid = id }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: com.google.android.gms.common.GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        } catch (e: com.google.android.gms.common.GooglePlayServicesRepairableException) {
            e.printStackTrace()
        }
        if (aaid.isEmpty()) {
            return
        }
        preferences.putValue(aaid, "loginLibrary_aaid")
    }
}
