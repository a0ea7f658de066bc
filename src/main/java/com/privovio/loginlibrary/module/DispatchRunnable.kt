/*
 * Packs two unrelated callback bodies into one Runnable, choosing between them by kind and
 * unpacking four untyped slots by casting. Kind 0 finishes a verify-code request: it runs an
 * optional success action, shows the error result unless it is the no-action code, then hides
 * loading. Any other kind launches a trusted web activity once a session exists, first handing off
 * a splash image when splash settings are supplied and usable.
 */
package com.privovio.loginlibrary.module

import android.text.TextUtils
import android.util.Log
import androidx.browser.customtabs.CustomTabsSession
import androidx.browser.trusted.TrustedWebActivityIntentBuilder
import com.google.androidbrowserhelper.trusted.a_2
import login.ApiAction
import login.ErrorType
import launch.SplashCompletion
import splash.SplashImageCallback
import splash.SplashImageTransfer
import splash.SplashScreenParams

/**
 * 表示单一抽象方法（method）
 * 将实现 Runnable 接口转化为调用 Lambda 表达式
 */
internal class DispatchRunnable(private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Each slot must hold the exact type cast here for the chosen kind, or run throws
                // at cast time. In this branch only the first slot may be null.
                val successAction = first as (() -> Unit)?
                val error = second as ErrorType
                val eventDispatcher = third as EventDispatcher
                val apiAction = fourth as ApiAction
                successAction?.invoke()
                // A NOT_ACTION error means there is nothing to show, so only the loading indicator
                // is hidden.
                if (error.code != ErrorType.NOT_ACTION.code) {
                    eventDispatcher.view?.showVerifyCodeResult(error, apiAction)
                }
                eventDispatcher.view?.hideLoading()
            }
            else -> {
                val right = first as a_2
                val easySubscriptionIntent = second as TrustedWebActivityIntentBuilder
                val onFinishHandlingStartingScreenCallback = third
                val callback = fourth as Runnable
                val session: CustomTabsSession? = right.f
                // Throws IllegalStateException when the session read above is null, before any
                // launch work starts.
                checkNotNull(session) { "mSession is null in launchWhenSessionEstablished" }
                // A non-null third slot must be SplashScreenParams. Null skips all splash handling
                // and takes the direct launch path.
                if (onFinishHandlingStartingScreenCallback != null) {
                    val preLaunchIntent = SplashCompletion(right, easySubscriptionIntent, callback, 0)
                    val params = onFinishHandlingStartingScreenCallback as SplashScreenParams
                    // A transfer needs splash enabled and an image present; otherwise the launch
                    // runs immediately through preLaunchIntent.
                    if (params.splashEnabled && params.splashImage != null) {
                        // Without a FileProvider authority the image cannot be handed over, so a
                        // warning is logged and the launch proceeds without it.
                        if (TextUtils.isEmpty(params.fileProviderAuthority)) {
                            Log.w(
                                "SplashScreenStrategy",
                                "FileProvider authority not specified, can't transfer splash image."
                            )
                            preLaunchIntent.run()
                        } else {
                            val transfer = SplashImageTransfer(
                                params.context,
                                params.splashImage,
                                params.fileProviderAuthority,
                                session,
                                params.transferParams
                            )
                            // The task is stored on params and its callback is set before execute,
                            // so both are in place by the time the async task can report back.
                            params.transferTask = transfer
                            transfer.callback =
                                SplashImageCallback(params, easySubscriptionIntent, preLaunchIntent)
                            transfer.asyncTask.execute(*arrayOf<Void>())
                        }
                    } else {
                        preLaunchIntent.run()
                    }
                } else {
                    right.a(easySubscriptionIntent, callback)
                }
            }
        }
    }
}
