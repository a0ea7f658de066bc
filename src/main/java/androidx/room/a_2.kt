/*
 * Runs one of several deferred actions, chosen by the integer kind and applied to the object
 * passed as target. Most kinds hand target straight to a static or member call. Kind 8 is the long
 * one: it sets up an ApiClient in a fixed order, from context and rate limiter through log source
 * and interceptor to the application and Android info builders. Only then does it set initialized
 * and pass any queued events to the executor.
 */
package androidx.room

import android.content.pm.PackageManager
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler
import build.BuildSettings
import client.ApiClient
import client.LogDispatcher
import client.RateLimiter
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.util.Rate
import config.ConfigResolver
import config.LogSourceConfig
import io.grpc.internal.l_2
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import metrics.AndroidInfo
import metrics.ApplicationInfo
import popup.AnchoredPopup
import session.SessionTracker
import task.ScheduledTask

/**
 * Each kind expects its own target type, so a kind paired with the wrong target fails with
 * ClassCastException. Any kind not matched below, including negative ones, falls to the final
 * branch and is treated as l_2.
 */
class a_2(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> AutoCloser.a(target as AutoCloser)
            1 -> QueryInterceptorDatabase.A(target as QueryInterceptorDatabase)
            2 -> QueryInterceptorStatement.r(target as QueryInterceptorStatement)
            3 -> DelayMetCommandHandler.b(target as DelayMetCommandHandler)
            4 -> (target as ScheduledTask).execute()
            5 -> {
                val anchoredPopup = target as AnchoredPopup
                // When the anchor yields no view, the listener removal is skipped but the popup is
                // still dismissed.
                val view = anchoredPopup.anchor.get()
                view?.viewTreeObserver?.removeOnScrollChangedListener(anchoredPopup.scrollListener)
                anchoredPopup.popupWindow?.dismiss()
            }
            6 -> MaterialTimePicker.u(target as MaterialTimePicker)
            7 -> {
                val obj = target as FirebaseMessaging
                if (obj.h()) {
                    obj.k()
                }
            }
            8 -> with(target as ApiClient) {
                // Later steps read context and packageName, so these assignments must stay ahead
                // of the builder code below.
                app.ensureActive()
                context = app.applicationContext
                packageName = context.packageName
                configManager = ConfigResolver.getInstance()
                // Rate of 100 per one minute, passed with the context to the RateLimiter used as
                // networkClient.
                val clock = Rate(100L, 1L, TimeUnit.MINUTES)
                networkClient = RateLimiter(context, clock)
                sessionManager = SessionTracker.getInstance()
                val resolver = configManager
                // Lazily creates the shared log source configuration
                val logSourceConfig = synchronized(LogSourceConfig::class.java) {
                    // The check and the assignment both run under the class lock, so concurrent
                    // runs cannot each create their own instance.
                    if (LogSourceConfig.instance == null) {
                        LogSourceConfig.instance = LogSourceConfig()
                    }
                    LogSourceConfig.instance
                }
                val logSource: String?
                if (BuildSettings.useDefaultLogSource) {
                    logSource = "FIREPERF"
                } else {
                    // The remote value under fpr_log_source, defaulting to -1, picks the name from
                    // logSources. A mapped name is also written to the device cache. With no key
                    // or a null mapping, the name comes from readMetadata, or is FIREPERF when
                    // that result's b() is false.
                    val longValue = resolver.remoteConfig.getRemoteConfigValueOrDefault("fpr_log_source", -1L).toLong()
                    val logSources = LogSourceConfig.logSources
                    if (logSources.containsKey(longValue)) {
                        val mapped = logSources[longValue]
                        if (mapped != null) {
                            resolver.deviceCache.setValue("com.google.firebase.perf.LogSourceName", mapped)
                            logSource = mapped
                        } else {
                            val fromMetadata = resolver.readMetadata(logSourceConfig)
                            logSource = if (fromMetadata.b()) fromMetadata.a() else "FIREPERF"
                        }
                    } else {
                        val fromMetadata = resolver.readMetadata(logSourceConfig)
                        logSource = if (fromMetadata.b()) fromMetadata.a() else "FIREPERF"
                    }
                }
                interceptor = LogDispatcher(tokenProvider, logSource)
                val apiClientInstance = ApiClient.instance
                // The tracker holds the shared ApiClient.instance only through a WeakReference, so
                // registering it does not keep the client from being collected.
                sessionManager.register(WeakReference(apiClientInstance))
                val appInfoBuilder = ApplicationInfo.newBuilder()
                clientInfoBuilder = appInfoBuilder
                app.ensureActive()
                val appId = app.options.applicationId
                // Each write to a builder's b here follows an o() call on that same builder; keep
                // that pairing when adding fields.
                appInfoBuilder.o()
                ApplicationInfo.setAppId(appInfoBuilder.b, appId)
                val androidInfoBuilder = AndroidInfo.newBuilder()
                androidInfoBuilder.o()
                AndroidInfo.setPackageName(androidInfoBuilder.b as AndroidInfo, packageName)
                androidInfoBuilder.o()
                AndroidInfo.applySdkVersion(androidInfoBuilder.b as AndroidInfo)
                // A missing package or a null versionName both give an empty string, so
                // setVersionName never receives null.
                val versionName: String = try {
                    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
                } catch (e: PackageManager.NameNotFoundException) {
                    ""
                }
                androidInfoBuilder.o()
                AndroidInfo.setVersionName(androidInfoBuilder.b as AndroidInfo, versionName)
                appInfoBuilder.o()
                ApplicationInfo.setAndroidInfo(appInfoBuilder.b, androidInfoBuilder.m() as AndroidInfo)
                // The flag is set before the queue is drained. Each event queued earlier goes to
                // the executor as a kind 11 runnable together with this client. A null poll, from
                // a queue emptied after the isEmpty check, is skipped.
                initialized.set(true)
                while (!pendingEvents.isEmpty()) {
                    val poll = pendingEvents.poll()
                    if (poll != null) {
                        executor.execute(androidx.core.content.res.a_2(11, this, poll))
                    }
                }
            }
            else -> {
                // The handle is cancelled only when its task has neither been cancelled nor
                // started, and owner.d is cleared in every case.
                val owner = target as l_2
                val handle = owner.e
                if (handle != null) {
                    val task = handle.task
                    if (!(task.cancelled || task.started)) {
                        handle.cancel()
                    }
                }
                owner.d = null
            }
        }
    }
}
