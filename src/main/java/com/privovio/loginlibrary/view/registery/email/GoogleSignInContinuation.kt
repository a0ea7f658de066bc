package com.privovio.loginlibrary.view.registery.email

import androidx.fragment.app.Fragment
import app.login.state.TokenResult

/**
 * 封裝 Google 登入的協程操作，用於 [GoogleSignInUseCase] 呼叫及結果處理。
 *
 * @property viewModel 註冊信箱的 ViewModel
 * @property fragment 用於啟動登入流程的 Fragment
 */
class GoogleSignInContinuation(
    private val viewModel: RegistryEmailViewModel,
    private val fragment: Fragment
) {

    /**
     * 執行 Google 登入流程。
     *
     * - 成功時將 token 包裝為 [TokenResult.Success] 更新至 [RegistryEmailViewModel.signInResult]
     * - 失敗時將錯誤包裝為 [TokenResult.Failure] 更新至 [RegistryEmailViewModel.signInResult]
     */
    suspend operator fun invoke() {
        // Both outcomes are written to signInResult, so observers of signInEvent get either the
        // token or the failure cause.
        val result = viewModel.googleSignInUseCase.login(fragment = fragment)
        result.onSuccess { it ->
            viewModel.signInResult.setValue(TokenResult.Success(it))
        }.onFailure {
            viewModel.signInResult.setValue(TokenResult.Failure(it))
        }
    }
}
