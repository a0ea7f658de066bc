/*
 * Callback for a tapped notice row, given its notification and article ids.
 */
package com.privovio.godofwealth2.view.notification.forumnotice

interface NoticeClickListener {
    fun onNoticeClick(notificationId: String, relatedArticleId: String)
}
