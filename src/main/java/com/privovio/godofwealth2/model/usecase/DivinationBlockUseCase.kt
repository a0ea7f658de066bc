/*
 * Runs a luck draw that returns good, bad or tie after a pause, and keeps a daily draw allowance
 * and a tie record in stored preferences. getRemainCount refills the allowance when the stored
 * last-draw time is not today, with a larger limit for authorized users. getBlockResult keeps a
 * tie streak in memory across calls and grades each result by how many calls in a row beat the
 * stored record.
 */
package com.privovio.godofwealth2.model.usecase

import app.account.UserPreferences
import android.text.format.DateUtils
import com.privovio.godofwealth2.model.data.divinationblock.BlockResult
import com.privovio.godofwealth2.model.data.divinationblock.BlockType
import com.privovio.godofwealth2.model.data.divinationblock.RecordLevel
import kotlin.random.Random
import kotlin.random.nextInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.prefs.SeekPreferences

class DivinationBlockUseCase(
    internal val membershipChecker: UserPreferences,
    internal val settings: SeekPreferences
) {
    suspend fun isFirstUse(): Boolean = withContext(Dispatchers.IO) {
        settings.prefs.getBoolean("is_first_divination_block", true)
    }

    /**
     * A missing timestamp reads as 0, which is never today, so the first call stores a full
     * allowance rather than returning the -1 default.
     */
    suspend fun getRemainCount(): Int = withContext(Dispatchers.IO) {
        val lastTime = settings.prefs.getLong("divination_block_last_time", 0L)
        var remainCount = settings.prefs.getInt("divination_block_remain", -1)
        if (!DateUtils.isToday(lastTime)) {
            remainCount =
                if (membershipChecker.isAuthorized()) DEFAULT_AND_MAX_REMAIN_COUNT_VIP else DEFAULT_AND_MAX_REMAIN_COUNT
            settings.prefs.edit().putInt("divination_block_remain", remainCount).apply()
        }
        remainCount
    }

    suspend fun getAuth() = GetAuthorizationSuspend(this)()

    suspend fun disableHint() = DisableFreeTrialHintSuspend(this)()

    fun setFirstUse(isFirstUse: Boolean) = SetFirstUseCoroutine(this, isFirstUse).execute()

    /**
     * Both counters live only in this instance, so a new instance starts at zero while the stored
     * record persists.
     */
    private var tieStreak = 0
    private var highestTieStreak = 0
    private val HIGHEST_TIE_STREAK_KEY = "tie_block_highest_count"

    suspend fun getBlockResult(): BlockResult {
        withContext(Dispatchers.IO) {
            delay(1250)
        }
        // The seed is the current millisecond, so two calls in the same millisecond draw the same
        // number.
        val random = Random(System.currentTimeMillis())
        val luck = random.nextInt(RANDOM_RANGE)
        // Values 1–50 fall through to Tie, 51–75 are Good and 76–100 are Bad, so ties come up half
        // the time.
        val resultBlockType = when (luck) {
            in GOOD_RANGE -> BlockType.Good
            in BAD_RANGE -> BlockType.Bad
            else -> BlockType.Tie
        }

        if (resultBlockType == BlockType.Tie) {
            tieStreak++
        } else {
            tieStreak = 0
        }

        // Example: stored record 2, and this tie makes the streak 3, so 3 is saved and
        // highestTieStreak goes from 0 to 1, giving level Two. Any draw that does not beat the
        // record sets it back to 0.
        if (tieStreak > settings.prefs.getInt(HIGHEST_TIE_STREAK_KEY, 0)) {
            highestTieStreak++
            settings.prefs.edit().putInt(HIGHEST_TIE_STREAK_KEY, tieStreak).apply()
        } else {
            highestTieStreak = 0
        }

        val level = when {
            highestTieStreak >= 3 -> RecordLevel.Three
            highestTieStreak >= 1 -> RecordLevel.Two
            else -> RecordLevel.One
        }

        return BlockResult(
            type = resultBlockType,
            tieCount = tieStreak,
            level = level
        )
    }
    companion object {
        private const val DEFAULT_AND_MAX_REMAIN_COUNT = 3
        private const val DEFAULT_AND_MAX_REMAIN_COUNT_VIP = Int.MAX_VALUE
        private val RANDOM_RANGE = 1..100
        private val TIE_RANGE = 1..50
        private val GOOD_RANGE = 51..75
        private val BAD_RANGE = 76..100
    }
}
