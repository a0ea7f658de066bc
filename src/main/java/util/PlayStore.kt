package util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens [packageName]'s page in the Play Store app; [onNotFound] runs when no store app can open it.
 */
fun Context.openPlayStore(packageName: String, onNotFound: () -> Unit) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        onNotFound()
    }
}

fun <T : Activity> Context.launchActivity(activity: Class<T>) {
    startActivity(Intent(this, activity))
}
