/*
 * Completion callback for a review-flow request. On success it reads the ReviewInfo from the task
 * given at construction and launches the review flow on the stored activity. It logs the success,
 * the failure and the end of the launch.
 */
package com.privovio.godofwealth2.utils

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import logging.AppLogger

class ReviewFlowListener(
    private val task: Task<ReviewInfo>,
    private val reviewManager: ReviewManager,
    private val activity: FragmentActivity
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task2: Task<ReviewInfo>) {
        if (task2.isSuccessful) {
            // We got the ReviewInfo object
            AppLogger.log("RequestReviewFlow success.")
            // The result is read from the constructor task, not `task2`. When registered by
            // requestInAppReview these are the same object.
            val reviewInfo = task.result
            reviewManager.launchReviewFlow(activity, reviewInfo).apply {
                // This fires once the flow ends. It is logged the same whether or not a review was
                // left.
                addOnCompleteListener {
                    AppLogger.log("review flow launch finish.")
                }
            }
        } else {
            AppLogger.log("RequestReviewFlow failed.")
        }
    }

}
