/*
 * Dialog handler that opens login from the article activity through startLoginForResult, passing
 * LoginSuccess, 100 and LogPage.Forum.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import android.content.DialogInterface
import app.ui.helper.startLoginForResult
import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.view.setting.baselogin.LoginSuccess

/**
 *  導向 login page
 */
class LoginPromptClick(private val activity: SingleArticleActivity) : (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) {
        activity.startLoginForResult(LoginSuccess(), 100, LogPage.Forum)
    }
}
