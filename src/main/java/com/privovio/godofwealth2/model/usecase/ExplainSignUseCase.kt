/*
 * Holds the preferences, Gson and asset access used by the sign-explaining extension functions.
 */
package com.privovio.godofwealth2.model.usecase

import android.content.res.AssetManager
import com.google.gson.Gson
import app.prefs.SeekPreferences

class ExplainSignUseCase(
    val appPreferences: SeekPreferences,
    val gson: Gson,
    val assetManager: AssetManager
) {
}
