/*
 * Provides LiveData that delivers each value once. setValue raises the pending flag, and each
 * wrapped observer clears it before forwarding. As a result, only the first observer to run sees
 * the value, and a new subscriber does not receive an already-consumed value.
 */
package app.viewmodel

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 一次只通知當前訂閱者而非訂閱者
 * 訂閱新內容產生內容變更訂閱觀察者不會收到任何內容
 */
class SingleLiveEvent<T>: MutableLiveData<T>() {

	internal val pending = AtomicBoolean(false)

	@MainThread
	override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
		// Having several observers is only logged; the pending flag still limits each value to one
		// of them.
		if (hasActiveObservers()) {
			Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
		}

		super.observe(owner, SingleEventObserver(this, observer))
	}

	@MainThread
	override fun setValue(t: T?) {
		pending.set(true)
		super.setValue(t)
	}

	/** Notifies the observer with no value, for events that carry none. */
	@MainThread
	fun call() {
		// Goes through setValue, so the observer receives null.
		value = null
	}

	companion object {
		private const val TAG = "SingleLiveEvent"
	}
}
