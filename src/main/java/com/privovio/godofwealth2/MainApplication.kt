/*
 * Sets up process-wide services when the app starts. Firebase, WorkManager and the log recorder
 * come first. Koin then starts with the full module list. Facebook, the logger, title bar
 * defaults, Remote Config and the RxJava error handler follow. Last, onCreate fills in the Setting
 * object resolved from Koin. The order matters where a step depends on an earlier one, such as the
 * Koin lookup of Setting coming after startKoin.
 */
package com.privovio.godofwealth2

import android.app.Application
import app.authorization.di.AuthorizationModule
import androidx.work.Configuration
import androidx.work.WorkManager
import app.di3.GsonQualifiers
import app.di.cellphone.CellphoneModule
import app.di.common.CommonModule
import clientinfo.Platform2
import com.privovio.backend2.base.model.setting.Platform
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_logdatarecorder.recorder.LogDataRecorder
import com.privovio.godofwealth2.di.AppModule
import com.privovio.godofwealth2.di.AppModule2
import com.privovio.godofwealth2.di.loginModule
import com.privovio.godofwealth2.di.AppModuleDeclaration
import com.privovio.godofwealth2.di.FortuneModule
import com.privovio.godofwealth2.di.NetworkModule
import com.privovio.godofwealth2.di.UserLogModule
import com.privovio.loginlibrary.di.asyncModule
import com.privovio.loginlibrary.di.LoginDataModules
import com.privovio.loginlibrary.di.LoginLibraryModules
import com.privovio.loginlibrary.di.LoginModuleHolder
import com.privovio.loginlibrary.di.RepositoryModules
import com.privovio.loginlibrary.di.VisitBindModules
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.di.identityprovider.IdentityProviderModule
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import logging.AppLogger
import logger.ILogTrack
import app.di.notification.NotificationModule
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import di.registry.RegistryModule
import util.DensityUtil
import titlebar.TitleConfig
import java.util.concurrent.TimeUnit

class MainApplication : Application() {
    companion object {
        /**
         * Set in onCreate and null before it runs; the private setter stops other code from
         * replacing it.
         */
        var instance: MainApplication? = null
            private set
    }

    override fun onCreate() {
        super.onCreate()
        // On a device FirebaseInitProvider has made the default FirebaseApp by now and this returns it;
        // a host that installs providers only on first use (Robolectric) gets it made here.
        FirebaseApp.initializeApp(this)
        // The recorder enqueues its upload work at once, so WorkManager is set up first.
        WorkManager.initialize(this, Configuration.Builder().build())
        LogDataRecorder.initialization(this) {
            debug = false
            // Same appId 50 as the one written into Setting at the end of onCreate.
            appId = 50
            platform = Platform2.Web
        }

        instance = this
        // Koin can be started only once per process, and every getKoin call, including the Setting
        // lookup below, must come after this block.
        startKoin {
            androidContext(applicationContext)
            modules(
                listOf(
                    AppModuleDeclaration,
                    NetworkModule.networkModule,
                    UserLogModule.userLogModule,
                    AppModule2.appModule,
                    AppModule.module,
                    GsonQualifiers.module,
                    AuthorizationModule.module,
                    FortuneModule.module,
                    loginModule,
                    CellphoneModule.module,
                    CommonModule.module,
                    IdentityProviderModule.module,
                    NotificationModule.module,
                    VisitBindModules.visitBindModule,
                    asyncModule,
                    LoginDataModules.loginDataModule,
                    RegistryModule.module,
                    RepositoryModules.repositoryModule,
                    LoginLibraryModules.loginLibraryModule,
                    LoginModuleHolder.loginModule
                )
            )
        }

        FacebookSdk.sdkInitialize(this)

        //初始化appLogger
        AppLogger.register(
            object : ILogTrack() {
                override fun onComplete() {
                }
            }
        )

        // Title bar defaults: title and subtitle shown, no cancel or close buttons, with the app
        // name as title text.
        TitleConfig.Builder().apply {
            showCancel = false
            showClose = false
            showSubTitle = true
            showTitle = true
            titleAlign = 2
            titleSize = DensityUtil.DP_20
        }.titleText(this@MainApplication, getString(R.string.app_name))

        FirebaseRemoteConfig.getInstance().apply {
            // fetch(0L) asks for fresh values whatever the cache age. activate runs only on
            // success, so after a failed fetch the values activated earlier stay in use.
            fetch(0L).addOnSuccessListener {
                activate()
            }
            // The one hour minimum applies to later fetches that don't pass their own interval;
            // the fetch above passes zero and is not held back by it.
            setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(1))
                    .build()
            )
        }

        // Errors RxJava cannot deliver to a subscriber go to AppLogger instead of the default
        // handling, which hands them to the thread's uncaught exception handler and can end the
        // process.
        RxJavaPlugins.setErrorHandler(
            Consumer {
                AppLogger.logThrowable(it)
            })

        // This runs last, so anything that read the Setting earlier in onCreate saw it before
        // these values were set.
        getKoin().get<Setting>(GsonQualifiers.settingQualifier).apply {
            appId = 50
            clientId = "YOUR_CLIENT_ID"
            platform = Platform.Android
            domainUrl = com.privovio.godofwealth2.di.ServerAddress.of("https://www.host.example/")
        }
    }
}
