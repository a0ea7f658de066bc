/*
 * Holds the worship screen's state: flags read from remote config and preferences, lottery
 * availability and the background music switch. The constructor first runs the synchronous
 * remote-config and preference reads, then launches coroutines in viewModelScope that raise the
 * incense count while incense is burning and load the stored music setting.
 * setBackgroundMusicEnable updates the LiveData at once, then saves the setting and reads it back,
 * so observers such as the fragment's toggle see the change before the save finishes.
 */
package com.privovio.godofwealth2.view.worship

import analytics2.LogoutSuccessEventNames
import analytics2.ToggleState
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.UserPreferences
import app.prefs.FlowerPreferences
import app.prefs.SeekPreferences
import app.remoteconfig.ForumBannerStore
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent
import com.privovio.godofwealth2.model.usecase.FlowerUseCase
import com.privovio.godofwealth2.model.usecase.IncenseBurningUseCase
import com.privovio.godofwealth2.model.usecase.LuckyNumberUseCase
import com.privovio.godofwealth2.model.usecase.SettingUseCase
import com.privovio.godofwealth2.model.userlog.UserLogger
import kotlinx.coroutines.launch

/**
 * 拜拜頁面ViewModel
 *
 * @param userPreferences [UserPreferences]
 * @param seekPreferences [SeekPreferences]
 * @param flowerPreferences [FlowerPreferences]
 * @param luckyNumberStorage [ForumBannerStore]
 * @param lotteryTimeStore [LuckyNumberUseCase]
 * @param incenseUseCase [IncenseBurningUseCase]
 * @param settingsUseCase [FlowerUseCase]
 * @param backgroundMusicUseCase [SettingUseCase]
 */
class WorshipViewModel(
    userPreferences: UserPreferences,
    private val seekPreferences: SeekPreferences,
    flowerPreferences: FlowerPreferences,
    private val luckyNumberStorage: ForumBannerStore,
    val lotteryTimeStore: LuckyNumberUseCase,
    private val incenseUseCase: IncenseBurningUseCase,
    val settingsUseCase: FlowerUseCase,
    val backgroundMusicUseCase: SettingUseCase
) : DisposableViewModel() {

    /** 是否顯示任務板提示紅點 */
    var showTaskBoardAlert: Boolean = seekPreferences.prefs.getBoolean(IS_SHOW_TASK_BOARD_ALERT, true)

    /** 是否顯示送花提示紅點 */
    var showPresentFlowerAlert: Boolean = seekPreferences.prefs.getBoolean(IS_SHOW_PRESENT_FLOWER_ALERT, true)

    /** The preferences that keep both alert flags. */
    val preferences get() = seekPreferences

    /** 是否開放幸運數字 */
    val luckyNumberFlag = SingleLiveEvent<Boolean>()

    /** 每日抽籤是否開放 */
    val lotteryAvailable = SingleLiveEvent<Boolean>()
    /**
     * The same object as lotteryAvailable, exposed as read-only LiveData so outside code can
     * observe but not set it.
     */
    val lotteryAvailableState: LiveData<Boolean> = lotteryAvailable

    /** 背景音樂是否開啟 */
    val backgroundMusicEnabled = SingleLiveEvent<Boolean>()
    /**
     * The same object as backgroundMusicEnabled, exposed read-only; MusicToggleAction and the
     * media player release read its current value.
     */
    val backgroundMusicEnabledState: LiveData<Boolean> = backgroundMusicEnabled

    val refreshCount: MutableLiveData<Int> = MutableLiveData()
    /**
     * The same MutableLiveData as refreshCount, not a copy, so a write through either name is seen
     * by observers of both.
     */
    val refreshCountState: MutableLiveData<Int> = refreshCount

    /**
     * The synchronous updates finish before either coroutine is launched; the music value is set
     * only once its coroutine has read the stored setting.
     */
    init {
        updateSendFlowerFlag()
        updateIncenseDialogLimit()
        updateLotteryVisibleState()
        // 燃香中時, 燃香次數＋1
        viewModelScope.launch {
            if (incenseUseCase.isBurning()) {
                incenseUseCase.increaseIncenseStickCount()
            }
        }
        checkSystemMusic()
    }

    /**
     * 是否開放幸運數字
     */
    private fun updateSendFlowerFlag() {
        // A missing or null remote value falls back to false, so the lucky number entry stays
        // closed unless the remote config turns it on.
        luckyNumberFlag.value =
            luckyNumberStorage.getRemoteValue<Boolean>("isOpenLuckyNumber") ?: false
    }

    /**
     * 依遠端設定更新燃香提示次數上限, 預設 5
     */
    private fun updateIncenseDialogLimit() {
        // Example: a remote value of 3 stores 3; no remote value stores 5.
        val incenseDialogLimit =
            luckyNumberStorage.getRemoteValue<Int>("burn_Incense_Popup_Count") ?: 5
        // The core-ktx edit block applies asynchronously, but readers of incense_dialog_limit in
        // these same preferences see the new value in memory at once.
        seekPreferences.prefs.edit {
            putInt("incense_dialog_limit", incenseDialogLimit)
        }
    }

    /**
     * 是否開放抽籤
     */
    private fun updateLotteryVisibleState() {
        lotteryAvailable.value = lotteryTimeStore.isEnableLottery()
    }

    /**
     * 讀取背景音樂是否開啟
     */
    private fun checkSystemMusic() {
        viewModelScope.launch {
            // Replaces whatever value the LiveData holds with the stored setting as soon as the
            // use case returns it.
            backgroundMusicEnabled.value = backgroundMusicUseCase.isSystemMusicEnable()
        }
    }

    /**
     * 重新讀取背景音樂是否開啟
     */
    suspend fun refreshFortune() = WorshipObservableDataUpdate(this)()

    /**
     * Removes only the lucky_number_set key from the lottery store's preferences and writes it
     * back with apply, leaving other keys untouched.
     */
    fun deleteLuckyNumberList() = lotteryTimeStore.preferences.prefs.edit().remove("lucky_number_set").apply()

    /**
     * 設定背景音樂開關
     *
     * @param enable 是否開啟
     */
    fun setBackgroundMusicEnable(enable: Boolean) {
        UserLogger.dispatchEvent(
            LogoutSuccessEventNames(5).apply {
                // The logged event carries ON or OFF, matching the requested state rather than the
                // stored one.
                addParamProvider(if (enable) ToggleState.ON else ToggleState.OFF)
            }
        )
        // Set before the coroutine, so a second tap that reads the value right away toggles from
        // the new state; e.g. true toggled to false shows false at once.
        backgroundMusicEnabled.value = enable
        viewModelScope.launch {
            backgroundMusicUseCase.setSystemMusicEnable(enable)
            // Reading back after saving leaves the LiveData on the stored value, even if that
            // differs from enable.
            backgroundMusicEnabled.value = backgroundMusicUseCase.isSystemMusicEnable()
        }
    }

    /**
     * Preference keys for the two alert flags, read from seekPreferences when the view model is
     * created, with true as the default.
     */
    companion object {
        /** 任務板提示狀態欄位 */
        const val IS_SHOW_TASK_BOARD_ALERT = "is_show_task_board_alert"

        /** 送花提示狀態欄位 */
        const val IS_SHOW_PRESENT_FLOWER_ALERT = "is_show_present_flower_alert"
    }
}
