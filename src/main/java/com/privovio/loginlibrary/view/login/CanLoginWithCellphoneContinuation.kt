/*
 * Sets the view model's state to a cellphone success or failure, chosen by
 * checkInputUseCase.canDo; both states carry the account and password.
 */
package com.privovio.loginlibrary.view.login

import loginmodel.LoginState

suspend fun LoginViewModel.canLoginWithCellphone(account: String, password: String) {
    _state.setValue(
        if (checkInputUseCase.canDo(account, password)) {
            LoginState.Success.LoginStateCellphoneSuccess(account, password)
        } else {
            LoginState.Failure.LoginStateCellphoneFailure(account, password)
        }
    )
}
