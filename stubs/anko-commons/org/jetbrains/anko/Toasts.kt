// Stand-in for Anko Commons' toast helper (anko-commons is not served): shows a short platform
// Toast with the given text.
package org.jetbrains.anko

import android.content.Context
import android.widget.Toast

fun Context.toast(message: CharSequence): Toast =
    Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }
