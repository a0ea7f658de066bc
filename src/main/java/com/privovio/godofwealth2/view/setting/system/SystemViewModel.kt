/*
 * Keeps the state of the system settings screen. It loads the saved sound and music flags once
 * when created, saves each change through SettingUseCase before publishing it, and reads
 * notification status from NotificationHelper when asked. Each flag is exposed as read-only
 * LiveData backed by a private MutableLiveData, so only this class changes it. Logout and opening
 * notification settings are passed straight through.
 */
package com.privovio.godofwealth2.view.setting.system

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.godofwealth2.model.notification.NotificationHelper
import com.privovio.godofwealth2.model.usecase.LogoutUseCase
import com.privovio.godofwealth2.model.usecase.SettingUseCase
import kotlinx.coroutines.launch
import app.viewmodel.DisposableViewModel

class SystemViewModel(
    private val settingUseCase: SettingUseCase,
    private val systemUseCase: LogoutUseCase,
    private val notificationHelper: NotificationHelper
) : DisposableViewModel() {

    private val mutableBackgroundMusic = MutableLiveData<Boolean>()
    val backgroundMusic: LiveData<Boolean> = mutableBackgroundMusic
    private val mutableSoundEffect = MutableLiveData<Boolean>()
    val soundEffect: LiveData<Boolean> = mutableSoundEffect

    private val mutableNotificationsEnabled = MutableLiveData<Boolean>()
    val notificationsEnabled: LiveData<Boolean> = mutableNotificationsEnabled

    init {
        // Load the stored sound and music settings
        viewModelScope.launch {
            // Both LiveData stay empty until these reads finish, so observers see no value until
            // then.
            mutableSoundEffect.value = settingUseCase.isSystemSoundEnable()
            mutableBackgroundMusic.value = settingUseCase.isSystemMusicEnable()
        }
    }

    fun setSoundEffectEnable(enable: Boolean) {
        viewModelScope.launch {
            // The LiveData changes only after the save returns; if setSystemSoundEnable throws,
            // the coroutine ends and the published value stays the same.
            settingUseCase.setSystemSoundEnable(enable)
            mutableSoundEffect.value = enable
        }
    }

    fun setBackgroundMusicEnable(enable: Boolean) {
        viewModelScope.launch {
            settingUseCase.setSystemMusicEnable(enable)
            mutableBackgroundMusic.value = enable
        }
    }

    fun setIfNotificationsEnabled() {
        // Sets value directly, so this must be called on the main thread, as onResume does.
        mutableNotificationsEnabled.value = notificationHelper.areNotificationsEnabled()
    }
    fun logout() {
        systemUseCase.logout()
    }

    fun startNotificationSetting(context: Context) {
        notificationHelper.startNotificationSetting(context)
    }
}
