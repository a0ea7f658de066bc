package util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the app's page in the store app, or [webUrl] (by default the store's web page) in a browser
 * when no store app is installed.
 */
fun openAppStore(context: Context, packageName: String, webUrl: String?) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        val url = webUrl ?: "https://play.google.com/store/apps/details?id=$packageName"
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
