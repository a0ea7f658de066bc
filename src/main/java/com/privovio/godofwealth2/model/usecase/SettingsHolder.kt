/*
 * Holds an analytics tracker under the name settings, with no behavior.
 */
package com.privovio.godofwealth2.model.usecase

import app.prefs.AnalyticsTracker

class SettingsHolder(val settings: AnalyticsTracker)
