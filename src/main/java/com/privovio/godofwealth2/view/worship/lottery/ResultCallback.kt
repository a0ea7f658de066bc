package com.privovio.godofwealth2.view.worship.lottery

/**
 * Result callback
 */
interface ResultCallback {

    /**
     * On result
     */
    fun onResult(result: Map<String, Int>)
}
