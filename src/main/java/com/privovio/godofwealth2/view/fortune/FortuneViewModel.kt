/*
 * Keeps the fortune form's draft in godLamp and ties it to the stored FortuneUserData. Creating
 * the view model starts fetchUserData. That call loads the user on the use case's dispatcher,
 * publishes it, copies its name, birthday and zodiac into godLamp, and may ask for the login page.
 * The setters then update godLamp as the user edits, and saveGodLamp writes the draft into the
 * loaded user object and saves it. Several public fields are the same SingleLiveEvent under a
 * second name, so a write through either one is seen through both.
 */
package com.privovio.godofwealth2.view.fortune

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.UserPreferences
import app.fortune.model.FortuneUserData
import logging.AppLogger
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent
import validation.ValidationResult
import com.privovio.godofwealth2.model.BirthdayParser
import com.privovio.godofwealth2.model.data.GodLamp
import com.privovio.godofwealth2.model.usecase.FortuneUseCase
import com.privovio.godofwealth2.model.usecase.FortuneUserFetcher
import com.privovio.godofwealth2.model.usecase.SaveFortuneUserCoroutine
import com.privovio.godofwealth2.view.setting.root.Page
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FortuneViewModel(
        private val userRepository: BirthdayParser,
        private val userUseCase: FortuneUseCase,
    userPreferences: UserPreferences
) : DisposableViewModel() {

    /**
     * Each setter replaces this with a copy, so a reader that holds an earlier value does not see
     * later edits through it.
     */
    var godLamp: GodLamp = GodLamp()
        private set

    val validationState: SingleLiveEvent<ValidationResult> = SingleLiveEvent() // 名字,birthday,zodiac 填寫後更改，檢查錯誤
    val validation: SingleLiveEvent<ValidationResult> = validationState
    private val navigationState: SingleLiveEvent<Page> = SingleLiveEvent()
    val navigation: SingleLiveEvent<Page> = navigationState
    val isValid: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val isValidLive: SingleLiveEvent<Boolean> = isValid

    val unlockFlag: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val userDataState: SingleLiveEvent<FortuneUserData?> = SingleLiveEvent()
    val userData: SingleLiveEvent<FortuneUserData?> = userDataState
    val showDonate: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val showDonateLive: SingleLiveEvent<Boolean> = showDonate
    /**
     * Returns the same event as showDonate, so setting showDonate to false also reads as false
     * here.
     */
    val isLoggedIn: SingleLiveEvent<Boolean> get() = showDonate
    private var firstLoad: Boolean = true

    fun setName(name: String) {
        godLamp = godLamp.copy(name = name)
    }

    fun setBirthday(birthday: String) {
        // The raw text goes through parseBirthday before it is stored, so godLamp holds the parsed
        // form that saveGodLamp formats back with a slash.
        godLamp = godLamp.copy(birthday = userRepository.parseBirthday(birthday))
    }

    fun setZodiac(zodiac: String) {
        godLamp = godLamp.copy(zodiac = zodiac)
    }

    /**
     * Runs after the property initializers above, so the events it writes already exist.
     */
    init {
        MutableLiveData("")
        MutableLiveData("")
        MutableLiveData("")
        fetchUserData()
        unlockFlag.value = userPreferences.fortuneSetting
        showDonateLive.value = true
    }

    fun fetchUserData() {
        AppLogger.debug("fetchUserData")
        viewModelScope.launch {
            // The fetch runs on the use case's dispatcher. The result is assigned back in the
            // launching context.
            val data = withContext(coroutineContext + userUseCase.dispatcher) { FortuneUserFetcher(userUseCase).getFortuneUser() }
            userDataState.value = data
            // userData is the same event as userDataState, so this reads the value just set. A
            // null result skips both the copy and the navigation.
            userData.value?.let {
                setName(it.name)

                setBirthday(it.birthday)

                setZodiac(it.zodiac)

                // firstLoad becomes false only when Login is emitted. With isFortuneSetting false
                // and an empty name, Login is sent once. With the name "Al" nothing is sent, and a
                // later fetch can still send Login.
                if (!it.isFortuneSetting && firstLoad) {
                    if (it.name.isEmpty()) {
                        firstLoad = false
                        navigationState.value = Page.Login
                    }
                }
            }
        }
    }

    fun saveGodLamp() {
        AppLogger.debug("saveGodLamp: $godLamp")
        viewModelScope.launch {
            // Nothing is saved until user data has loaded. The lines below change this same held
            // object in place, and only then does the save run.
            val nowState = userDataState.value ?: return@launch
            nowState.name = godLamp.name
            nowState.birthday = godLamp.birthday.let {
                GodLamp.BirthdayFormatter.formatBirthday(
                    it,
                    "/"
                )
            }
            nowState.zodiac = godLamp.zodiac
            nowState.isFortuneSetting = true
            withContext(coroutineContext + userUseCase.dispatcher) {
                SaveFortuneUserCoroutine(userUseCase, nowState)()
            }
        }
    }
}
