/*
 * Bundles ten unrelated actions into one Runnable: kind picks a branch of run, and that branch
 * casts target and argument to the types it needs before calling the matching code. The task holds
 * only its three constructor values, but some branches change state that outlives it, such as the
 * static fields of f, a trace collector's span list or a task owner's exception. Nothing is
 * checked before the casts, so callers must pair each kind with values of the right types.
 */
package app.tasks

import android.content.Context
import android.util.Pair
import android.view.View
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.QueryInterceptorDatabase
import app.runtime.GraphResponse
import app.runtime.RequestBatch
import com.privovio.godofwealth2.view.forum.personalforum.PersonalForumFragment
import com.facebook.GraphRequest
import com.facebook.appevents.cloudbridge.f
import com.facebook.login.widget.LoginButton
import com.google.firebase.perf.util.Timer
import concurrent.TaskHelper
import events.Notifier
import metrics.TraceCollector
import settings.LoginStatus

/**
 * 依 [kind] 執行對應動作的 [Runnable]
 *
 * @property kind 動作種類,沒有對應常數的值會執行最後一個動作
 * @property target 動作的第一個參數
 * @property argument 動作的第二個參數
 */
class DispatchTask(
    /** 動作種類 */
    val kind: Int,
    /** 動作的第一個參數 */
    val target: Any?,
    /** 動作的第二個參數 */
    val argument: Any?,
) : Runnable {

    /**
     * Takes the same values in reverse order and requires target to be a String or null, which
     * fits kinds 0, 2 and 8, whose target is cast to String.
     */
    constructor(argument: Any?, target: String?, kind: Int) : this(kind, target, argument)

    override fun run() {
        // A value of the wrong type, or null where a branch casts to a non-null type, makes run
        // throw; only kind 5's target and kind 6's argument may be null.
        when (kind) {
            KIND_0 -> {
                val label = target as String
                val violation = argument as Violation
                FragmentStrictMode.a(label, violation)
            }
            KIND_1 -> {
                val profileInstallerInitializer = target as ProfileInstallerInitializer
                val context = argument as Context
                ProfileInstallerInitializer.a(profileInstallerInitializer, context)
            }
            KIND_2 -> {
                val query = target as String
                val arguments = argument as QueryInterceptorDatabase
                QueryInterceptorDatabase.K(arguments, query)
            }
            KIND_3 -> {
                val fragment = target as PersonalForumFragment
                val articleInfo = argument as List<*>
                // Scrolls only when the view model asks for it and the list has at least one item;
                // a null binding makes the !! throw.
                if (fragment.viewModel.shouldScrollToTop && articleInfo.isNotEmpty()) {
                    fragment.binding!!.recyclerView.scrollToPosition(0)
                }
            }
            KIND_4 -> {
                @Suppress("UNCHECKED_CAST")
                val pairs = target as ArrayList<Pair<GraphRequest.b_2, GraphResponse>>
                val batch = argument as RequestBatch
                // Fire all the callbacks associated with the requests
                pairs.forEach {
                    it.first.a(it.second)
                }
                // Fire callbacks associated with the batch
                batch.callbacks.forEach {
                    it.onBatchCompleted(batch)
                }
            }
            KIND_5 -> {
                val responseCode = target as Int?
                @Suppress("UNCHECKED_CAST")
                val processedEvents = argument as List<Map<String, Any>>
                // Does nothing unless the response code is absent from f.a and present in f.b; a
                // null code goes into both checks as is.
                if (!f.a.contains(responseCode) && f.b.contains(responseCode)) {
                    // 重試次數用完就清空,否則放回佇列前端
                    if (f.e >= 5) {
                        f.b().clear()
                        f.e = 0
                    } else {
                        // Inserting at index 0 puts the events back in their given order ahead of
                        // what is already there; with f.e at 4 they go back and f.e becomes 5, so
                        // the next qualifying call clears instead and resets f.e to 0.
                        f.b().addAll(0, processedEvents)
                        f.e++
                    }
                }
            }
            KIND_6 -> {
                val button = target as LoginButton
                // A null status, a disabled status, or a button that is not visible leaves the
                // button unchanged; otherwise status.content is passed to button.b.
                val status = argument as LoginStatus?
                if (status != null && status.enabled && button.visibility == View.VISIBLE) {
                    button.b(status.content)
                }
            }
            KIND_7 -> {
                val task = target as Runnable
                val callback = argument as TaskHelper.Callback
                // Only Exception is caught, so an Error thrown by the task escapes run and never
                // reaches the owner.
                try {
                    task.run()
                } catch (e: Exception) {
                    (callback as TaskHelper.FutureCallback).owner.setException(e)
                }
            }
            KIND_8 -> {
                val postKey = target as String
                val callback = argument as Notifier.Callback
                // The callback runs synchronously on whichever thread runs this task.
                callback.onResult(postKey)
            }
            else -> {
                val traceCollector = target as TraceCollector
                val timer = argument as Timer
                // A null span from collect leaves spans unchanged.
                val span = traceCollector.collect(timer)
                if (span != null) {
                    traceCollector.spans.add(span)
                }
            }
        }
    }

    /**
     * Kinds are plain Int values matched by value in run, so a code outside 0 to 8, such as 9 or
     * -1, is not rejected.
     */
    companion object {
        /** 交給 [FragmentStrictMode.a] 處理違規 */
        const val KIND_0 = 0x000
        /** [ProfileInstallerInitializer] 初始化*/
        const val KIND_1 = 0x001
        /** 把 SQL 查詢交給 [QueryInterceptorDatabase] */
        const val KIND_2 = 0x002
        /** 個人討論區取得文章列表之後 捲動回頂端 */
        const val KIND_3 = 0x003
        /** 執行請求與批次的回呼 */
        const val KIND_4 = 0x004
        /** 依回應碼決定重送或清空事件 */
        const val KIND_5 = 0x005
        /** 依設定在 [LoginButton] 顯示提示 */
        const val KIND_6 = 0x006
        /** 執行任務,失敗時把例外交給所屬的 [TaskHelper] */
        const val KIND_7 = 0x007
        /** 把字串交給 [Notifier.Callback] */
        const val KIND_8 = 0x008
    }
}
