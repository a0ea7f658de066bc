/*
 * Holds the content for explaining one drawn sign and exposes it to the screen as LiveData. On
 * creation it sets hasSeekSignLastResultExplain in preferences and posts whether a last result is
 * stored. getContent sets the local image path for poemIndex, fetches the sign content through the
 * use case, then splits it into an OverallFortune for the score views and one string stream per
 * text section. poemIndex must be set before getContent, since both the image path and the fetch
 * read it when the coroutine runs.
 */
package com.privovio.godofwealth2.view.worship.seeksign.explain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.prefs.SeekPreferences
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent
import com.privovio.godofwealth2.model.data.seeksign.SignContent
import com.privovio.godofwealth2.model.usecase.ExplainSignUseCase
import com.privovio.godofwealth2.model.usecase.getSignContent
import fortune.OverallFortune
import kotlinx.coroutines.launch

class SeekSignExplainViewModel(
    private val useCase: ExplainSignUseCase,
    val preferences: SeekPreferences
): DisposableViewModel() {
    /**
     * SingleLiveEvent delivers the stored-result flag once instead of replaying it when observed
     * again.
     */
    private val _hasLastResultData = SingleLiveEvent<Boolean>()
    /**
     * The private MutableLiveData behind this getter can only be set here; the fields below
     * without an underscore are public, so other classes can set them too.
     */
    val hasLastResult: LiveData<Boolean> get() = _hasLastResultData
    private val _fortuneScoreData = MutableLiveData<OverallFortune>()
    val fortuneScore: LiveData<OverallFortune> get() = _fortuneScoreData
    val imageUrlData = MutableLiveData<String>()
    val imageUrl: LiveData<String> get() = imageUrlData
    /**
     * Selects the sign whose image and content are loaded; it defaults to 0.
     */
    var poemIndex: Int = 0
    val semanticData = MutableLiveData<String>()
    val semantic: LiveData<String> get() = semanticData
    val explainData = MutableLiveData<String>()
    val explain: LiveData<String> get() = explainData
    val storyData = MutableLiveData<String>()
    val story: LiveData<String> get() = storyData
    val storyMessageData = MutableLiveData<String>()
    val storyMessage: LiveData<String> get() = storyMessageData
    val explainSummaryData = MutableLiveData<String>()
    val explainSummary: LiveData<String> get() = explainSummaryData
    val focalPointData = MutableLiveData<String>()
    val focalPoint: LiveData<String> get() = focalPointData
    val changeData = MutableLiveData<String>()
    val change: LiveData<String> get() = changeData
    val remindData = MutableLiveData<String>()
    val remind: LiveData<String> get() = remindData
    val remarkData = MutableLiveData<String>()
    val remark: LiveData<String> get() = remarkData

    init {
        // Set on every creation of this view model, before the stored-result check runs.
        preferences.hasSeekSignLastResultExplain = true
        // setValue must run on the main thread, which the viewModelScope dispatcher provides.
        viewModelScope.launch {
            // The hasLastResult event carries whether a drawn sign is stored to explain.
            _hasLastResultData.value = preferences.prefs.contains("seek_sign_last_result")
        }
    }

    fun getContent() {
        // An exception from the fetch leaves every LiveData except imageUrl unchanged, since
        // imageUrl is set before the suspend call.
        viewModelScope.launch { requestExplain(requestRawPoems()) }
    }

    /**
     * The image path is set before the suspend fetch, so the image can load while content is
     * pending. With poemIndex 12 the file is 12.webp.
     */
    suspend fun requestRawPoems(): SignContent {
        imageUrlData.value = "file:///android_asset/poem_sign/classical_chinese_image/${poemIndex}.webp"
        // Suspends until the use case returns content for the same index used in the image path.
        return useCase.getSignContent(number = poemIndex)
    }

    fun requestExplain(content: SignContent) {
        run {
            // Copies fourteen score and text fields one to one into a new OverallFortune for the
            // score views.
            val overallFortune = OverallFortune(
                overallFortuneScore = content.overallFortuneScore,
                overallFortune = content.overallFortune,
                wealthScore = content.wealthScore,
                wealth = content.wealth,
                careerScore = content.careerScore,
                career = content.career,
                loveScore = content.loveScore,
                love = content.love,
                peopleRelationshipScore = content.peopleRelationshipScore,
                peopleRelationship = content.peopleRelationship,
                healthScore = content.healthScore,
                health = content.health,
                studyScore = content.studyScore,
                study = content.study
            )
            // Every update here uses setValue, so this must be called on the main thread, as
            // getContent's coroutine does.
            _fortuneScoreData.value = overallFortune
            semanticData.value = content.semantic
            explainData.value = content.explain
            storyData.value = content.story
            storyMessageData.value = content.storyMessage
            explainSummaryData.value = content.explainSummary
            focalPointData.value = content.focalPoint
            changeData.value = content.change
            remindData.value = content.remind
            // remark is filled from the content field of SignContent.
            remarkData.value = content.content
        }
    }
}
