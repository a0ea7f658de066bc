/*
 * Backs the success screen shown after cellphone registration. restoreState reads the phone number
 * and password from the Bundle into the two fields, and applyConfig later signs in with them
 * through cellphoneLogin. Calling applyConfig before restoreState sends empty strings.
 */
package com.privovio.loginlibrary.view.flowsuccess.cellphone

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.LoginModule
import com.privovio.loginlibrary.view.flowsuccess.FlowSuccessViewModel
import kotlinx.coroutines.launch
import di.CellphoneTracker

/**
 * 註冊流程成功頁 ViewModel
 */
internal class CellphoneRegistryFlowSuccessViewModel : FlowSuccessViewModel() {

    private val tracker = CellphoneTracker()

    private var cellphone = ""
    private var password = ""

    override fun getMessageTextRes(): Int = R.string.loginlibrary_registry_success_text
    override fun getButtonTextRes(): Int = R.string.loginlibrary_start_using_app

    /**
     * 執行自動登入行為
     */
    override fun applyConfig(loginModule: LoginModule?) {
        // The coroutine lives in viewModelScope, so clearing the ViewModel cancels a login that is
        // still in progress.
        viewModelScope.launch {
            loginModule?.cellphoneLogin(cellphone, password)
        }
    }

    /**
     * 回復傳入的參數
     */
    override fun restoreState(bundle: Bundle) {
        cellphone = bundle.getString("cellphone_param").orEmpty()
        password = bundle.getString("password_param").orEmpty()
    }
}
