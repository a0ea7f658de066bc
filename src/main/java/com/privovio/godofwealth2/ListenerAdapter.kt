/*
 * Lets one Kotlin function serve as an RxJava Function, an RxJava Consumer or a Play services
 * OnSuccessListener. apply passes the value to f and casts the result according to n. accept
 * touches a class chosen by n before calling f. onSuccess reads MainApplication.instance, then
 * calls f. Only apply returns f's result.
 */
package com.privovio.godofwealth2

import com.privovio.godofwealth2.view.blessingceremony.seeksign.BCSeekSignFragment
import com.privovio.godofwealth2.view.forum.ForumArticleAdapter
import com.privovio.godofwealth2.view.forum.singlearticle.AuthorInfoAdapter
import com.privovio.godofwealth2.view.setting.account.AccountActivity
import com.privovio.godofwealth2.view.worship.seeksign.dialog.SeekSignResultDialog
import com.privovio.godofwealth2.view.worship.seeksign.explain.SeekSignExplainActivity
import com.privovio.godofwealth2.view.worship.WorshipFragment
import com.google.android.gms.tasks.OnSuccessListener
import app.model.Wish
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * One n drives all three roles. For example, n = 3 casts to Iterable in apply and touches
 * ForumArticleAdapter in accept.
 */
class ListenerAdapter(val n: Int, val f: (Any?) -> Any?) : Function<Any?, Any?>, Consumer<Any?>, OnSuccessListener<Any?> {
    // Apply
    override fun apply(result: Any): Any? {
        return when (n) {
            // A non-null result of another type throws ClassCastException, while null passes. Any
            // n other than 1 and 3 is checked against Wish (the library-typed branch 2 is dropped).
            1 -> f.invoke(result) as Set<*>?
            3 -> f.invoke(result) as Iterable<*>?
            else -> f.invoke(result) as Wish?
        }
    }

    // Consumer
    override fun accept(result: Any?) {
        // 讀取靜態欄位以觸發對應類別的初始化
        when (n) {
            // Values of n with no branch here, such as 0, 1, 5, 6, 9 or above 11, skip the class
            // access, but f still runs.
            2 -> {
                val p = BCSeekSignFragment
            }
            3 -> {
                val x = ForumArticleAdapter.DIFF_CALLBACK
            }
            4 -> {
                val x = AuthorInfoAdapter
            }
            7 -> {
                val x = AccountActivity.defaultValue
            }
            8 -> {
                val x = WorshipFragment.NO_FLAGS
            }
            10 -> {
                val x = SeekSignResultDialog
            }
            11 -> {
                val x = SeekSignExplainActivity::class.java
            }
        }
        // Unlike apply, this discards whatever f returns.
        f.invoke(result)
    }

    // OnSuccessListener
    override fun onSuccess(result: Any?) {
        // The value read is unused. The read simply happens before f on every success.
        val p = MainApplication.instance
        f.invoke(result)
    }
}
