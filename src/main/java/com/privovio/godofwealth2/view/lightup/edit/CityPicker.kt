package com.privovio.godofwealth2.view.lightup.edit

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface

/** A list of [items] to pick one from; [onPicked] gets the picked position. */
fun showCityPicker(activity: Activity, items: List<String>, onPicked: (DialogInterface, Int) -> Unit) {
    AlertDialog.Builder(activity).setItems(items.toTypedArray()) { dialog, which -> onPicked(dialog, which) }.show()
}
