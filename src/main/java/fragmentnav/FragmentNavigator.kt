package fragmentnav

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Shows a page over the current one in the same container, as the login pages do: the current
 * page is hidden, the new one is added under its tag (or shown again when it is already there), and
 * Back returns to the hidden page.
 */
object FragmentNavigator {
    fun show(activity: AppCompatActivity, fragment2Hide: Fragment, newFragment: Fragment, tag: String) {
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction().hide(fragment2Hide)
        val existing = manager.findFragmentByTag(tag)
        if (existing == null) {
            transaction.add(fragment2Hide.id, newFragment, tag)
        } else {
            transaction.show(existing)
        }
        transaction.addToBackStack(null)
        if (!manager.isStateSaved) transaction.commit()
    }
}
