/*
 * Connects lucky-number data in two places: a remote reference in LuckyNumberStore that it listens
 * to and updates, and a string set kept locally in SeekPreferences. Listeners get a
 * LuckyNumberChangedCallback that wraps the caller's callback together with the repository.
 */
package com.privovio.godofwealth2.model.usecase

import com.privovio.godofwealth2.model.repository.LuckyNumberChangedCallback
import com.privovio.godofwealth2.model.repository.LuckyNumberStore
import com.privovio.godofwealth2.view.worship.lottery.ResultCallback
import app.prefs.SeekPreferences
import android.text.format.DateUtils

class LuckyNumberUseCase(internal val preferences: SeekPreferences, private val repository: LuckyNumberStore) {
    fun addLuckyNumberListener(iOnLuckyNumberChangedListener: ResultCallback) {
        repository.luckyNumberRef
            .addValueEventListener(LuckyNumberChangedCallback(iOnLuckyNumberChangedListener, repository))
    }

    fun getLuckyNumbers(): Set<String> {
        // With an empty set as the default, a missing key is never null here.
        return preferences.prefs.getStringSet("lucky_number_set", emptySet())!!
    }

    fun setLuckyNumberSet(numbers: Set<String>) {
        // The given set replaces the whole stored set; nothing is merged.
        preferences.prefs.edit().putStringSet("lucky_number_set", numbers).apply()
    }

    /**
     * 更新單一或多組 LuckyNumber
     */
    fun updateValues(map: Map<String, Any>) {
        repository.luckyNumberRef.updateChildren(map)
    }

    /**
     * 每日抽籤是否開放: 今天尚未抽過
     */
    fun isEnableLottery(): Boolean = !DateUtils.isToday(preferences.prefs.getLong("lottery_last_time", 0L))
}
