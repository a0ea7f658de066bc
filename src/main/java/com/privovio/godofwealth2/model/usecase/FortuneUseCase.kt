/*
 * Gathers a star sign's daily fortune and keeps fortune flags and timestamps in shared
 * preferences. getFortuneData starts the fortune lookup and the quotation fetch at once on the IO
 * dispatcher, then joins them into one FortuneData and turns any failure into a failed Result.
 * Each other method reads or writes one preference key. The constructor dependencies are public
 * because FirstOpenChecker and FortuneUserFetcher reach preferences, user data and the lamp
 * repository through this class.
 */
package com.privovio.godofwealth2.model.usecase

import app.account.UserPreferences
import app.fortune.model.FortuneData
import app.prefs.SeekPreferences
import com.privovio.godofwealth2.model.repository.FortuneRepository
import com.privovio.godofwealth2.model.repository.GodLampRepository
import com.privovio.godofwealth2.repository.god.remote.api.fortune.GetFortuneDailySentence
import com.privovio.godofwealth2.repository.god.remote.api.fortune.GetFortuneResponseBody
import android.text.format.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date

class FortuneUseCase(
    val userData: UserPreferences,
    val preferenceHolder: SeekPreferences,
    val godLampRepository: GodLampRepository,
    val fortuneRepository: FortuneRepository,
) {
    val dispatcher = Dispatchers.IO


    suspend fun getFortuneData(star: String): Result<FortuneData> = withContext(dispatcher) {
        // Both async blocks start at once, so the two fetches overlap and are only awaited inside
        // runCatching.
        val dailyFortuneData = async { fortuneRepository.getDailyFortuneDatabaseOrRemote(star) }
        val fortuneDailyQuotations = async { fortuneRepository.getFortuneDailyQuotations() }

        runCatching {
            // A failed repository Result throws here, and runCatching turns that into a failed
            // Result for the caller.
            val dailyFortuneResponseBody: GetFortuneResponseBody = dailyFortuneData.await().getOrThrow()
            val dailyQuotationsResponseBody: GetFortuneDailySentence = fortuneDailyQuotations.await().getOrThrow()

            val calendar: Calendar = Calendar.getInstance()
            calendar.time = Date()
            // Uses the device's current date, so the quotations picked change at local midnight.
            val today = calendar[Calendar.DAY_OF_YEAR]

            // Adding a day rolls over the year, so on 31 December of a non-leap year today is 365
            // and tomorrow is 1, which picks quotations[0]. In a leap year, 31 December gives 366
            // and needs index 365; a shorter list throws there, and runCatching turns that into a
            // failure.
            calendar.add(Calendar.DATE, 1)
            val tomorrow = calendar[Calendar.DAY_OF_YEAR]

            // Quotations are indexed by day of year, starting at 1
            FortuneData(
                dailyFortuneResponseBody.day,
                dailyFortuneResponseBody.tomorrow,
                dailyQuotationsResponseBody.quotations[today - 1],
                dailyQuotationsResponseBody.quotations[tomorrow - 1],
            )
        }
    }

    suspend fun getFortuneDataForWidget(star: String) = withContext(dispatcher) {
        fortuneRepository.getDailyFortuneForWidget(star)
    }

    /**
     * Returns 0 when the key has never been stored.
     */
    fun getFortuneOpenLatestTime(): Long = preferenceHolder.prefs.getLong("fortune_open_latest_time", 0L)

    fun hideWidgetTutorial() {
        preferenceHolder.prefs.edit().putBoolean("is_show_widget_tutorial", false).apply()
    }

    /**
     * The score that FortuneWidgetProvider shows, under the key that FortuneServiceWorker writes.
     */
    fun saveFortuneScore(score: Int) {
        preferenceHolder.prefs.edit().putInt("fortune_score", score).apply()
    }

    /**
     * The default 0 is the epoch, so a never-stored time reads as not opened today.
     */
    fun getIsFortuneOpenToday(): Boolean =
        DateUtils.isToday(preferenceHolder.prefs.getLong("fortune_open_last_time", 0L))

    fun updateFortuneOpenLastTime(timeMillis: Long) {
        preferenceHolder.prefs.edit().putLong("fortune_open_last_time", timeMillis).apply()
    }

    // The keys that IsUnlockTodayCoroutine and IsUnlockTomorrowCoroutine read.
    fun saveIsFortuneUnLockToday(isUnlock: Boolean) {
        preferenceHolder.prefs.edit().putBoolean("is_fortune_unlock_today", isUnlock).apply()
    }

    fun saveIsFortuneUnLockTomorrow(isUnlock: Boolean) {
        preferenceHolder.prefs.edit().putBoolean("is_fortune_unlock_tomorrow", isUnlock).apply()
    }


}
