/*
 * Keeps the account settings screen state: head image path, nickname and login account are seeded
 * from UserPreferences at construction and exposed as LiveData, while the mutable fields are
 * written by callers and by SaveModifyCoroutine. checkModifiedState compares the current edits
 * with storage, and saveModify hands the whole view model to SaveModifyCoroutine.
 */
package com.privovio.godofwealth2.view.setting.account

import app.account.UserPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.remote.api.LoginRepository
import state.UiState
import app.viewmodel.DisposableViewModel
import kotlinx.coroutines.launch

class AccountViewModel(
    val userStorage: UserPreferences,
    val accountRepository: LoginRepository
) : DisposableViewModel() {
    val mutableHeadImagePath = MutableLiveData<String>()
    val headImagePath: LiveData<String> = mutableHeadImagePath
    /**
     * Set by callers when a new head image is picked; nothing here clears it, and
     * SaveModifyCoroutine uploads the image only while it is true.
     */
    var headImageModified = false

    val mutableNickName = MutableLiveData<String>()
    /**
     * Derived LiveData that skips equal consecutive values and only follows mutableNickName while
     * it has an active observer.
     */
    val nickName: LiveData<String> = mutableNickName.distinctUntilChanged()

    val mutableLoginAccount = MutableLiveData<String>()
    val loginAccount: LiveData<String?> = mutableLoginAccount

    val mutableContactEmail = MutableLiveData<String>()
    val contactEmail: LiveData<String> = mutableContactEmail

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    val mutableUiState = MutableLiveData<UiState>()
    val uiState: LiveData<UiState> = mutableUiState

    init {
        mutableHeadImagePath.value = userStorage.headImage
        mutableNickName.value = userStorage.nickname
        mutableLoginAccount.value = userStorage.account
    }

    /**
     * 檢查 UI 狀態是否需要更改。
     * **/
    fun checkModifiedState() {
        // Null or empty nicknames never count as a change, e.g. storage "Amy" with field "Bo"
        // gives Modified, but field "" does not; when nothing differs the state is left unchanged.
        if (headImageModified || (nickName.value.isNullOrEmpty().not() && nickName.value != userStorage.nickname)) {
            mutableUiState.value = UiState.Modified
        }
    }

    fun saveModify() {
        // Runs on viewModelScope, so clearing the view model cancels an unfinished save.
        viewModelScope.launch { SaveModifyCoroutine(this@AccountViewModel)() }
    }
}
