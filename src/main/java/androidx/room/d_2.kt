/*
 * Runs deferred work from three untyped arguments, cast according to kind. Kind 1 does most of it
 * in order. It reads any cached app settings and fetches fresh settings and gatekeepers, saving
 * both to SharedPreferences. Then it warns about a processing restriction, starts event logging
 * when the context is an Application, and records the load state before notifying listeners. Kind
 * 3 handles an intent and completes the given task whether or not handling succeeds.
 */
package androidx.room

import analytics.ActivityLifecycleTracker
import analytics.AutoLogger
import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import attribution.AttributionChecker
import attribution.AttributionRunnable
import callbacks.CallbackHost
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import events.EventLoggerImpl
import events.EventQueue
import events.EventStore
import events.EventsRunnable
import org.json.JSONException
import org.json.JSONObject
import app.runtime.FacebookAvailability
import app.runtime.FacebookConfig
import runtime.SdkException
import sdk.AppSettings
import sdk.AppSettingsManager
import sdk.FeatureManager
import sdk.GateKeepersManager
import sdk.TextUtil

/**
 * The meaning of first, second and third depends on kind; a mismatch fails with
 * ClassCastException.
 */
class d_2(val first: Any,
          val second: Any,
          val third: Any,
          val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> QueryInterceptorDatabase.r(
                first as QueryInterceptorDatabase,
                second as String,
                third as Array<Any>
            )
            1 -> {
                val context = first as Context
                val settingsKey = second as String
                val applicationId = third as String
                // Only the cached copy is stored here. The fresh response parsed below is not
                // assigned, so the restriction warning always comes from the previous cache.
                var settings: AppSettings? = null
                val sharedPreferences = context.getSharedPreferences(
                    "com.facebook.internal.preferences.APP_SETTINGS",
                    0
                )
                // A missing or empty entry skips parsing, and malformed JSON becomes null and is
                // ignored instead of failing the run.
                val cachedSettings = sharedPreferences.getString(settingsKey, null)
                if (!TextUtil.isNullOrEmpty(cachedSettings)) {
                    if (cachedSettings == null) {
                        throw IllegalStateException("Required value was null.")
                    }
                    val cachedJson: JSONObject? = try {
                        JSONObject(cachedSettings)
                    } catch (e: JSONException) {
                        null
                    }
                    if (cachedJson != null) {
                        settings = AppSettingsManager.parseAppSettings(applicationId, cachedJson)
                    }
                }
                // The fresh response is parsed, its return value discarded, and then saved under
                // the same key, replacing the cache for the next run.
                val response = AppSettingsManager.requestSettings()
                AppSettingsManager.parseAppSettings(applicationId, response)
                sharedPreferences.edit().putString(settingsKey, response.toString()).apply()
                if (settings != null) {
                    val message = settings.coreEventProcessingRestrictingMessage
                    // The shared flag is set before logging, so the warning is printed at most
                    // once while the flag stays true.
                    if (!AppSettingsManager.restrictionLogged && message != null && message.length > 0) {
                        AppSettingsManager.restrictionLogged = true
                        Log.w(AppSettingsManager.TAG, message)
                    }
                }
                val gateKeepers = GateKeepersManager.requestGateKeepers()
                val gateKeepersContext = FacebookConfig.getApplicationContext()
                val gateKeepersKey = android.support.v4.media.a_2.h(
                    arrayOf<Any>(applicationId), 1,
                    "com.facebook.internal.APP_GATEKEEPERS.%s", "java.lang.String.format(format, *args)"
                )
                gateKeepersContext.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0).edit()
                    .putString(gateKeepersKey, gateKeepers.toString()).apply()
                GateKeepersManager.parseGateKeepers(applicationId, gateKeepers)
                val sdkContext = FacebookConfig.getApplicationContext()
                val appId = FacebookConfig.getApplicationId()
                // When the availability check fails, activation is skipped entirely, yet the load
                // state below is still recorded.
                if (FacebookAvailability.isAvailable()) {
                    if (sdkContext is Application) {
                        val application = sdkContext
                        if (!FacebookConfig.isInitialized()) {
                            throw SdkException("The Facebook sdk must be initialized before calling activateApp")
                        }
                        // If the event queue is not yet set up, the scheduler is created when no
                        // executor exists. EventsRunnable(0) then runs on that executor, which
                        // throws IllegalStateException if it is still null.
                        if (!EventQueue.initialized) {
                            if (EventLoggerImpl.backgroundExecutor == null) {
                                EventLoggerImpl.Scheduler.initialize()
                            }
                            val executor = EventLoggerImpl.backgroundExecutor
                                ?: throw IllegalStateException("Required value was null.")
                            executor.execute(EventsRunnable(0))
                        }
                        if (!EventStore.initialized.get()) {
                            EventStore.initialize()
                        }
                        val applicationContext = application.applicationContext
                        // A null application context skips both executor tasks, but lifecycle
                        // tracking still starts.
                        if (applicationContext != null) {
                            FacebookConfig.getExecutor().execute(
                                androidx.core.content.res.a_2(
                                    4,
                                    applicationContext,
                                    appId
                                )
                            )
                            if (FeatureManager.isEnabled(FeatureManager.Feature.OnDeviceEventProcessing) &&
                                AttributionChecker.isEnabled()
                            ) {
                                val attributionContext = FacebookConfig.getApplicationContext()
                                FacebookConfig.getExecutor().execute(
                                    AttributionRunnable(
                                        attributionContext,
                                        "com.facebook.sdk.attributionTracking",
                                        appId,
                                        0
                                    )
                                )
                            }
                        }
                        ActivityLifecycleTracker.startTracking(application, appId)
                    } else {
                        Log.w(
                            AutoLogger.TAG,
                            "Automatic logging of basic events will not happen, because FacebookSdk.getApplicationContext() returns object that is not instance of android.app.Application. Make sure you call FacebookSdk.sdkInitialize() from Application class and pass application context."
                        )
                    }
                }
                // The state is SUCCESS only if parsing put applicationId into settingsMap,
                // otherwise ERROR, and listeners hear either result. An exception thrown earlier
                // skips both steps.
                AppSettingsManager.loadingState.set(
                    if (AppSettingsManager.settingsMap.containsKey(applicationId)) AppSettingsManager.LoadState.SUCCESS
                    else AppSettingsManager.LoadState.ERROR
                )
                AppSettingsManager.notifyListeners()
            }
            2 -> {
                first as CallbackHost.Listener
                throw NullPointerException()
            }
            3 -> {
                // The task gets its result in finally, so waiters are released even when c throws;
                // the exception still propagates from run.
                first as EnhancedIntentService
                val intent = second as Intent
                val task = third as TaskCompletionSource<Void>
                try {
                    first.c(intent)
                } finally {
                    task.setResult(null)
                }
            }
            else -> SessionManager.b(
                first as SessionManager,
                second as Context,
                third as PerfSession
            )
        }
    }
}
