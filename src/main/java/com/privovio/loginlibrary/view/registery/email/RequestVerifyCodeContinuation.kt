/*
 * Runs one verify-code request for a single email against RegistryEmailViewModel. It raises the
 * loading flag, calls the request use case, lowers the flag, then publishes the outcome.
 */
package com.privovio.loginlibrary.view.registery.email

import app.auth.error.EmailFormatException
import app.login.state.EmailResult
import app.login.state.LoginInputState

/**
 * 用於封裝向指定信箱發送驗證碼的操作流程。
 *
 * - 若發送成功，將結果存入 [RegistryEmailViewModel.verifyCodeRequestResult]
 * - 若發送失敗，根據錯誤類型進行處理：
 *   - [EmailFormatException]：代表信箱格式錯誤，將錯誤狀態更新為 [LoginInputState.Empty]
 *   - 其他錯誤：將錯誤訊息通過 [EmailResult.Failure] 傳遞
 *
 * @property viewModel 包含驗證碼請求流程與 UI 狀態管理的 ViewModel
 * @property email 用戶輸入的信箱地址
 */
class RequestVerifyCodeContinuation(
    private val viewModel: RegistryEmailViewModel,
    private val email: String
) {
    /**
     * 執行請求驗證碼流程。
     *
     * 成功後將觸發 [EmailResult.Success]
     * 失敗時會根據錯誤類型傳遞相應事件
     */
    suspend operator fun invoke() {
        viewModel.loading.setValue(true)
        val result = viewModel.requestVerifyCodeUseCase(email = email)
        // Loading is set back to false before any outcome is published, whether the request
        // succeeded or failed.
        viewModel.loading.setValue(false)
        result.onSuccess { _ ->
            viewModel.verifyCodeRequestResult.setValue(EmailResult.Success(
                email = email
            ))
        }.onFailure {
            when(it) {
                is EmailFormatException -> {
                    // A format error goes to the error field instead of verifyCodeRequestResult,
                    // so observers of that result get nothing for this case.
                    viewModel.error.value = LoginInputState.Empty
                }
                else -> {
                    viewModel.verifyCodeRequestResult.setValue(EmailResult.Failure(
                        throwable = it
                    ))
                }
            }
        }
    }
}
