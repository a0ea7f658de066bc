/*
 * Save handler that reads the entered text, clears the field and hides the keyboard. It then
 * finishes with RESULT_OK, returning the text under the article_content extra.
 */
package com.privovio.godofwealth2.view.forum.editarticle

import android.app.Activity
import android.content.Intent
import android.view.View
import com.privovio.godofwealth2.utils.hideKeyboard

class SaveClickListener(private val view: View,private val activity: EditArticleActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.apply {
            val intent = Intent()
            // entered text, returned as the result
            val result: String = binding.search.text.toString()
            // clear the input
            binding.search.text.clear()
            view.hideKeyboard()
            intent.apply {
                putExtra("article_content", result)
            }
            // setResult runs before finish so the result reaches the caller.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

}
