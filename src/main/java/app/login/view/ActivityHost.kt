package app.login.view

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Activity Host object
 */
interface ActivityHost {
    /**
     * get Activity object.
     */
    fun getActivity(): AppCompatActivity?
    fun launchIntent(intent: Intent)
}
