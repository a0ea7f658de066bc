package navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.privovio.loginlibrary.R

/**
 * Shows [fragment] in the member-bind screen's container in place of the current page; back
 * returns to the page before it.
 */
fun AppCompatActivity.showFragment(fragment: Fragment, tag: String) {
    supportFragmentManager.beginTransaction()
        .replace(R.id.container_fragmentContainerView, fragment, tag)
        .addToBackStack(null)
        .commit()
}
