/*
 * Reads and writes the "system music" and "system sound" switches in stored preferences on the IO
 * dispatcher, and both switches read as on until first set.
 */
package com.privovio.godofwealth2.model.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.prefs.SeekPreferences

class SettingUseCase(private val settings: SeekPreferences) {

    suspend fun isSystemMusicEnable(): Boolean = withContext(Dispatchers.IO) {
        settings.prefs.getBoolean("system_music_enable", true)
    }

    /**
     * Param isEnable is new state of "system music".
     */
    suspend fun setSystemMusicEnable(isEnable: Boolean) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // read right after this sees the new state.
        withContext(Dispatchers.IO) {
            settings.prefs.edit().putBoolean("system_music_enable", isEnable).apply()
        }
    }

    suspend fun isSystemSoundEnable(): Boolean = withContext(Dispatchers.IO) {
        settings.prefs.getBoolean("system_sound_enable", true)
    }

    /**
     * Param isEnable is new state of "system sound".
     */
    suspend fun setSystemSoundEnable(isEnable: Boolean) {
        withContext(Dispatchers.IO) {
            settings.prefs.edit().putBoolean("system_sound_enable", isEnable).apply()
        }
    }
}
