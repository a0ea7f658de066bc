package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The private shared preferences file [preferencesKey]; [PreferenceEditor] edits it.
 */
class PreferenceStore(context: Context, preferencesKey: String) :
    SharedPreferences by context.getSharedPreferences(preferencesKey, Context.MODE_PRIVATE) {

    inner class PreferenceEditor : SharedPreferences.Editor by edit()
}
