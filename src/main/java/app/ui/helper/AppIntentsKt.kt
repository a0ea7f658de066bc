/*
 * Builds the intents the app uses to leave its own screens: the login-library activity, seeded
 * with stored credentials and the app's login styles; a Custom Tabs page in a browser that is
 * chosen once and cached in CustomTabsHelper.packageNameToUse; and a text share chooser whose pick
 * is reported by broadcast. The share path keeps one receiver in shareReceiver and unregisters the
 * previous one before it registers the next.
 */
package app.ui.helper

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.customtabs.CustomTabsHelper
import app.di3.GsonQualifiers
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.forum.ApplicationSelectorReceiver
import com.privovio.godofwealth2.view.setting.baselogin.BaseLoginStyles
import com.privovio.godofwealth2.view.setting.baselogin.LoginSuccess
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.loginlibrary.util.LoginPreferences
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity.LoginIntentBuilder
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity.LoginIntentBuilder.SessionInfo
import login.LoginMode
import org.koin.core.context.GlobalContext

/**
 * Resolved from Koin's global context when this file's class is first loaded, so Koin must be
 * started before any function here is called, or the lookup throws.
 */
val setting: Setting = GlobalContext.get().get(GsonQualifiers.settingQualifier)

fun Context.createLoginIntent(
    loginSuccess: LoginSuccess?,
): Intent {
    val mode = LoginMode.TO_LOGIN
    val memberGuid = setting.identityToken.memberGuid
    val userAccount = LoginPreferences.getInstance(this).getUserAccount()
    val userPassword = LoginPreferences.getInstance(this).getUserPassword()
    var notificationToken = LoginPreferences.getInstance(this).getPrefs()
        .getString("loginLibrary_notificationToken", "")
    // A missing stored token becomes an empty string, so SessionInfo never receives null.
    if (notificationToken == null) notificationToken = ""
    val sessionInfo = SessionInfo(userAccount, userPassword, notificationToken)
    val loginIntentBuilder: LoginIntentBuilder = LoginIntentBuilder(
        this,
        sessionInfo, loginSuccess,
    )
    // The styles are set on the builder before the bundle is saved, because both save calls read
    // them back from the builder.
    loginIntentBuilder.loginStyle = BaseLoginStyles.loginStyle
    loginIntentBuilder.registerStyle = BaseLoginStyles.registerStyle
    loginIntentBuilder.forgotPasswordStyle = BaseLoginStyles.forgotPasswordStyle
    loginIntentBuilder.verifyCodeStyle = BaseLoginStyles.verifyCodeStyle
    val intent: Intent
    val dealLoginSuccess: IDealLoginSuccess? = loginIntentBuilder.successCallback
    // The two branches differ only in whether the success callback is saved: saveStateWithSuccess
    // is used when the builder holds a callback, and saveState is used otherwise.
    intent = if (dealLoginSuccess != null) {
        val bundle = Bundle()
        LoginLibraryMainActivity.BundleStateSaver.saveStateWithSuccess(
            bundle,
            loginIntentBuilder.domainUrl,
            mode,
            loginIntentBuilder.intent,
            loginIntentBuilder.pendingTimestamps,
            null,
            null,
            null,
            loginIntentBuilder.loginStyle,
            loginIntentBuilder.registerStyle,
            loginIntentBuilder.forgotPasswordStyle,
            loginIntentBuilder.verifyCodeStyle,
            true,
            dealLoginSuccess,
        )
        // The saved bundle travels as one extra under a fixed key, and both branches use the same
        // key.
        Intent(loginIntentBuilder.context, LoginLibraryMainActivity::class.java).apply {
            putExtra("LoginLibrary_LoginLibraryMainActivity_bundle", bundle)
        }
    } else {
        val bundle = Bundle()
        LoginLibraryMainActivity.BundleStateSaver.saveState(
            bundle,
            loginIntentBuilder.domainUrl,
            mode,
            loginIntentBuilder.intent,
            loginIntentBuilder.pendingTimestamps,
            null,
            null,
            null,
            loginIntentBuilder.loginStyle,
            loginIntentBuilder.registerStyle,
            loginIntentBuilder.forgotPasswordStyle,
            loginIntentBuilder.verifyCodeStyle,
            true,
        )
        Intent(loginIntentBuilder.context, LoginLibraryMainActivity::class.java).apply {
            putExtra("LoginLibrary_LoginLibraryMainActivity_bundle", bundle)
        }
    }
    return intent

}

fun Application.getAlarmManager() =
    getSystemService(Context.ALARM_SERVICE) as AlarmManager

fun Context.getSensorManager() =
    getSystemService(Context.SENSOR_SERVICE) as SensorManager

