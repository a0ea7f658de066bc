/*
 * Shows or hides a ConstraintLayout through a weak reference, so it never keeps the view alive;
 * once the view is collected, both calls do nothing.
 */
package visibility

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import java.lang.ref.WeakReference

class WeakViewVisibility(view: ConstraintLayout): VisibilityController {
    private val viewRef: WeakReference<View> = WeakReference(view)

    override fun show() {
        viewRef.get()?.visibility = View.VISIBLE
    }

    override fun dismiss() {
        viewRef.get()?.visibility = View.GONE
    }
}
