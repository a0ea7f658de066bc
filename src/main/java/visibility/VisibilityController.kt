/*
 * Contract for UI elements that can be shown and dismissed on demand.
 */
package visibility

interface VisibilityController {
    fun show()
    fun dismiss()
}
