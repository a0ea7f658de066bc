/*
 * Handles clicks on the background view in ForumFragment: it logs an account shortcut and opens
 * SettingRootActivity with request code 107.
 */
package com.privovio.godofwealth2.view.forum

import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.setting.root.SettingRootActivity
import shortcut.EntryPoint

class HeadImageClickHandler(private val forumFragment: ForumFragment) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        forumFragment.run {
            UserLogger.logShortcut(EntryPoint.ACCOUNT)
            val intent = SettingRootActivity.Launcher.createIntent(requireContext(), null)
            // Started from the host activity, so the result goes there and not to
            // ForumFragment.onActivityResult.
            activity?.startActivityForResult(intent, 107)
        }
    }
}
