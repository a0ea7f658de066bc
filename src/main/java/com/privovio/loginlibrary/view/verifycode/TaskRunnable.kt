package com.privovio.loginlibrary.view.verifycode

import login.ErrorType
import login.ApiAction

/**
 * 將多個不同用途的輕量任務統一封裝成一個 [Runnable]，依 taskType 執行對應的分支邏輯：
 *
 * taskType = 0：重送驗證碼倒數計時的每秒處理，更新 UI 與狀態，倒數結束時顯示操作逾時訊息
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

            else -> {
            }
        }
    }
}
