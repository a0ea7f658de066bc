/*
 * Holds the guidance flow's state as two one-shot events, one for the page to show and one for
 * completion. Page requests set the page event directly. finish runs in the view model's coroutine
 * scope: it first tells the use case that first use is over, then raises the finished event. So
 * observers see completion only after the setFirstUse call returns.
 */
package com.privovio.godofwealth2.view.worship.divinationblock.firstuse

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.godofwealth2.model.usecase.DivinationBlockUseCase
import com.privovio.godofwealth2.view.worship.divinationblock.firstuse.data.Page
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.viewmodel.SingleLiveEvent

/**
 * 管理[FirstUseDialogFragment]的ViewModel
 */
internal class FirstPageViewModel internal constructor(val useCase: DivinationBlockUseCase) : ViewModel() {

    private val mutablePage = SingleLiveEvent<Page>()

    /**
     * 顯示第幾個page
     */
    val page = mutablePage as SingleLiveEvent<Page>

    private val mutableFinished = SingleLiveEvent<Boolean>()

    /**
     * 是否操作完成
     */
    val finished = mutableFinished as SingleLiveEvent<Boolean>

    fun showSecondPage() {
        mutablePage.value = Page.Two
    }

    /**
     * Accepts any page, but the dialog only reacts to Page.Two.
     */
    fun changePage(page: Page) {
        mutablePage.value = page
    }

    /**
     * 操作[FirstUseDialogFragment]完成。
     */
    fun finish() {
        viewModelScope.launch {
            // Awaited before the event below, so the first-use flag is stored before the dialog
            // closes.
            useCase.setFirstUse(false)
            mutableFinished.value = true
        }
    }

}

/**
 * The guidance's finish as a coroutine block, for a caller that launches it itself.
 */
internal fun FinishViewModelCoroutine(viewModel: FirstPageViewModel, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    viewModel.finish()
}
