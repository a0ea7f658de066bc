/*
 * Carries out the save started by AccountViewModel.saveModify, reading and writing that view
 * model's fields directly. It raises loading, sends a changed non-empty nickname to the
 * repository, then uploads the head image only when headImageModified is set. Each outcome is
 * posted to uiState, and every path ends with Idle and loading cleared.
 */
package com.privovio.godofwealth2.view.setting.account

import com.privovio.godofwealth2.repository.god.remote.api.setting.ModifyHeadImageResponse
import com.privovio.godofwealth2.repository.god.remote.api.setting.ModifyNickNameResponseBody
import logging.AppLogger
import state.UiState

internal class SaveModifyCoroutine(private val viewModel: AccountViewModel) {

    /**
     * Declared as an operator so the caller can run it as SaveModifyCoroutine(vm)().
     */
    suspend operator fun invoke() {
        viewModel.mutableLoading.value = true
        // Same change test as checkModifiedState.
        if (viewModel.nickName.value.isNullOrEmpty().not() && viewModel.nickName.value != viewModel.userStorage.nickname) {
            val nickName = viewModel.nickName.value!!
            viewModel.accountRepository.modifyNickName(nickName = nickName)
                .onSuccess {
                    // Storage and the field take the nickname from the response, not the one sent.
                    viewModel.userStorage.nickname = it.nickName
                    viewModel.mutableNickName.value = it.nickName
                    viewModel.mutableUiState.value = UiState.NickNameSaved
                }
                .onFailure {
                    AppLogger.error(it.toString())
                    viewModel.mutableUiState.value = UiState.NickNameFailed
                }
        }
        // Without an image change the method stops here, so observers see the nickname outcome and
        // then Idle straight after it.
        if (viewModel.headImageModified.not()) {
            viewModel.mutableUiState.value = UiState.Idle
            viewModel.mutableLoading.value = false
            return
        }
        // Relies on a path having been set whenever headImageModified is true; otherwise this
        // throws.
        val headImagePath = viewModel.headImagePath.value!!
        viewModel.accountRepository.modifyHeadImage(headImagePath = headImagePath).onSuccess {
            // Only storage takes the path returned by the server; mutableHeadImagePath keeps the
            // local path.
            viewModel.userStorage.headImage = it.imagePath
            viewModel.mutableUiState.value = UiState.HeadImageSaved
        }.onFailure {
            AppLogger.error(it.toString())
            viewModel.mutableUiState.value = UiState.HeadImageFailed
        }
        viewModel.mutableUiState.value = UiState.Idle
        viewModel.mutableLoading.value = false
    }
}
