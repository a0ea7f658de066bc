/*
 * Repeatedly asks the identity provider whether the current JWT is still the latest, and calls
 * onUnauthorized when it is not or the check fails. start runs a suspending loop that wakes every
 * 30 seconds, and setPollingStatus(false) stops it at the next wake-up. A timestamp kept in
 * LoginPreferences throttles the remote check. The polling flag lets only one start run at a time.
 */
package com.privovio.loginlibrary.module

import android.content.Context
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.loginlibrary.util.LoginPreferences
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import network.HttpClient

/**
 * Jwt 驗證，定期檢查 JWT 是否為最新
 */
class IsLatestPolling(
    context: Context,
    private val session: HttpClient,
    private val identityProvider: IdentityProviderWeb,
    private val onUnauthorized: () -> Unit
) {

    /**
     * Doubles as the re-entry guard for start and as the stop signal read at the top of each pass.
     */
    private var polling = false

    /**
     * 定期檢查時間間隔 *秒*
     */
    private val intervalMillis = 1L

    /**
     * Resolved lazily, so the global Koin context is only needed on first use inside the loop.
     */
    private val cache: Lazy<LoginPreferences> = lazy(CacheProvider)

    /**
     * False ends the polling loop at its next pass.
     */
    fun setPollingStatus(isPolling: Boolean) {
        // Setting true while no loop is running makes the next start fail immediately.
        polling = isPolling
    }

    suspend fun start(): Result<Unit> {
        var started = false
        return try {
            // A second start while one is running throws here. Because started is still false, the
            // running loop's flag is left intact and this call just returns a failure.
            if (polling) {
                throw IllegalStateException()
            }
            polling = true
            started = true
            while (true) {
                // With intervalMillis 1, the threshold is 1 * 1000 = 1000 ms. A missing timestamp
                // defaults to 0, so the first pass always checks. Using abs also lets a clock
                // moved back by a second or more trigger a check.
                if (polling) {
                    val lastCheckTime = cache.value.getPrefs().getLong("jwt_check_last_time", 0L)
                    val currentTime = System.currentTimeMillis()
                    // Blank content or "{}" counts as having no JWT, so no remote call is made on
                    // that pass.
                    val originContent = session.getAccessToken().getOriginContent()
                    // 當有提供JWT、並且達到判斷時間，則進行判斷 (秒跟毫秒要相乘1000)
                    if (originContent.isNotBlank() && originContent != "{}" &&
                        java.lang.Math.abs(currentTime - lastCheckTime) >= intervalMillis.times(1000)) {
                        // 存起本次檢查時間
                        cache.value.getPrefs().edit().putLong("jwt_check_last_time", currentTime).apply()
                        // 呼叫api判斷JWT是否為最新
                        val result = identityProvider.isTokenLatest()
                        // A failed call and a false or null answer are both treated as
                        // unauthorized.
                        if (result.isFailure || result.getOrNull() != true){
                            onUnauthorized.invoke()
                        }
                    }
                } else {
                    break
                }

                // A stop request takes effect only after this 30 s wait ends, since the flag is
                // read at the top of the next pass.
                delay(30000L)
            }
            // Reached only after setPollingStatus(false) breaks the loop.
            polling = false
            Result.success(Unit)
        } catch (throwable: Throwable) {
            // Coroutine cancellation is rethrown; any other throwable is returned as a failure.
            if (started) {
                // Only the call that set the flag resets it, so a cancelled or failed loop frees
                // start for a new call.
                polling = false
            }
            if (throwable is CancellationException) {
                throw throwable
            }
            Result.failure(throwable)
        }
    }
}
