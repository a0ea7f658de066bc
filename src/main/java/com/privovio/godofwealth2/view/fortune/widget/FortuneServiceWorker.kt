package com.privovio.godofwealth2.view.fortune.widget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.privovio.godofwealth2.model.persistence.FortuneEntity
import com.privovio.godofwealth2.model.usecase.FortuneUseCase
import com.privovio.godofwealth2.utils.calculateScoreAdjustment
import logging.AppLogger
import org.koin.core.context.GlobalContext
import app.prefs.SeekPreferences

/**
 *
 * Background worker that fetches fortune data and stores the fortune score shown on the widget.
 *
 * @param context The application context.
 * @param params The parameters to configure this worker.
 * @property useCase A use case to fetch fortune data.
 * @constructor Creating a worker instance.
 */
class FortuneServiceWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Resolved lazily from the global Koin context on first use, since the worker is built only
     * from context and params.
     */
    private val useCase: FortuneUseCase by lazy { GlobalContext.get().get<FortuneUseCase>() }
    private val preferences: SeekPreferences by lazy { GlobalContext.get().get<SeekPreferences>() }

    override suspend fun doWork(): Result {
        // Without a "star" input the fetch uses "mojie".
        val star: String = inputData.getString("star") ?: "mojie"
        val result = useCase.getFortuneDataForWidget(star)
        if (result.isSuccess) {
            AppLogger.d("doWork : Success to fetch fortune data!")
            val day: FortuneEntity = result.getOrThrow().day
            val score = calculateScoreAdjustment(day.loveStar, day.workStar, day.moneyStar)
            // The widget provider reads this key, treating a missing value as -1.
            preferences.prefs.edit().putInt("fortune_score", score).apply()
        } else {
            AppLogger.d("doWork : Fail to fetch fortune data!")
        }

        // Reports success even after a failed fetch, so WorkManager does not retry; the last
        // stored score stays.
        return Result.success()
    }
}
