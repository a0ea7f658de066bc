/*
 * Three stateless cases a view can be in: idle, empty or success.
 */
package com.privovio.godofwealth2.model

sealed class ViewState {
    object Idle : ViewState()
    object Empty : ViewState()
    object Success : ViewState()
}
