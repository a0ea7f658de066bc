/*
 * Keeps a local almanac cache filled from a remote lunar data source and answers single-day
 * lookups and keyword searches over date ranges. Before querying the cache, the search methods
 * call fetchMonths or fetchMissingMonth, which check each month and call requestMonthAlmanac only
 * for absent months. requestMonthAlmanac stores every fetched day, so the cache query that follows
 * sees it. getDay reads the cache first and otherwise fetches one day remotely without storing it.
 */
package com.privovio.godofwealth2.model.repository

import app.fortune.dao.AlmanacDao
import app.remote.api.LoginRepository
import com.privovio.godofwealth2.model.Almanac
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

class AlmanacRepository constructor(
    private val lunarDataSource: LoginRepository,
    private val almanacCache: AlmanacDao
) {
    /**
     * 抓取開始結束期間的月的農曆資料
     * @param started 開始的日期
     * @param ended 結束的日期
     * @return if no missing data, this method would not do anything.
     */
    suspend fun fetchMonths(started: Calendar, ended: Calendar) {
        // Counts whole months between the two dates and ignores the day; Calendar.MONTH is
        // zero-based, so November of one year to February of the next gives 12 + 1 - 10 = 3, and
        // the loop visits four months.
        val monthInterval =
            (ended.get(Calendar.YEAR) - started.get(Calendar.YEAR)) * 12 +
                ended.get(Calendar.MONTH) - started.get(Calendar.MONTH)
        // An end in an earlier month than the start gives a negative interval, and nothing is
        // fetched.
        if (monthInterval >= 0) {
            for (i in 0..monthInterval) {
                // Works on a fresh Calendar so that started is not modified; the day is set to 1
                // only after the month is added.
                val yearMonth =
                    Calendar.getInstance().apply {
                        time = started.time
                        add(Calendar.MONTH, i)
                        set(Calendar.DAY_OF_MONTH, 1)
                    }
                // Months are fetched one at a time, and an exception from one month stops the
                // loop.
                fetchMissingMonth(yearMonth)
            }
        }
    }

    /**
     * Whether the month of [calendar] is already in the almanac cache.
     */
    suspend fun isAlmanacExist(calendar: Calendar): Boolean =
        IsMonthDataExistFunction(almanacCache = almanacCache, calendar = calendar).invoke()

    /**
     * 抓取缺少的月農曆資料
     * @param calendar 指定抓取的月份
     * @return if no missing data, this method would not do anything.
     */
    suspend fun fetchMissingMonth(calendar: Calendar) {
        val isMonthExist = withContext(Dispatchers.IO) {
            IsMonthDataExistFunction(
                almanacCache = almanacCache,
                calendar = calendar
            )
                .invoke()
        }
        if (!isMonthExist) {
            // A failure is rethrown instead of returned; the search methods turn it back into a
            // failed Result with runCatching.
            requestMonthAlmanac(calendar).onFailure { throw it }
        }
    }

    /**
     *  取得指定日期的農曆
     */
    suspend fun getDay(day: Calendar): Result<Almanac> = withContext(Dispatchers.IO) {
        // Builds the lookup key with the cache's own format so it matches how rows are stored.
        val dateFormat = almanacCache.dateFormat
        val date = dateFormat.format(day.time)
        val cache = almanacCache.findByDate(date)
        if (cache != null) {
            return@withContext Result.success(cache)
        }
        // The remote result is not inserted into the cache; the month gets + 1 because
        // Calendar.MONTH is zero-based.
        lunarDataSource
            .fetchLunarData(
                year = day.get(Calendar.YEAR),
                month = day.get(Calendar.MONTH) + 1,
                day = day.get(Calendar.DAY_OF_MONTH)
            )
            .map { response ->
                Almanac.AlmanacFactory.fromResponse(response)
            }
    }

    /**
    * 直接對網路請求指定月份的農黃歷資料
    * @param month 指定抓取的月份
    * @return 成功抓取回來的農黃歷
    */
    suspend fun requestMonthAlmanac(month: Calendar): Result<List<Almanac>> =
        withContext(Dispatchers.IO) {
            val startInMonth = Calendar.getInstance()
                .apply {
                    time = month.time
                    set(Calendar.DAY_OF_MONTH, 1)
                }
            // Moves to the first day of the next month, then steps back one day, giving the last
            // day of the month; in a leap-year February this is the 29th.
            val endOfMonth = Calendar.getInstance()
                .apply {
                    time = month.time
                    add(Calendar.MONTH, 1)
                    set(Calendar.DAY_OF_MONTH, 1)
                    add(Calendar.DAY_OF_MONTH, -1)
                }
            lunarDataSource
                .fetchLunarDataRange(
                    yearRange = "",
                    startInMonth,
                    endOfMonth,
                    ""
                )
                .map { response ->
                    response.map { day ->
                        val almanac: Almanac = Almanac.AlmanacFactory
                            .fromResponse(day)
                        // Each day is inserted while the list is mapped, so a failed Result leaves
                        // the cache untouched.
                        almanacCache.insert(almanac)
                        almanac
                    }
                }
        }

    /**
     * 搜尋指定月份的農黃資料
     * @param calendar 指定抓取的月份
     * @param event 要搜尋的關鍵字
     * @return 成功抓取回來的農黃歷
     */
    suspend fun searchAppropriate(
        event: String,
        calendar: Calendar
    ): Result<List<Almanac>> =
        withContext(Dispatchers.IO) {
            return@withContext kotlin.runCatching {
                // Only the given month is fetched, but the query spans from the previous month
                // through the next, so neighbouring months are searched only as far as they are
                // already cached.
                fetchMissingMonth(calendar)
                // 搜尋範圍為指定月份的前一個月月初到後一個月月底
                val startInMonth = Calendar.getInstance()
                    .apply {
                        time = calendar.time
                        add(Calendar.MONTH, -1)
                        set(Calendar.DAY_OF_MONTH, 1)
                    }
                val endOfMonth = Calendar.getInstance()
                    .apply {
                        time = calendar.time
                        // Adding two months and stepping back one day gives the last day of the
                        // following month; a date in March ends on the last day of April.
                        add(Calendar.MONTH, 2)
                        set(Calendar.DAY_OF_MONTH, 1)
                        add(Calendar.DAY_OF_MONTH, -1)
                    }
                almanacCache.findAppropriateByDateRange(
                    startInMonth,
                    endOfMonth,
                    event
                )
            }
        }

    /**
     *  搜尋指定日期內的某事
     *  @param started 開始的日期
     *  @param ended 結束的日期
     *  @param event 要搜尋的關鍵字
     *  @return 抓取回會遇到的日期列表
     */
    suspend fun searchAppropriate(
        started: Calendar,
        ended: Calendar,
        event: String
    ): Result<List<Almanac>> = withContext(Dispatchers.IO) {
        return@withContext kotlin.runCatching {
            // fetchMonths fills every month the range touches, while the query keeps the exact
            // started and ended bounds.
            fetchMonths(started, ended)
            almanacCache.findAppropriateByDateRange(started, ended, event)
        }
    }

    /**
     *  搜尋指定日期內不宜做的事
     *  @param started 開始的日期
     *  @param ended 結束的日期
     *  @param event 要搜尋的關鍵字
     *  @return 抓取回會遇到的日期列表
     */
    suspend fun searchAvoid(
        started: Calendar,
        ended: Calendar,
        event: String
    ): Result<List<Almanac>> = withContext(Dispatchers.IO) {
        return@withContext kotlin.runCatching {
            // Same fetch step as the appropriate search, but the query asks the cache for days to
            // avoid the event.
            fetchMonths(started, ended)
            almanacCache.findAvoidByDateRange(started, ended, event)
        }
    }
}
