/*
 * Serves a daily fortune for a star sign, reading today's and tomorrow's entries from the local
 * DAO when both exist and otherwise fetching them remotely. Each remote result is stamped with a
 * yyyy-MM-dd creation date and inserted into the DAO, so later calls can use the local copy. The
 * widget path always goes remote but still writes the DAO. Daily quotations are passed straight
 * through from the login API. All work runs on the IO dispatcher.
 */
package com.privovio.godofwealth2.model.repository

import app.fortune.dao.FortuneDao
import app.remote.api.FortuneResultApi
import app.remote.api.LoginRepository
import com.privovio.godofwealth2.repository.god.remote.api.fortune.GetFortuneDailySentence
import com.privovio.godofwealth2.repository.god.remote.api.fortune.GetFortuneResponseBody
import logging.AppLogger
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FortuneRepository(
    private val remoteApi: FortuneResultApi,
    private val quotationApi: LoginRepository,
    private val fortuneDao: FortuneDao,
    private val gson: Gson,
) {
    /**
     * Shared by both fetch paths to write the createdAt stamps, so stored rows all use the same
     * yyyy-MM-dd pattern.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN)

    suspend fun getDailyFortuneDatabaseOrRemote(
        star: String
    ): Result<GetFortuneResponseBody> = withContext(Dispatchers.IO) {
        val todayCache = fortuneDao.getTodayFortune()
        val tomorrowCache = fortuneDao.getTomorrowFortune()
        // Both rows must be present; if either is missing, the remote call refetches and reinserts
        // both.
        if (todayCache != null && tomorrowCache != null) {
            AppLogger.d("getDailyFortune from Database")
            val body = GetFortuneResponseBody(
                day = todayCache,
                tomorrow = tomorrowCache
            )
            Result.success(body)
        } else {
            // mapCatching turns an exception thrown while converting or inserting into a failed
            // Result instead of letting it escape.
            remoteApi.getDailyFortune(star).mapCatching { body ->
                AppLogger.d("getDailyFortune from API")
                // Serializing and parsing again with Gson builds a new GetFortuneResponseBody from
                // whatever type the API returned.
                gson.toJson(body).run {
                    gson.fromJson(this, GetFortuneResponseBody::class.java)
                }.apply {
                    day.apply {
                        createdAt = dateFormat.format(Date())
                    }.also {
                        fortuneDao.insert(it)
                    }
                    // Tomorrow's row gets today plus one day; adding to DAY_OF_YEAR rolls over
                    // month and year ends, so the last day of a month becomes the first of the
                    // next.
                    tomorrow.apply {
                        createdAt = Calendar.getInstance().apply {
                            add(Calendar.DAY_OF_YEAR, 1)
                        }.time.let(dateFormat::format)
                    }.also {
                        fortuneDao.insert(it)
                    }
                }
            }
        }
    }

    /**
     * Never reads the DAO, so the widget always gets a fresh remote answer, yet it stores both
     * rows just as the cached path does.
     */
    suspend fun getDailyFortuneForWidget(
        star: String
    ): Result<GetFortuneResponseBody> = withContext(Dispatchers.IO) {
        remoteApi.getDailyFortune(star).mapCatching { body ->
            AppLogger.d("getDailyFortune from API")

            gson.toJson(body).run {
                gson.fromJson(this, GetFortuneResponseBody::class.java)
            }.apply {
                day.apply {
                    createdAt = dateFormat.format(Date())
                }.also {
                    fortuneDao.insert(it)
                }
                tomorrow.apply {
                    createdAt = Calendar.getInstance().apply {
                        add(Calendar.DAY_OF_YEAR, 1)
                    }.time.let(dateFormat::format)
                }.also {
                    fortuneDao.insert(it)
                }
            }
        }
    }

    suspend fun getFortuneDailyQuotations(): Result<GetFortuneDailySentence> =
        withContext(Dispatchers.IO) {
            quotationApi.getFortuneDailySentence()
        }

}
