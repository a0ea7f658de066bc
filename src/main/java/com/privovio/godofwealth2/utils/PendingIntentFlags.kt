/*
 * Holds standalone helpers: PendingIntent flags chosen by API level, elapsed-time totals, a
 * three-input score, an in-app review request, and hiding the keyboard. They share no state.
 */
package com.privovio.godofwealth2.utils

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.review.ReviewManagerFactory
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

/**
 * 取得pending Intent flags
 */
fun getPendingIntentFlags(): Int {
    val sdkInt = Build.VERSION.SDK_INT
    // From API 30 (R) up the intent is also immutable. Below that only FLAG_UPDATE_CURRENT is set,
    // so a pending intent with a matching request code gets its extras replaced.
    return if (sdkInt >= Build.VERSION_CODES.R) {
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    } else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }
}

/**
 * 計算差異時間
 * @param createdAt 建立時間
 */
fun elapsedTimeParts(createdAt: Long): List<Long> {
    val now = Calendar.getInstance(Locale.TAIWAN).clone() as Calendar
    // createdAt is in seconds and is scaled to milliseconds. abs makes future timestamps count as
    // positive too.
    val diff = now.timeInMillis - createdAt * 1000
    val minutes = abs(diff / 1000 / 60)
    val hours = minutes / 60
    val day = hours / 24
    // Each part is a running total, not a remainder. For 1,500 minutes ago the result is [1500,
    // 25, 1].
    return listOf(minutes, hours, day)
}

/**
 * 計算分數
 * @return 分數
 */
fun calculateScoreAdjustment(a: Int, b: Int, c: Int): Int {
    // Integer division floors the base. For 5, 4 and 1 the base is 200 / 3 = 66, and two values ≥
    // 4 add 5, giving 71.
    var score = (a + b + c) * 20 / 3 // 初始基數
    val values = listOf(a, b, c)
    val greaterThanOrEqualTo4Count = values.count { it >= 4 }
    val lessThanOrEqualTo2Count = values.count { it <= 2 }

    when {
        greaterThanOrEqualTo4Count == 3 -> score += 10
        lessThanOrEqualTo2Count == 3 -> score -= 10
        greaterThanOrEqualTo4Count == 2 -> score += 5
        lessThanOrEqualTo2Count == 2 -> score -= 5
        greaterThanOrEqualTo4Count == 1 -> score += 2
        lessThanOrEqualTo2Count == 1 -> score -= 2
    }

    return score
}

/**
 * 請求評論視窗
 */
fun FragmentActivity.requestInAppReview() {
    // Create the Play store review manager.
    val manager = ReviewManagerFactory.create(applicationContext ?: this)
    // Initiate a call to Google Play to request a flow to launch.
    val task = manager.requestReviewFlow()
    // The listener keeps the request task, the manager and this activity, which it needs to launch
    // the flow later.
    task.addOnCompleteListener(ReviewFlowListener(task, manager, this))
}

fun View.hideKeyboard() {
    val imm =
        context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // If the service is not an InputMethodManager, the safe cast gives null and nothing is done.
    imm?.hideSoftInputFromWindow(windowToken, 0)
}
