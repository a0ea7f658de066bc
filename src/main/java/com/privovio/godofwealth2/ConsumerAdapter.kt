/*
 * Turns a Kotlin function into an RxJava Consumer. Each accept call first touches one app class
 * chosen by n, then hands the emitted value to f.
 */
package com.privovio.godofwealth2

import com.privovio.godofwealth2.view.fortune.FortuneDialog
import com.privovio.godofwealth2.view.fortune.FortuneFragment
import com.privovio.godofwealth2.view.forum.ForumArticleAdapter
import com.privovio.godofwealth2.view.lightup.LightUpFragment
import com.privovio.godofwealth2.view.notification.donatenotice.NoticeViewHolder
import com.privovio.godofwealth2.view.worship.WorshipFragment
import com.privovio.godofwealth2.view.worship.divinationblock.DivinationBlockActivity
import com.privovio.godofwealth2.view.worship.seeksign.explain.SeekSignExplainActivity
import io.reactivex.functions.Consumer

/**
 *  將 Consumer 轉接到傳入的函式
 */
class ConsumerAdapter(val n: Int, val f: (Any?) -> Any?): Consumer<Any?> {
    override fun accept(result: Any?) {
        // 讀取靜態欄位以觸發對應類別的初始化
        when (n) {
            // Values of n with no branch here, such as 1 or anything above 9, skip straight to f.
            0 -> {
                val p = MainApplication.instance
            }
            2 -> {
                val i = FortuneFragment
            }
            3 -> {
                val x = FortuneDialog.STYLE_NORMAL
            }
            4 -> {
                val x = ForumArticleAdapter.DIFF_CALLBACK
            }
            5 -> {
                val x = LightUpFragment.PLACEHOLDER_CODE
            }
            6 -> {
                // Branches 6 and 9 only fetch a Class object. The other branches read a companion
                // or object member.
                val x = NoticeViewHolder::class.java
            }
            7 -> {
                val x = WorshipFragment.NO_FLAGS
            }
            8 -> {
                val x = DivinationBlockActivity
            }
            9 -> {
                val x = SeekSignExplainActivity::class.java
            }
        }
        // f runs for every n after the branch. Its return value is discarded, so the Consumer
        // works only through what f does.
        f.invoke(result)
    }
}
