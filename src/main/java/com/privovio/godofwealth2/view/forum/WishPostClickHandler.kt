/*
 * Handles the floating action button: it logs the click, then shows a login alert when logged out
 * or opens EditArticleActivity when logged in.
 */
package com.privovio.godofwealth2.view.forum

import org.jetbrains.anko.alert
import app.account.AccountState
import analytics2.LogoutSuccessEventNames
import android.content.Intent
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.forum.editarticle.EditArticleActivity
import logging.AppLogger

class WishPostClickHandler(private val forumFragment: ForumFragment) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        // Both log calls run before the account check, so every click is recorded whatever the
        // account state.
        AppLogger.logArgs("trackingIssue", arrayOf("forum_wish_post_click"))
        UserLogger.dispatchEvent(LogoutSuccessEventNames(3))
        forumFragment.run {
            val accountState = forumViewModel.repository.accountState
            when (accountState) {
                AccountState.LoggedOut -> {
                    val lambda = WishPostAlertConfigurator(this)
                    requireActivity().alert(R.string.login, null, lambda).show()
                }
                AccountState.LoggedIn -> {
                    // Started from the fragment, so the result with request 555 reaches
                    // ForumFragment.onActivityResult, which turns the returned text into a post.
                    startActivityForResult(
                        Intent(
                            requireActivity(),
                            EditArticleActivity::class.java
                        ),
                        555
                    )
                }
            }
        }

    }
}
