/*
 * Maps a boolean to the fragment's loading state: true shows it, false dismisses it.
 */
package com.privovio.loginlibrary.view.registery

class LoadingVisibilityLambda(private val fragment: RegistryEmailFragment) :
    (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show) {
            fragment.loadingViewState.show()
        } else {
            fragment.loadingViewState.dismiss()
        }
    }
}
