/*
 * Declares one callback that reports a result by its integer request code.
 */
package com.privovio.godofwealth2.view.worship.incensestick

interface FeverResultCallback {
    fun onResult(requestCode: Int)
}
