/*
 * Click listener whose type selects one of two jobs and decides how target and arg are cast. Type
 * 0 treats them as a CommentAdapter and a ReplyContentInfo and forwards the item's postId to
 * onCommentReply. Any other type expects a String and an IncenseStickDialogFragment, and it
 * cancels that dialog after logging a cancel event.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import analytics2.WallpaperCancelEventName
import android.view.View
import article.ReplyContentInfo
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.worship.incensestick.IncenseStickDialogAlertLambda
import com.privovio.godofwealth2.view.worship.incensestick.IncenseStickDialogFragment
import org.jetbrains.anko.alert

class ItemActionClickListener(
    val type: Int,
    val target: Any,
    val arg: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // These casts throw ClassCastException if the constructor arguments do not match
                // the type given.
                val theAdapter = target as CommentAdapter
                val item = arg as ReplyContentInfo
                theAdapter.listener.onCommentReply(item.postId)
            }
            else -> {
                val text = target as String
                val dialogFragment = arg as IncenseStickDialogFragment
                // "from_incense" logs the INCENSE cancel source and asks for confirmation in an
                // alert built around IncenseStickDialogAlertLambda. Any other text logs ACCOUNT
                // and dismisses the dialog at once.
                when (text) {
                    "from_incense" -> {
                        UserLogger.dispatchEvent(
                            WallpaperCancelEventName().apply {
                                addParamProvider(WallpaperCancelEventName.CancelSource.INCENSE)
                            }
                        )
                        dialogFragment.requireActivity()
                            .alert(
                                R.string.incense_cancel_message,
                                R.string.incense_cancel_title,
                                IncenseStickDialogAlertLambda(dialogFragment)
                            )
                            .show()
                    }
                    else -> {
                        UserLogger.dispatchEvent(
                            WallpaperCancelEventName().apply {
                                addParamProvider(WallpaperCancelEventName.CancelSource.ACCOUNT)
                            }
                        )
                        dialogFragment.dismiss()
                    }
                }
            }
        }
    }
}
