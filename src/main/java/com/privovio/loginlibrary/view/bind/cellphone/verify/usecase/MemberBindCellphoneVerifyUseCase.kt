package com.privovio.loginlibrary.view.bind.cellphone.verify.usecase

import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.loginlibrary.module.usecase.cellphone.sms.GetSmsCodeUseCase
import com.privovio.loginlibrary.util.MemberProfileCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

internal class MemberBindCellphoneVerifyUseCase(
    private val smsCodeSender: GetSmsCodeUseCase,
    private val profileService: ProfileWeb,
    private val cellphoneStore: MemberProfileCache
) {
    companion object {
        /**
         * Lifetime for a cellphone bind verify code once it is sent (5 minutes).
         */
        val expiryMillis: Long = TimeUnit.SECONDS.toMillis(300)

        /**
         * Minimum interval between two consecutive resend requests (2 minutes).
         */
        val resendIntervalMillis: Long = TimeUnit.SECONDS.toMillis(120)

        /**
         * Minimum delay of one second.
         */
        val minDelayMillis = TimeUnit.SECONDS.toMillis(1)
    }

    val dispatcher = Dispatchers.Default

    /**
     * A signal (not a value) published every time the SMS code was successfully
     * re-sent.
     */
    val resendEvents = MutableSharedFlow<Unit>()

    /**
     * Switches to Dispatchers.Default so the caller's dispatcher is never blocked by the request.
     */
    suspend fun resend(cellphone: String): Result<Unit> = withContext(dispatcher) {
        // resendEvents fires only when sending succeeds. With no replay or buffer, emit waits
        // until every current collector has taken the signal. Without collectors, the signal is
        // dropped.
        smsCodeSender(cellphone).map {
            resendEvents.emit(Unit)
        }
    }

    suspend fun verify(
        code: String,
        cellphone: String
    ): Result<Unit> = withContext(dispatcher) {
        // The cached profile is updated only after the server accepts the link. A failure is
        // returned untouched.
        profileService.linkPhoneDefault(phone = cellphone, code = code).onSuccess {
            cellphoneStore.update(MemberProfileCache.CacheUpdateAction.BindCellphone(cellphone))
        }
    }
}
