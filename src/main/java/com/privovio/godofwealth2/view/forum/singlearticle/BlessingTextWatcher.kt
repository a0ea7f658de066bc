/*
 * On each edit, shows the reset button only while cont has text and stops cont growing past five
 * lines. After the edit, any text of 1500 or more characters raises an alert with an OK button.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import org.jetbrains.anko.alert
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.privovio.godofwealth2.R
import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

class BlessingTextWatcher(val activity: SingleArticleActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        activity.binding.run{
            // Reads cont, not the s argument, so the button follows cont's content.
            reset.visibility = if(cont.text.isNotEmpty()){
                View.VISIBLE
            }else{
                View.GONE
            }

            // Below five lines maxLines stays unchanged and the field can grow. At five or more it
            // is pinned to five.
            if(cont.lineCount >= 5){
                cont.maxLines = 5
            }
        }
    }

    override fun afterTextChanged(editable: Editable) {
        // Compares the length of the current text. At 1500 or more, every edit shows the too-long
        // alert.
        if (editable.length == 1500
            || editable.length > 1500) {
            // OK calls WishLimitDialogClickHandler, and the text itself is left as typed.
            val lengthLimitAlertBuilder: (AlertBuilder<DialogInterface>) -> Unit = {
                it.positiveButton(R.string.ok, WishLimitDialogClickHandler)
            }
            activity
                .alert(R.string.pray_word_is_too_long, null, lengthLimitAlertBuilder)
                .show()
        }
    }
}
