/*
 * Drives the divination block screen. On creation it either reports first use or checks
 * authorization through the use case, and it sends the access outcome through state. The latest
 * values of two Double subjects are combined through LocationUtils.bearingBetween against
 * TARGET_LOCATION. They pass only while authState is Pending. One subscription samples them every
 * 100 ms into degree, and another every 2 s, through DegreeInRangeCheck, into inRange. start
 * spends one remaining throw and then loads a BlockResult into blockResult.
 */
package com.privovio.godofwealth2.view.worship.divinationblock

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.godofwealth2.model.data.divinationblock.BlockResult
import com.privovio.godofwealth2.model.usecase.DivinationBlockUseCase
import com.privovio.godofwealth2.model.usecase.consumeRemainCount
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.launch
import subscription.AccessState
import subscription.SubscriptionStatus
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent

class DivinationBlockViewModel(val useCase: DivinationBlockUseCase) :
    DisposableViewModel() {
    /**
     * Starts as Subscribed, so the filter below drops every combined value until
     * checkAuthorization or publishAuthorizationState sets Pending.
     */
    var authState: SubscriptionStatus = SubscriptionStatus.Subscribed
    /**
     * Written only from coroutines on viewModelScope and exposed read-only as state.
     */
    private val eventState = SingleLiveEvent<AccessState>()
    val state: LiveData<AccessState> = eventState

    val latitudeSubject = PublishSubject.create<Double>()
    val longitudeSubject = PublishSubject.create<Double>()

    /**
     * combineLatest emits only after both subjects have emitted at least once, then again whenever
     * either emits.
     */
    private val combinedSubject = Observable.combineLatest(
        latitudeSubject, longitudeSubject,
        object : BiFunction<Double, Double, Double> {
            override fun apply(t1: Double, t2: Double) =
                LocationUtils.bearingBetween(
                    t1, t2, TARGET_LOCATION.latitude, TARGET_LOCATION.longitude
                )
        }
    ).subscribeOn(Schedulers.computation())
        .filter { authState == SubscriptionStatus.Pending }

    val degree = MutableLiveData<Double>()
    val degreeData: LiveData<Double> = degree

    val inRange = MutableLiveData<Boolean>()
    val inRangeData: LiveData<Boolean> = inRange

    val blockResult = MutableLiveData<BlockResult>()
    val blockResultData: LiveData<BlockResult> = blockResult

    init {
        viewModelScope.launch {
            // On first use, Expired is reported and the authorization check is skipped entirely.
            if (useCase.isFirstUse()) {
                eventState.value = AccessState.Expired
            } else {
                checkAuthorization()
            }
        }

        // A random origin; its bearing to the target seeds the second subject.
        val randomLocation = Location("random").apply {
            latitude = Random.nextDouble(-90.0, 90.0)
            longitude = Random.nextDouble(-180.0, 180.0)
        }

        addDisposable {
            // sample emits the newest value at most once per 100 ms and skips periods with no new
            // value; errors go to StackTraceLogger.
            combinedSubject.sample(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DegreeUpdater(this), StackTraceLogger)
        }

        addDisposable {
            // This slower, 2-second sample feeds the range check, so inRange changes far less
            // often than degree.
            combinedSubject.sample(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .map(DegreeInRangeCheck)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InRangeUpdater(this), ErrorLogger)
        }

        // Emitted only after both subscriptions are registered, because a PublishSubject does not
        // replay earlier values to later subscribers; bearingTo returns a Float, widened here to
        // Double.
        longitudeSubject.onNext(randomLocation.bearingTo(TARGET_LOCATION).toDouble())
    }

    /**
     * With canDivinationBlock and the hint enabled it reports FreeTrial(remainCount); with the
     * hint disabled it sets Pending, which lets degree updates through; without canDivinationBlock
     * it reports Donate(remainCount).
     */
    fun checkAuthorization() {
        viewModelScope.launch {
            useCase.getAuth().let {
                val hintFreeTrial = it.hasHintFreeTrial
                val canDivinationBlock = it.canDivinationBlock
                val remainCount = it.remainCount

                if (canDivinationBlock) {
                    if (hintFreeTrial) {
                        eventState.value = AccessState.FreeTrial(remainCount)
                    } else {
                        authState = SubscriptionStatus.Pending
                    }
                } else {
                    eventState.value = AccessState.Donate(remainCount)
                }
            }
        }
    }

    /** 擲筊 */
    fun start() {
        viewModelScope.launch {
            // each throw uses one of the day's throws
            useCase.consumeRemainCount()
            // Runs only after consumeRemainCount returns, in the same coroutine; if that call
            // throws, no result is fetched.
            StartDivinationBlockJob(this@DivinationBlockViewModel).run()
        }
    }

    /** 設定授權狀態 (Pending 時開始更新羅盤角度) */
    fun publishAuthorizationState(status: SubscriptionStatus) {
        authState = status
    }

    /** 不再顯示免費次數提示 */
    fun disableFreeTrialHint() {
        // Runs as a coroutine on viewModelScope, so it is cancelled together with the view model.
        viewModelScope.launch { DisableFreeTrialHintJob(this@DivinationBlockViewModel).run() }
    }

    companion object {
        /**
         * Fixed destination for every bearing computed here, shared by all instances through the
         * companion object.
         */
        val TARGET_LOCATION = Location("target").apply {
            latitude = 25.021543500000000000
            longitude = 121.467654600000000000
        }
    }
}
