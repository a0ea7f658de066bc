package com.privovio.loginlibrary.view.visitbind.registery

import android.content.Context
import android.content.Intent
import com.privovio.loginlibrary.view.web.WebActivity

/**
 * Opens this address in the login library's web page (the "URL" extra that WebActivity reads).
 */
fun String.navigateToWeb(context: Context) {
    context.startActivity(Intent(context, WebActivity::class.java).putExtra("URL", this))
}
