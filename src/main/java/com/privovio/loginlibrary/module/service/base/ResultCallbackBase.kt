/*
 * Adapts ResultCallback so subclasses implement only handleSuccess and handleFailure. The three
 * callback entry points are final and forward to the handle methods, with failures unwrapped to
 * their detail.
 */
package com.privovio.loginlibrary.module.service.base

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import r9.ServiceError
import java.util.concurrent.TimeoutException

abstract class ResultCallbackBase<T>(val context: Context?) : ResultCallback<T> {
    final override fun onError(throwable: Exception) {
        handleError(throwable)
    }

    final override fun onFailure(error: ServiceError) {
        handleFailure(error.detail)
    }

    final override fun onSuccess(result: T) {
        handleSuccess(result)
    }

    /**
     * By default only a TimeoutException gets a response: a dialog, shown when context is an
     * AppCompatActivity that is not finishing. All other exceptions, and non-activity contexts,
     * are ignored unless a subclass overrides this.
     */
    protected open fun handleError(throwable: Exception) {
        when (throwable) {
            is TimeoutException -> {
                (context as? AppCompatActivity)?.let {
                    if (it.isFinishing) {
                        // For parent activity is finishing
                        // And should not show dialog
                    } else {
                        AlertDialog.Builder(it)
                            .setTitle("連線逾時或沒有網路")
                            .setMessage("請將網路開啟或至網路狀況良好地方重試")
                            .setPositiveButton("確定", DialogClickListener(0))
                            .show()
                    }
                }
            }
        }
    }

    abstract fun handleFailure(throwable: ServiceError.Detail)
    abstract fun handleSuccess(result: T)
}
