/*
 * Dialog click handler that ignores the dialog and starts the login flow from the forum fragment,
 * passing its activity, a LoginSuccess handler and the Forum log page.
 */
package com.privovio.godofwealth2.view.forum

import android.content.DialogInterface
import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.view.setting.baselogin.LoginSuccess
import app.ui.helper.launchLoginForResult

class LoginClickLambda(private val forumFragment: ForumFragment) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        forumFragment.launchLoginForResult(
                forumFragment.requireActivity(),
                LoginSuccess(),
                LogPage.Forum)
    }
}
