/*
 * Handles a broadcast whose extras carry ComponentName values: each one is resolved through
 * PackageManager to an application label, and when the label is non-empty a share event is
 * dispatched. Depending on the integer "tag" extra, a flag and a month-day stamp are also stored
 * in the "local_sp" preferences. The receiver unregisters itself at the end, so each registration
 * handles one broadcast.
 */
package com.privovio.godofwealth2.view.forum

import analytics2.BuyClickWindowEventNames
import analytics2.HowToLightUpVipEventNames
import analytics2.ShareEventNames
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.edit
import com.privovio.godofwealth2.model.userlog.UserLogger
import logging.AppLogger
import app.prefs.SeekPreferences
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ApplicationSelectorReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val preferences = context.getSharedPreferences("local_sp", Context.MODE_PRIVATE)
        val fortunePref = SeekPreferences(preferences)

        // 先取出 tag
        val tag = intent.extras?.getInt("tag")

        if (intent.extras != null) {
            // Every key is visited, including "tag" itself; an Int value fails the ComponentName
            // cast and a null value fails the !!, and both throw into the catch below, so that key
            // is skipped.
            for (key in intent.extras?.keySet() ?: setOf()) {
                try {
                    val targetedShareIntent = intent.extras!!.get(key) as ComponentName?
                    val packageName = targetedShareIntent!!.packageName
                    val packageManager = context.packageManager
                    // An uninstalled package makes this throw NameNotFoundException, which the
                    // same catch absorbs.
                    val applicationInfo = packageManager.getApplicationInfo(
                        packageName,
                        PackageManager.GET_META_DATA
                    )
                    val applicationName = packageManager.getApplicationLabel(applicationInfo).toString()
                    if (applicationName.isNotEmpty()) {
                        // "MMdd" gives month and day only, e.g. 5 March becomes "0305", computed
                        // in the device's default time zone.
                        val sdf = SimpleDateFormat("MMdd", Locale.TAIWAN)
                        val currentDate = Calendar.getInstance(Locale.TAIWAN).clone() as Calendar
                        val dateString = sdf.format(currentDate.time)

                        // Only one branch can match a single int. Each edit block is applied
                        // separately, so the flag and the stamp are two independent writes.
                        if (tag != null && tag == 10089) {
                            fortunePref.prefs.edit { putBoolean("has_shared_seek", true) }
                            fortunePref.prefs.edit { putString("last_share_seek_content_time", dateString) }
                            UserLogger.dispatchEvent(HowToLightUpVipEventNames(7))
                        }

                        if (tag != null && tag == 10077) {
                            fortunePref.prefs.edit { putBoolean("is_fortune_unlock_today", true) }
                            fortunePref.prefs.edit { putString("last_fortune_unlock_time", dateString) }
                            UserLogger.dispatchEvent(BuyClickWindowEventNames(3))
                        }

                        // Shares the "last_fortune_unlock_time" key with the branch above and
                        // differs only in which boolean it sets.
                        if (tag != null && tag == 10078) {
                            fortunePref.prefs.edit { putBoolean("is_fortune_unlock_tomorrow", true) }
                            fortunePref.prefs.edit { putString("last_fortune_unlock_time", dateString) }
                            UserLogger.dispatchEvent(BuyClickWindowEventNames(3))
                        }

                        // Dispatched for every resolved component with a non-empty label, whatever
                        // the tag.
                        UserLogger.dispatchEvent(ShareEventNames(3))
                    }
                    AppLogger.debug("ApplicationName : $applicationName")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Runs even when there were no extras; it needs the receiver to have been registered with
        // registerReceiver on this same context, otherwise Android throws
        // IllegalArgumentException.
        context.unregisterReceiver(this)
    }
}
