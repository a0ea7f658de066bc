/*
 * Holds the state behind the sign dialog. On creation it loads the last sign result and publishes
 * its image as an asset path. The fragment writes signStatus on resume, and onExplain and onShare
 * map that status to an explain action, a share, or a share event. Sharing fetches text through
 * seekSignUseCase and publishes it for the fragment, while ShareCountDownTimer writes
 * countdownState from outside.
 */
package com.privovio.godofwealth2.view.worship.seeksign.classical

import app.account.UserPreferences
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.godofwealth2.model.data.seeksign.ShareText
import com.privovio.godofwealth2.model.usecase.ExplainSignUseCase
import com.privovio.godofwealth2.model.usecase.SeekSignUseCase
import com.privovio.godofwealth2.model.userlog.UserLogger
import app.explain.model.ExplainResult
import app.explain.model.PoemInfo
import app.explain.model.PoemStatus
import kotlinx.coroutines.launch
import analytics2.HowToLightUpVipEventNames
import app.prefs.SeekPreferences
import sign.SignImage
import app.viewmodel.SingleLiveEvent

/**
 * 求籤結果的ViewModel
 *
 * @param application application
 * @param seekStore seek sign preferences
 * @param loginState login status
 */
class SignContentViewModel(
    application: Application,
    val seekStore: SeekPreferences,
    val loginState: UserPreferences,
    private val seekSignUseCase: SeekSignUseCase,
    private val resourceProvider: ExplainSignUseCase
) : AndroidViewModel(application) {

    /**
     * Each stream pairs a field the view model writes with a public view the fragment observes.
     * countdownState and signStatusState are public because the timer and the fragment write them.
     */
    private val shareTextState = SingleLiveEvent<ShareText>()
    val shareText: SingleLiveEvent<ShareText> = shareTextState

    private val signResultState = SingleLiveEvent<SignImage>()
    val signResult: SingleLiveEvent<SignImage> = signResultState

    val countdownState = SingleLiveEvent<String>()
    val countdownText: SingleLiveEvent<String> = countdownState

    val signStatusState = SingleLiveEvent<PoemStatus>()
    val signStatus: SingleLiveEvent<PoemStatus> = signStatusState

    private val shareActionState = SingleLiveEvent<ExplainResult>()
    val shareAction: SingleLiveEvent<ExplainResult> = shareActionState

    private val shareEventState = SingleLiveEvent<PoemInfo>()
    val shareEvent: SingleLiveEvent<PoemInfo> = shareEventState

    init {
        viewModelScope.launch {
            val seekSignLastResult = seekSignUseCase.getSeekSignLastResult()
            val fileName = "${seekSignLastResult.number}.webp"
            val imagePath = "file:///android_asset/poem_sign/classical_chinese_image/$fileName"
            signResultState.value = SignImage(seekSignLastResult.number, imagePath)
        }
    }

    fun share() {
        viewModelScope.launch {
            // Reads the last result again rather than reusing the one loaded in init.
            val seekSignLastResult = seekSignUseCase.getSeekSignLastResult()
            // A failed result ends the coroutine early, so shareText is not updated.
            val shareText = seekSignUseCase.getShareText(seekSignLastResult.number).getOrElse { return@launch }
            shareTextState.value = shareText
        }
    }

    /**
     * 依目前詩籤狀態決定解籤動作
     */
    fun onExplain() {
        // Third and Fourth give ExplainResultFirst. Fifth and First give ExplainResultSecond,
        // which also makes the fragment open the bottom sheet. Second does nothing.
        when (signStatus.value) {
            is PoemStatus.PoemStatusThird -> shareActionState.value = ExplainResult.ExplainResultFirst
            is PoemStatus.PoemStatusFourth -> shareActionState.value = ExplainResult.ExplainResultFirst
            is PoemStatus.PoemStatusFifth -> shareActionState.value = ExplainResult.ExplainResultSecond
            is PoemStatus.PoemStatusFirst -> shareActionState.value = ExplainResult.ExplainResultSecond
            is PoemStatus.PoemStatusSecond -> Unit
            // The status is null until the fragment's first onResume, so clicks before then are
            // ignored here and in onShare.
            null -> Unit
        }
    }

    /**
     * 依目前詩籤狀態決定分享動作
     */
    fun onShare() {
        // Third, Fourth and Fifth log HowToLightUpVipEventNames(7) before sharing. Second shares without
        // logging. First only signals the fragment, which calls its host share callback instead of
        // sharing.
        when (signStatus.value) {
            is PoemStatus.PoemStatusThird -> {
                UserLogger.dispatchEvent(HowToLightUpVipEventNames(7))
                share()
            }
            is PoemStatus.PoemStatusFourth -> {
                UserLogger.dispatchEvent(HowToLightUpVipEventNames(7))
                share()
            }
            is PoemStatus.PoemStatusFifth -> {
                UserLogger.dispatchEvent(HowToLightUpVipEventNames(7))
                share()
            }
            is PoemStatus.PoemStatusFirst -> shareEventState.value = PoemInfo.PoemInfoDefault
            is PoemStatus.PoemStatusSecond -> share()
            null -> Unit
        }
    }
}
