package com.privovio.godofwealth2.di

/**
 * Callback that does nothing
 * */
internal object EmptyUnitProvider {
    /**
     * Passed as LoginServiceListener's callback, so that callback does nothing.
     */
    val instance: () -> Unit = {
    }
}
