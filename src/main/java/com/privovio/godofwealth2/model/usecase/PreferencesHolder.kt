/*
 * Only carries a preferences instance and has no behavior of its own.
 */
package com.privovio.godofwealth2.model.usecase

import app.prefs.SeekPreferences

class PreferencesHolder(val preferences: SeekPreferences)
