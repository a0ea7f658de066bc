/*
 * Exposes an input view that may be null, shows the registry with an optional back-press callback,
 * and clears input.
 */
package app.login.view

import com.privovio.loginlibrary.view.visitbind.registery.BackPressCallback

interface VisitBindView {
    fun getInputView():LoginInputView?
    fun showRegistry(callback: BackPressCallback?)
    fun clearInput()
}
