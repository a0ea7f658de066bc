/*
 * Click handler that hides the soft keyboard from the given view, then finishes the activity
 * without setting a result.
 */
package com.privovio.godofwealth2.view.forum.editarticle

import android.view.View
import com.privovio.godofwealth2.utils.hideKeyboard

class CloseClickListener(private val view: View,private val activity: EditArticleActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.hideKeyboard()
        activity.apply {
            finish()
        }
    }
}
