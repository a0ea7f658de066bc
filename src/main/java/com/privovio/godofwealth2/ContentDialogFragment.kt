/*
 * A dialog fragment that can't be cancelled. It inflates a fixed layout, shows text passed in its
 * arguments and gives its window a transparent background. Factory.newInstance stores the text
 * under the "content" key, and onViewCreated reads it back. onStart adjusts the window once the
 * dialog exists and drops the dim behind it when transparentDim was set before showing.
 */
package com.privovio.godofwealth2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

class ContentDialogFragment : DialogFragment() {

    companion object {
        const val defaultValue = 0
    }

    // 為 true 時對話框背後不調暗
    var transparentDim: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps never dismiss it, so the caller must dismiss it in code.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(2131558505, container, false)
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog
        val window = dialog?.window

        // This is read on each start and is not kept in the arguments. A recreated fragment falls
        // back to false and dims again.
        if (transparentDim) {
            val attributes = window?.attributes
            attributes?.dimAmount = 0.0f
            window?.attributes = attributes
        }
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing key or an empty string leaves the layout's own text in place.
        val content = arguments?.getString("content") ?: ""
        if (content.isNotEmpty()) {
            view.findViewById<TextView>(R.id.content_textview).text = content
        }
    }

    object Factory {
        fun newInstance(content: String): ContentDialogFragment {
            return ContentDialogFragment().apply {
                arguments = bundleOf("content" to content)
            }
        }
    }
}
