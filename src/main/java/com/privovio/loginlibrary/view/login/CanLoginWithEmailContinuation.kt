/*
 * Sets the view model's state to an e-mail success or failure, chosen by checkInputUseCase.canDo;
 * LoginViewModel.login calls this for e-mail-shaped accounts.
 */
package com.privovio.loginlibrary.view.login

import loginmodel.LoginState

suspend fun LoginViewModel.canLoginWithEmail(account: String, password: String) {
    _state.setValue(
        if (checkInputUseCase.canDo(account = account, password = password)) {
            LoginState.Success.LoginStateEmailSuccess(account, password)
        } else {
            LoginState.Failure.LoginStateEmailFailure(account, password)
        }
    )
}
