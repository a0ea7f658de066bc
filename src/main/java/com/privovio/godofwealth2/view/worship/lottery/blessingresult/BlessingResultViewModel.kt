/*
 * Backs the blessing-result screen. On creation it loads the use case's stored lucky numbers. It
 * also reads two preference counters to decide whether the modify and incense buttons start
 * enabled. Results delivered through the ResultCallback interface are republished as selected
 * counts, and the action and count events are exposed for the screen to observe.
 */
package com.privovio.godofwealth2.view.worship.lottery.blessingresult

import androidx.lifecycle.ViewModel
import com.privovio.godofwealth2.model.usecase.LuckyNumberUseCase
import com.privovio.godofwealth2.view.worship.lottery.ResultCallback
import app.viewmodel.SingleLiveEvent

class BlessingResultViewModel(
	val useCase: LuckyNumberUseCase
) : ViewModel(),
	ResultCallback {
	
	private val mutableModifiedList = SingleLiveEvent<Set<String>>()
	/**
	 * the lucky numbers stored by the use case
	 */
	val modifiedList : SingleLiveEvent<Set<String>> = mutableModifiedList
	
	private val mutableModifyEnabled = SingleLiveEvent<Boolean>()
	/**
	 * whether the modify button(修改清單) is enabled
	 */
	val modifyEnabled : SingleLiveEvent<Boolean> = mutableModifyEnabled
	
	private val mutableIncenseEnabled = SingleLiveEvent<Boolean>()
	/**
	 * whether the incense button(點沉香) is enabled
	 */
	val incenseEnabled : SingleLiveEvent<Boolean> = mutableIncenseEnabled
	
	private val mutableSelectedCounts = SingleLiveEvent<Map<String, Int>>()
	/**
	 * the counts passed in through [onResult]
	 */
	val selectedCounts : SingleLiveEvent<Map<String, Int>> = mutableSelectedCounts
	
	val mutableAction = SingleLiveEvent<BlessingResultAction>()
	/**
	 * action from modification or incense
	 */
	val action : SingleLiveEvent<BlessingResultAction> = mutableAction
	
	val mutableCount = SingleLiveEvent<Int>()
	val count : SingleLiveEvent<Int> = mutableCount
	
	init {
		mutableModifiedList.value = useCase.getLuckyNumbers()
		val preferences = useCase.preferences
		// A missing counter defaults to 1, so modifying is enabled until the stored remainder
		// drops to 0.
		mutableModifyEnabled.value = preferences.prefs.getInt("modified_list_remain_count", 1) > 0
		// A missing counter defaults to 0, so incense stays disabled until a positive count is
		// stored.
		mutableIncenseEnabled.value = preferences.prefs.getInt("incense_stick_count", 0) > 0
	}
	
	override fun onResult(invoke: Map<String, Int>) {
		mutableSelectedCounts.value = invoke
	}
}
