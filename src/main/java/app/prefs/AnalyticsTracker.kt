package app.prefs

import android.content.SharedPreferences

/**
 * The preferences file that the screens' progress is kept in.
 */
class AnalyticsTracker(val sharedPreferences: SharedPreferences)
