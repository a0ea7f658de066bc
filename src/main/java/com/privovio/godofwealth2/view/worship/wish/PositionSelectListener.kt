/*
 * Callback contract that reports a chosen item position as an integer.
 */
package com.privovio.godofwealth2.view.worship.wish

interface PositionSelectListener {
    fun onItemSelected(position: Int)
}
