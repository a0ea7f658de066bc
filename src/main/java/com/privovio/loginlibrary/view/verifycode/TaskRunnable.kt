package com.privovio.loginlibrary.view.verifycode

/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
import android.content.Intent
import android.os.Bundle
import com.google.firebase.perf.util.Timer
import eb.d_2
import ji.j_2
*/
import login.ErrorType
import login.ApiAction
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
import vi.e_2
import app.runtime.u_2
import xa.k_2
*/

/**
 * 將多個不同用途的輕量任務統一封裝成一個 [Runnable]，依 taskType 執行對應的分支邏輯：
 *
 * taskType = 0：重送驗證碼倒數計時的每秒處理，更新 UI 與狀態，倒數結束時顯示操作逾時訊息
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
 * taskType = 1：以事件名稱與參數記錄事件
 * taskType = 2：將 Intent 交給 target 處理
 * taskType = else：以 Timer 取得一筆讀數，若有則加入 target 的集合
*/
 *
 * @param taskType 任務類型的識別代號，run() 透過 when(taskType) 判斷該執行哪個邏輯區塊。
 *
 * @param target 任務執行時所需的主要物件，依 taskType 不同而有不同型別，
 *        在 run() 內部會轉型後使用。
 *
 * @param argument 任務所需的附加資料，與 target 共同構成任務所需的資訊。
 */
class TaskRunnable(
    private val taskType: Int,
    private val target: Any,
    private val argument: Any
) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                // Type 0 needs a ResendTimerState as target and the fragment as argument; any
                // other pairing fails these casts with ClassCastException.
                val task = target as VerifyCodeFragment.ResendTimerState
                val fragment = argument as VerifyCodeFragment
                // A disabled timer makes the tick do nothing and schedule no successor, which ends
                // the once-per-second chain.
                if (task.enabled) {
                    // 更新狀態
                    fragment.remainingSeconds -= 1
                    fragment.resendIntervalSeconds -= 1
                    // Each tick lowers both counters by one. Starting from 300, the 300th tick,
                    // about five minutes later, disables sending and reports OPERATION_OVERTIME.
                    if (fragment.remainingSeconds <= 0L) {
                        // 倒數時間結束
                        fragment.binding!!.buttonThree.isEnabled = false
                        fragment.runApiActionOnUi(
                            ApiAction.DEFAULT,
                            ErrorType.OPERATION_OVERTIME
                        )
                    } else {
                        // 更新 UI
                        fragment.updateResendButton()
                        // 倒數歸零時停止計時
                        if (fragment.remainingSeconds <= 0L) {
                            fragment.resendTimer.enabled = false
                        } else {
                            // 重新排程下一秒的計時
                            fragment.handler.postDelayed(
                                /* runnable = */ TaskRunnable(
                                    taskType = 0,
                                    target = fragment.resendTimer,
                                    argument = fragment
                                ),
                                /* delayMillis = */ 1000L
                            )
                        }
                    }
                }
            }

/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
            1 -> {
                // Type 1 expects the event name as target and a Bundle of params as argument.
                val eventName = target as String
                // 第二個參數：params
                val params = argument as Bundle
                val eventLogger = k_2(u_2.a()).a
                eventLogger.a(eventName, null, params, false, d_2.a())
            }

            2 -> {
                // Type 2 expects a j_2 as target and an Intent as argument.
                val handler = target as j_2
                val intent = argument as Intent
                handler.a(intent)
            }

*/
            else -> {
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
                val registry = target as e_2
                val instance = argument as Timer
                // A null result from c adds nothing to b.
                registry.c(instance)?.let {
                    registry.b.add(it)
                }
*/
            }
        }
    }
}
