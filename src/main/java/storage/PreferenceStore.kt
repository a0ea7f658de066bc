package storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's private preferences file of the given name.
 */
class PreferenceStore(context: Context, name: String) :
    SharedPreferences by context.getSharedPreferences(name, Context.MODE_PRIVATE)
