/*
 * Handles the go-login button of the login prompt by starting login from SingleArticleActivity
 * with LoginSuccess, the value 100 and the forum log page.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import android.content.DialogInterface
import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.view.setting.baselogin.LoginSuccess
import app.ui.helper.startLoginForResult

class LoginPromptClickAction(
    private val activity: SingleArticleActivity
) : (DialogInterface) -> Unit {

    override fun invoke(p1: DialogInterface) {
        activity.startLoginForResult(
            LoginSuccess(),
            100,
            LogPage.Forum
        )
    }
}
