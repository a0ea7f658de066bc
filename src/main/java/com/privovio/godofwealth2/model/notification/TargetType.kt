package com.privovio.godofwealth2.model.notification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The page that a notification or a dynamic link leads to. WebView, Browser and SingleArticlePage
 * are read by Gson from the payload's JSON parameter ({"url": ...}, {"postId": ...}).
 */
sealed class TargetType : Parcelable {
    @Parcelize object MainPage : TargetType()
    @Parcelize object AlmanacPage : TargetType()
    @Parcelize object LightUpPage : TargetType()
    @Parcelize object AccountPage : TargetType()
    @Parcelize object IncenseStickPage : TargetType()
    @Parcelize object WishPage : TargetType()
    @Parcelize object DivinationBlockPage : TargetType()
    @Parcelize object SeekSignPage : TargetType()
    @Parcelize object FortunePage : TargetType()
    @Parcelize object LotteryPage : TargetType()
    @Parcelize object ForumPage : TargetType()
    @Parcelize object FlowerPage : TargetType()
    @Parcelize object TaskBoardPage : TargetType()
    @Parcelize data class WebView(val url: String) : TargetType()
    @Parcelize data class Browser(val url: String) : TargetType()
    @Parcelize data class SingleArticlePage(val postId: String) : TargetType()
}
