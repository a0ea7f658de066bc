package util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * The keyboard helper; the animation observer makes one when it starts. Its companion hides and
 * shows the soft keyboard and sets up the login library's toolbars.
 */
class KeyboardUtils {
    companion object {
        fun hideKeyboard(activity: Activity) {
            val view = activity.currentFocus ?: activity.window.decorView
            val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(view.windowToken, 0)
        }

        fun showKeyboard(activity: Activity, editText: EditText) {
            editText.requestFocus()
            val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }

        /**
         * Makes [toolbar] the activity's action bar with [title] in its own title view, and the up
         * arrow shown when [isNavigationIconVisible].
         */
        fun setupToolbar(
            toolbarTitleTextView: TextView,
            loginMainActivity: AppCompatActivity?,
            toolbar: Toolbar,
            title: String,
            isNavigationIconVisible: Boolean
        ) {
            toolbarTitleTextView.text = title
            val activity = loginMainActivity ?: return
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.apply {
                setDisplayShowTitleEnabled(false)
                setDisplayHomeAsUpEnabled(isNavigationIconVisible)
            }
        }
    }
}

/**
 * Hides the soft keyboard of this activity, as [KeyboardUtils.hideKeyboard] does.
 */
fun Activity.hideKeyboard() = KeyboardUtils.hideKeyboard(this)
