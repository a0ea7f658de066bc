/*
 * Holds one daily fortune page's inputs as single-shot events, plus an auth flag and a display
 * state that setValue and updateAuthInfo fill from the same use case. On creation the state is set
 * to loading. If the fortune tab has not been opened today, it also stores the current time and
 * clears both unlock flags.
 */
package com.privovio.godofwealth2.view.fortune.daily.adapter

import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent
import app.fortune.model.FortuneState
import com.privovio.godofwealth2.model.persistence.FortuneEntity
import com.privovio.godofwealth2.model.usecase.FortuneUseCase
import com.privovio.godofwealth2.repository.god.remote.api.fortune.DailyQuotations
import java.util.Calendar

class FortuneContentViewModel(val useCase: FortuneUseCase) : DisposableViewModel() {

    //輸入 pageIndex (索引)
    val pageIndexLiveData = SingleLiveEvent<Int>()
    /**
     * Each short name refers to the same event object as its LiveData field, so values posted
     * through either name reach the same observers.
     */
    val pageIndex = pageIndexLiveData

    //輸入 status (運勢狀態)
    val statusLiveData = SingleLiveEvent<Int>()
    val status = statusLiveData

    //輸入 fortuneData(FortuneEntity 運勢)
    val fortuneLiveData = SingleLiveEvent<FortuneEntity>()
    val fortune = fortuneLiveData

    //輸入 quotationsData(DailyQuotations 運勢結果)
    val quotationsLiveData = SingleLiveEvent<DailyQuotations>()
    val quotations= quotationsLiveData

    val authLiveData = SingleLiveEvent<Boolean>()
    val auth= authLiveData

    val stateLiveData = SingleLiveEvent<FortuneState>()
    val state= stateLiveData


    init {
        //Default value -> LoadingLayout Show
        stateLiveData.value = FortuneState.LoadingState

        //非當日開啟Fortune Tab
        if (!useCase.getIsFortuneOpenToday()){
            //取得現在時間
            val calendar: Calendar = Calendar.getInstance()
            val nowTimeMillis = calendar.timeInMillis
            //save開啟時間
            useCase.updateFortuneOpenLastTime(nowTimeMillis)
            //save今日解鎖
            useCase.saveIsFortuneUnLockToday(false)
            //save明日解鎖
            useCase.saveIsFortuneUnLockTomorrow(false)
        }
    }
}
