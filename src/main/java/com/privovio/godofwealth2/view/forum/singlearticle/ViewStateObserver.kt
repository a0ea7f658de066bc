/*
 * Reacts to the send-comment signal: for a logged-in user the typed text is uploaded in the view
 * model's scope, then the field is cleared and the keyboard hidden; a logged-out user gets a login
 * hint alert.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import app.account.AccountState
import com.privovio.godofwealth2.R
import org.jetbrains.anko.alert
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Observe click push comment button view state
 */
internal class ViewStateObserver(private val activity: SingleArticleActivity) : (Unit) -> Unit {

    override fun invoke(event: Unit) {
        val accountState = activity.viewModel.userSession.accountState
        when (accountState) {
            AccountState.LoggedIn -> {
                // 當user登入後再判斷是否要上傳留言
                val comment = activity.binding.cont.text.toString()
                activity.viewModel.viewModelScope.launch {
                    // With no loaded article, an empty id is passed to uploadComment.
                    activity.viewModel.uploadComment(activity.viewModel.article.value?.postId ?: "", comment)
                }
                activity.binding.cont.text.clear()
                SingleArticleActivity.hideKeyboard(activity)
            }
            AccountState.LoggedOut -> {
                // 如果沒登入　跳出登入提示
                activity.alert(
                    R.string.comment_login_hint,
                    null,
                    LoginPromptAlertBuilder(activity)
                ).show()
            }
        }
    }
}
