package com.privovio.godofwealth2.view.forum

import ab.d_2
import app.account.AccountState
import analytics2.LogoutSuccessEventNames
import bc.e_2
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.forum.editarticle.EditArticleActivity
import logging.AppLogger

/**
 * Logs the click, then branches on account state: a logged-out user gets a login prompt and a
 * logged-in user gets the editor.
 */
class WishPostClickHandler(private val forumFragment: ForumFragment) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        AppLogger.log("trackingIssue", "forum_wish_post_click")
        UserLogger.logEvent(LogoutSuccessEventNames(3))
        forumFragment.run {
            val accountState = forumViewModel.repository.accountState()
            when (accountState) {
                AccountState.LoggedOut -> {
                    val lambda = WishPostAlertConfigurator(this)
                    d_2.j(requireActivity(), R.string.login, null, lambda).g()
                }
                AccountState.LoggedIn -> {
                    // Request code 555 must match the check in ForumFragment.onActivityResult,
                    // which reads "article_content" from the result.
                    startActivityForResult(
                        e_2.n(
                            requireActivity(),
                            EditArticleActivity::class.java,
                            arrayOf<Pair<String, Any?>>()
                        ),
                        555
                    )
                }
            }
        }

    }
}
