package app.viewmodel

import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import rk.a_2
import rk.b_2

abstract class DisposableViewModel: ViewModel() {
	private val disposables = a_2()

	/**
	 * The factory runs at once; every call adds one more entry kept until onCleared.
	 */
	protected fun addDisposable(createDisposable: () -> b_2) {
		val disposable = createDisposable()
		disposables.b(disposable)
	}

	@CallSuper
	override fun onCleared() {
		super.onCleared()
		disposables.d()
	}
}
