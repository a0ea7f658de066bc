/*
 * Holds the state of the lamp edit screen: LiveData fields a screen can observe, plus a GodLamp
 * that gathers the user's edits. Each setter writes the new value to its LiveData and then
 * replaces lamp with a copy carrying the same value, so the two stay in step. The function classes
 * in this package write results into its fields, such as cities, cityNames, districts, state,
 * error, errorMessage and lampResult. Each property ending in Data refers to the same instance as
 * the field declared just before it.
 */
package com.privovio.godofwealth2.view.lightup.edit

import androidx.lifecycle.MutableLiveData
import app.model2.City
import app.remote.api.LoginRepository
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent
import com.privovio.godofwealth2.model.AssetDataSource
import com.privovio.godofwealth2.model.BirthdayParser
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.model.data.GodLamp
import com.privovio.godofwealth2.model.repository.GodLampRepository
import lampresult.LampEditEvent
import lampresult.LampResult

class LampEditViewModel(
    val repository: LoginRepository,
    val godModel: AssetDataSource,
    val birthdayParser: BirthdayParser,
    val lampRepository: GodLampRepository
) : DisposableViewModel() {

    val state = SingleLiveEvent<ViewState>()
    val stateData: SingleLiveEvent<ViewState> = state

    val error = SingleLiveEvent<Throwable>()
    val errorData: SingleLiveEvent<Throwable> = error

    val errorMessage = SingleLiveEvent<String>()
    val errorMessageData: SingleLiveEvent<String> = errorMessage

    val resultSource = SingleLiveEvent<LampEditEvent>()
    val resultData: SingleLiveEvent<LampEditEvent> = resultSource

    /**
     * Starts from GodLamp()'s defaults; setters swap in a new copy rather than changing the object
     * in place.
     */
    var lamp: GodLamp = GodLamp()

    val lunarYear = MutableLiveData<String>()

    val lunarBirthday = MutableLiveData<String>()

    val birthday = MutableLiveData<GodLamp.Birthday>()

    val time = MutableLiveData<GodLamp.Time>()
    val timeData: MutableLiveData<GodLamp.Time> = time

    val city = MutableLiveData<String>()
    val cityData: MutableLiveData<String> = city

    val area = MutableLiveData<String>()
    val areaData: MutableLiveData<String> = area

    /**
     * Plain field rather than LiveData, so assigning it notifies no observer.
     */
    var cities: List<City> = emptyList()

    val cityNames = SingleLiveEvent<List<String>>()
    val cityNamesData: SingleLiveEvent<List<String>> = cityNames

    val districts = SingleLiveEvent<List<String>>()
    val districtsData: SingleLiveEvent<List<String>> = districts

    val lampResult = MutableLiveData<LampResult>()
    val lampResultData: MutableLiveData<LampResult> = lampResult

    /**
     * Setting LiveData.value directly has to happen on the main thread, so these setters are meant
     * for main-thread callers.
     */
    fun setCity(city: String) {
        this.city.value = city
        lamp = lamp.copy(city = city)
    }

    fun setArea(area: String) {
        this.area.value = area
        lamp = lamp.copy(area = area)
    }

    fun setTime(time: GodLamp.Time) {
        this.time.value = time
        lamp = lamp.copy(time = time)
    }

    /**
     * Parses the raw string once and uses the same parsed Birthday for both the LiveData and the
     * lamp copy.
     */
    fun setBirthday(birthday: String) {
        val parsed = birthdayParser.parseBirthday(birthday)
        this.birthday.value = parsed
        lamp = lamp.copy(birthday = parsed)
    }

}
