/*
 * Loads the signed-in user's lamp through the repository and exposes it as LiveData, together with
 * loading, error, message, refresh and finish events. loadGodLamp subscribes on an io thread, maps
 * the body with GodLampResponseMapper and delivers results on the main thread. hasLamp is derived
 * from lamp in init, so it updates each time lamp is set. Signed-out users get hasLamp false
 * without any request. The other methods read and write preference flags through the tracker and
 * republish the account as avatar.
 */
package com.privovio.godofwealth2.view.lightup

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.model.data.GodLamp
import com.privovio.godofwealth2.model.repository.GodLampRepository
import com.privovio.godofwealth2.repository.god.remote.exception.TodoException
import app.account.UserPreferences
import app.prefs.AnalyticsTracker
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent
import io.reactivex.rxkotlin.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GodLampViewModel(
    private val repository: GodLampRepository,
    val useCase: UserPreferences,
    private val tracker: AnalyticsTracker
) : DisposableViewModel() {
    private val _loadingState = SingleLiveEvent<ViewState>()
    val loadingState: SingleLiveEvent<ViewState> = _loadingState

    private val _errors = SingleLiveEvent<Throwable>()
    val errors: SingleLiveEvent<Throwable> = _errors

    private val _todoMessage = SingleLiveEvent<String>()
    val todoMessage: SingleLiveEvent<String> = _todoMessage

    private val _hasLamp = MediatorLiveData<Boolean>()
    val hasLamp: MediatorLiveData<Boolean> = _hasLamp

    private val _lamp = MutableLiveData<GodLamp>()
    val lamp: MutableLiveData<GodLamp> = _lamp

    private val _refresh = SingleLiveEvent<Unit>()
    val refreshEvent: SingleLiveEvent<Unit> = _refresh

    /** The account whose avatar the tab shows, set again on each refreshAvatar. */
    val avatar = MutableLiveData<UserPreferences>()

    private val _finish = SingleLiveEvent<Boolean>()
    val finish = _finish

    fun setFinish(finish: Boolean) {
        _finish.value = finish
    }

    /** Whether the hint of the year's completed blessing is still to be shown. */
    fun hintExist(): Boolean = tracker.sharedPreferences.getBoolean("has_show_ceremony_completed_hint", true)

    /**
     * Writes any key, unlike hintExist, which reads one fixed key; apply saves asynchronously.
     */
    fun setHintShown(key: String, shown: Boolean) {
        tracker.sharedPreferences.edit().putBoolean(key, shown).apply()
    }

    /** The message has been shown: a blank one is shown by nobody. */
    fun shownMessage() {
        _todoMessage.value = ""
    }

    fun refreshAvatar() {
        avatar.value = useCase
    }

    init {
        // An empty lamp means none has been lit yet
        _hasLamp.addSource(_lamp) { _hasLamp.value = it != GodLamp() }
    }

    fun loadGodLamp() {
        if (useCase.isAuthorized()) {
            repository.getGodLamp()
                .subscribeOn(Schedulers.io())
                .map(GodLampResponseMapper.instance)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _loadingState.value = ViewState.Idle }
                .doFinally { _refresh.call() }
                .subscribe({
                    // Setting lamp also recomputes hasLamp through the mediator source.
                    _lamp.value = it
                }, {
                    if (it is TodoException) {
                        // A missing body yields an empty message.
                        _todoMessage.value = it.responseBody?.string() ?: ""
                    } else {
                        _errors.value = it
                    }
                })
                .addTo(disposables)
        } else {
            // No lamp value is posted here, so hasLamp is set directly rather than through the
            // mediator.
            _hasLamp.value = false
        }
    }
}
