/*
 * Gives ViewModels one CompositeDisposable that collects Rx subscriptions through addDisposable
 * and disposes them all when the ViewModel is cleared.
 */
package app.viewmodel

import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class DisposableViewModel: ViewModel() {
	val disposables = CompositeDisposable()

	protected fun addDisposable(createDisposable: () -> Disposable) {
		val disposable = createDisposable()
		disposables.add(disposable)
	}

	@CallSuper
	override fun onCleared() {
		super.onCleared()
		disposables.dispose()
	}
}
