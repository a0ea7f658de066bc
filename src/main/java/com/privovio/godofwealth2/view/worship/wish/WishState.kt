/*
 * Sealed dialog state whose single case, Success, carries the paid flag.
 */
package com.privovio.godofwealth2.view.worship.wish

sealed class WishState {
    data class Success(val isPaid: Boolean) : WishState()
}
