/*
 * One View.OnClickListener class serves several screens, with clickType choosing how target and
 * payload are cast and which callback receives the click. Types 0 to 2 forward an almanac day, a
 * comment's post id, or a notice's id pair to the matching adapter's listener. Any other type
 * treats target as an IncenseStickDialogFragment and payload as a String, then sets a bundled
 * image as the wallpaper. If the type and the objects passed do not match, the cast throws
 * ClassCastException when the click happens.
 */
package com.privovio.godofwealth2.view.almanac.search

import android.app.WallpaperManager
import android.os.Build
import android.graphics.BitmapFactory
import android.view.View
import analytics2.WallpaperChangeEventName
import app.ui.helper.showMessageToast
import article.ForumNoticeInfo
import article.ReplyContentInfo
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.forum.singlearticle.CommentAdapter
import com.privovio.godofwealth2.view.notification.forumnotice.ForumNoticeAdapter
import com.privovio.godofwealth2.view.worship.incensestick.IncenseStickDialogFragment
import java.io.IOException
import logging.AppLogger

class AlmanacClickListener(
    private val clickType: Int,
    private val target: Any,
    private val payload: Any
) : View.OnClickListener {

    // The click type decides what target and payload are
    override fun onClick(view: View) {
        when (clickType) {
            TYPE_ALMANAC_ITEM -> (target as AlmanacAdapter).onItemClick(
                payload as AlmanacDay
            )
            TYPE_COMMENT_ITEM -> (target as CommentAdapter).listener.onCommentAction(
                (payload as ReplyContentInfo).postId
            )
            TYPE_FORUM_NOTIFICATION_ITEM -> (target as ForumNoticeAdapter).itemClickListener.onNoticeClick(
                (payload as ForumNoticeInfo).notificationId,
                (payload as ForumNoticeInfo).relatedArticleId
            )
            else -> {
                val fragment = target as IncenseStickDialogFragment
                setWallpaper(fragment, payload as String)
            }
        }
    }

    /**
     * Decodes R.drawable.light and applies it. The success toast and the dismiss come only after
     * the wallpaper is set; an IOException is logged and leaves the dialog open with no toast.
     */
    private fun setWallpaper(fragment: IncenseStickDialogFragment, openType: String) {
        val bitmap = BitmapFactory.decodeResource(fragment.resources, R.drawable.light)

        val wallpaperManager = WallpaperManager.getInstance(fragment.context)
        // From API 24 the home and lock screens are set in two calls, so if the second throws, the
        // home screen has already changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Home and lock screen are set separately; only this path is logged
            try {
                wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
                fragment.requireContext().resources.getString(R.string.wallpaper_success_hint).run {
                    fragment.showMessageToast(this)
                }
                // Only the exact string from_incense logs INCENSE as the source; any other value
                // logs ACCOUNT.
                if (openType == "from_incense") {
                    val logEvent = WallpaperChangeEventName()
                    logEvent.addParamProvider(WallpaperChangeEventName.ChangeSource.INCENSE)
                    UserLogger.dispatchEvent(logEvent)
                } else {
                    val logEvent = WallpaperChangeEventName()
                    logEvent.addParamProvider(WallpaperChangeEventName.ChangeSource.ACCOUNT)
                    UserLogger.dispatchEvent(logEvent)
                }
                fragment.dismiss()
            } catch (exception: IOException) {
                AppLogger.error("Failed to set Wallpaper! $exception")
            }
        } else {
            // Before API 24 a single call sets the wallpaper, and no change event is logged.
            try {
                wallpaperManager.setBitmap(bitmap)
                fragment.requireContext().resources.getString(R.string.wallpaper_success_hint).run {
                    fragment.showMessageToast(this)
                }
                fragment.dismiss()
            } catch (exception: IOException) {
                AppLogger.error("Failed to set Wallpaper! $exception")
            }
        }
    }

    /**
     * Values 0, 1 and 2 are the forwarding types; onClick sends every other value to the wallpaper
     * branch.
     */
    companion object {
        const val TYPE_ALMANAC_ITEM: Int = 0
        const val TYPE_COMMENT_ITEM: Int = 1
        const val TYPE_FORUM_NOTIFICATION_ITEM: Int = 2
    }
}