fun FragmentActivity.openCustomTab(uri: Uri) {
    //標題列顏色
    val builder = CustomTabsIntent.Builder()
        .setCloseButtonIcon(BitmapFactory.decodeResource(resources, R.drawable.round_chevron_left_24))
        .setToolbarColor(ContextCompat.getColor(this, R.color.app_background))
        .setShowTitle(true)
    val intent =
        builder.build()
    // A cached package name skips the browser search. Only a non-null result stays cached, so on a
    // device with no Custom Tabs browser the search runs again on every call.
    var packageName = CustomTabsHelper.packageNameToUse
    if (packageName == null) {
        // 找出支援 Custom Tabs 的瀏覽器套件名稱並快取
        val pm = packageManager
        // The probe URL only finds the apps that handle plain http VIEW intents; it is never
        // opened.
        val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
        val defaultViewHandlerInfo = pm.resolveActivity(activityIntent, 0)
        val defaultViewHandlerPackageName =
            if (defaultViewHandlerInfo != null) defaultViewHandlerInfo.activityInfo.packageName else null
        val resolvedActivityList = pm.queryIntentActivities(activityIntent, 0)
        val packagesSupportingCustomTabs = ArrayList<String>()
        // Each browser that also exposes the Custom Tabs service action is kept as a candidate.
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
            serviceIntent.setPackage(info.activityInfo.packageName)
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }
        // With no candidates nothing is chosen, with exactly one it is used directly, and with
        // several the default browser or a Chrome build is preferred.
        if (packagesSupportingCustomTabs.isEmpty()) {
            CustomTabsHelper.packageNameToUse = null
        } else if (packagesSupportingCustomTabs.size == 1) {
            CustomTabsHelper.packageNameToUse = packagesSupportingCustomTabs[0]
        } else {
            var useDefault = false
            if (!defaultViewHandlerPackageName.isNullOrEmpty()) {
                // 預設瀏覽器有專屬處理網址的 filter 時不採用
                var hasSpecializedHandler = false
                try {
                    val handlers = packageManager.queryIntentActivities(
                        activityIntent,
                        PackageManager.GET_RESOLVED_FILTER
                    )
                    for (handler in handlers) {
                        val filter = handler.filter
                        // A handler counts as specialized only if it has a resolved filter that
                        // declares both data authorities and data paths, plus activity info; the
                        // first such handler ends the scan.
                        if (filter == null || filter.countDataAuthorities() == 0
                            || filter.countDataPaths() == 0 || handler.activityInfo == null
                        ) {
                            continue
                        }
                        hasSpecializedHandler = true
                        break
                    }
                } catch (e: RuntimeException) {
                    // If the query throws, hasSpecializedHandler stays false, so the default
                    // browser can still be chosen.
                    Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers")
                }
                // The default browser wins only when no specialized handler was found and it is
                // itself a candidate. For example, with default browser A and candidates A and
                // com.android.chrome, A is picked; if a specialized handler exists,
                // com.android.chrome is picked.
                useDefault = !hasSpecializedHandler &&
                    packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)
            }
            if (useDefault) {
                CustomTabsHelper.packageNameToUse = defaultViewHandlerPackageName
            } else if (packagesSupportingCustomTabs.contains("com.android.chrome")) {
                CustomTabsHelper.packageNameToUse = "com.android.chrome"
            } else if (packagesSupportingCustomTabs.contains("com.chrome.beta")) {
                CustomTabsHelper.packageNameToUse = "com.chrome.beta"
            } else if (packagesSupportingCustomTabs.contains("com.chrome.dev")) {
                CustomTabsHelper.packageNameToUse = "com.chrome.dev"
            } else if (packagesSupportingCustomTabs.contains("com.google.android.apps.chrome")) {
                CustomTabsHelper.packageNameToUse = "com.google.android.apps.chrome"
            }
        }
        packageName = CustomTabsHelper.packageNameToUse
    }
    if (packageName == null) {
        // No Custom Tabs package was found, so the uri goes to the default viewer.
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    } else {
        // Setting the package on the inner intent makes launchUrl open the tab in the chosen
        // browser instead of letting the system pick one.
        intent.intent.setPackage(packageName)
        intent.launchUrl(this, uri)
    }
}

/**
 * Holds the receiver registered by the last shareText call so the next call can unregister it; at
 * most one receiver is registered through this file at a time.
 */
private var shareReceiver: ApplicationSelectorReceiver? = null

fun Context.shareText(body: String?, tag: Int?) {
    try {
        val sharingIntent = Intent(Intent.ACTION_SEND).also {
            it.putExtra(Intent.EXTRA_SUBJECT, "")
            it.putExtra(Intent.EXTRA_TEXT, body)
            it.type = "text/plain"
        }
        //分享回傳
        val receiver = ApplicationSelectorReceiver()
        // Its action matches the IntentFilter registered below, so the chooser's callback reaches
        // the new receiver along with the caller's tag.
        val intent = Intent("SHARE_ACTION").also {
            it.putExtra("tag", tag)
        }

        // The chooser reports the selected app by filling it into this broadcast, so from Android
        // S onward the PendingIntent must be mutable. Request code 10 with FLAG_UPDATE_CURRENT
        // reuses one PendingIntent and replaces its extras, so the latest tag wins.
        val chooserIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Intent.createChooser(
                sharingIntent,
                null,
                PendingIntent.getBroadcast(
                    this,
                    10,
                    intent,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                ).intentSender
            )
        } else {
            Intent.createChooser(
                sharingIntent,
                null,
                PendingIntent.getBroadcast(
                    this,
                    10,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                ).intentSender
            )
        }
        // Unregistering throws if the old receiver is already gone, so runCatching discards that
        // failure before the new receiver replaces it.
        shareReceiver?.let { runCatching { applicationContext.unregisterReceiver(it) } }
        shareReceiver = receiver
        // Registered on the application context, so the receiver outlives the calling screen until
        // the next share replaces it.
        applicationContext.registerReceiver(
            receiver,
            IntentFilter("SHARE_ACTION")
        )
        startActivity(chooserIntent)
    } catch (e: Exception) {
        // Any failure while building or launching the chooser is only logged, so the caller gets
        // no signal that sharing did not start.
        Log.e("shareText", "Failed to start share chooser", e)
    }
}
