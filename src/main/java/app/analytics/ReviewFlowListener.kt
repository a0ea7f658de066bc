/*
 * Acts as both a task completion listener and an RxJava consumer, and each callback only writes a
 * fixed log line.
 */
package app.analytics

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.functions.Consumer
import logging.AppLogger

class ReviewFlowListener : OnCompleteListener<Any>, Consumer<Any?> {
    override fun accept(value: Any?) {
        // A null or non-Throwable value fails this cast.
        val ex = value as Throwable
       Log.e("FIAM.Headless", "Impression store write failure")
    }

    override fun onComplete(it: Task<Any>) {
        AppLogger.d("LaunchReviewFlow finished.")
    }
}
