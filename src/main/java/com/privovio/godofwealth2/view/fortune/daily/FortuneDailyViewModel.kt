/*
 * Loads the user's daily fortune as soon as the view model is created. It derives a sign key from
 * the stored fortune birthday, asks FortuneUseCase for that sign's data, and publishes the result,
 * any error message and a loading flag through observable holders. It also reads whether the
 * widget tutorial should appear from the use case's preferences and publishes that. The title,
 * subtitle, content and advice holders start empty and are not written here.
 */
package com.privovio.godofwealth2.view.fortune.daily

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.UserPreferences
import app.fortune.model.FortuneData
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent
import com.privovio.godofwealth2.model.BirthdayParser
import com.privovio.godofwealth2.model.usecase.FortuneUseCase
import kotlinx.coroutines.launch

class FortuneDailyViewModel(
    val birthdayParser: BirthdayParser,
    val fortuneUseCase: FortuneUseCase,
    val userProfile: UserPreferences
) : DisposableViewModel() {

    /**
     * Holds the derived sign key once the init coroutine has set it; it stays empty before then
     * and when the birthday cannot be parsed.
     */
    var zodiacSign: String = ""

    private val _isLoading = SingleLiveEvent<Boolean>()
    val isLoadingState: SingleLiveEvent<Boolean>
        get() = _isLoading


    private val _title = MutableLiveData<String>("")
    val titleState: MutableLiveData<String> = _title

    private val _subtitle = MutableLiveData<String>("")
    val subtitleState: MutableLiveData<String> = _subtitle


    private val _content = MutableLiveData<String>("")
    val contentState: MutableLiveData<String> = _content

    private val _advice = MutableLiveData<String>("")
    val adviceState: MutableLiveData<String> = _advice

    private val _fortuneResult = SingleLiveEvent<FortuneData>()
    val fortuneResultState: SingleLiveEvent<FortuneData> = _fortuneResult


    private val _errorMessage = SingleLiveEvent<String?>()
    val errorMessageState: SingleLiveEvent<String?> = _errorMessage

    private val _isWidgetTutorialShown = SingleLiveEvent<Boolean>()
    val isWidgetTutorialShown: SingleLiveEvent<Boolean>
        get() = _isWidgetTutorialShown


    init {
        viewModelScope.launch {
            _isLoading.value = true
            // Month comes from characters 5–6 and day from 8–9, and the length checks keep each
            // slice in range. Non-digits give null, which leads to an empty key. For example,
            // "1990-08-23" gives month 8 and day 23, so the August branch picks "chunv".
            val birthday = userProfile.fortuneBirthday
            val month = if (birthday.length > 6) birthday.slice(5..6).toIntOrNull() else null
            val day = if (birthday.length > 9) birthday.slice(8..9).toIntOrNull() else null

            // Map the birthday's month and day to a zodiac sign key
            zodiacSign = if (month != null && day != null) {
                when (month) {
                    1 -> if (day <= 20) "mojie" else "shuiping"
                    2 -> if (day <= 19) "shuiping" else "shuangyu"
                    3 -> if (day <= 20) "shuangyu" else "baiyang"
                    4 -> if (day <= 20) "baiyang" else "jinniu"
                    5 -> if (day <= 21) "jinniu" else "shuangzi"
                    6 -> if (day <= 21) "shuangzi" else "juxie"
                    7 -> if (day <= 22) "juxie" else "shizi"
                    8 -> if (day > 22) "chunv" else "shizi"
                    9 -> if (day > 22) "tiancheng" else "chunv"
                    10 -> if (day > 23) "tianxie" else "tiancheng"
                    11 -> if (day > 22) "sheshou" else "tianxie"
                    12 -> if (day > 21) "mojie" else "sheshou"
                    else -> ""
                }
            } else ""
            // An empty key is still passed on when parsing fails. Success publishes the data,
            // failure publishes the exception's message, and loading is cleared afterward in
            // either case.
            val fortuneData = fortuneUseCase.getFortuneData(zodiacSign)
            fortuneData.onSuccess {
                _fortuneResult.value = it
            }.onFailure {
                _errorMessage.value = it.message
            }
            _isLoading.value = false
        }

        // Defaults to true when the preference has never been written.
        _isWidgetTutorialShown.value =
            fortuneUseCase.preferenceHolder.prefs.getBoolean("is_show_widget_tutorial", true)

    }
}
