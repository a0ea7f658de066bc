package app.viewmodel

import androidx.lifecycle.Observer

/**
 * Forwards a change to the wrapped observer only if it atomically clears the event's pending flag.
 */
class SingleEventObserver<T>(private val event: SingleLiveEvent<T>,
							 private val observer: Observer<in T>): Observer<T> {

	override fun onChanged(t: T) {
		if (event.pending.compareAndSet(true, false)) {
			observer.onChanged(t)
		}
	}
}
