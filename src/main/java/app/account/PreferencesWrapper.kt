/*
 * Holds one SharedPreferences instance, exposed through a public read-only property.
 */
package app.account

import android.content.SharedPreferences

class PreferencesWrapper(
  val preferences: SharedPreferences
)
