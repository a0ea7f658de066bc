package util

import android.content.Intent

/**
 * Builds the result that the visitor-bind flow hands back to the screen that started it.
 */
object EmailHelper {
    fun buildResultIntent(account: String): Intent = Intent().putExtra("account", account)
}
