package app.fortune.model

import com.privovio.godofwealth2.model.persistence.FortuneEntity
import com.privovio.godofwealth2.repository.god.remote.api.fortune.DailyQuotations

/**
 * 運勢資料
 */
data class FortuneData(
    val todayFortuneEntity: FortuneEntity,
    val tomorrowFortuneEntity: FortuneEntity,
    val todayDailyQuotations: DailyQuotations,
    val tomorrowDailyQuotations: DailyQuotations
)
