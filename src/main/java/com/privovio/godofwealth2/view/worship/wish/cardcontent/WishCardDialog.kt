/*
 * Displays a read-only wish card: the title is formatted from a user name and the body shows the
 * wish content, both read from the fragment arguments under KEY_USER_NAME and KEY_CONTENT. The
 * arguments are read in onCreate, so they must be set before the dialog is created, and a missing
 * key leaves its field null. The card cannot be cancelled by back press or an outside touch and
 * closes through its image view.
 */
package com.privovio.godofwealth2.view.worship.wish.cardcontent

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.privovio.godofwealth2.R
import databinding.WishCardBinding

class WishCardDialog : DialogFragment() {

    private var userName: String? = null
    private var content: String? = null

    private var binding: WishCardBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            userName = getString(KEY_USER_NAME)
            content = getString(KEY_CONTENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = WishCardBinding.inflate(inflater, container, false)
            .apply {
                imageView.setOnClickListener {
                    dismiss()
                }
            }
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A null content leaves the text view empty.
        binding!!.contentText.text = content
        // The user name is the format argument of the wish_message_title string resource.
        binding!!.titleText.text = getString(R.string.wish_message_title, userName)
    }

    companion object {
        const val KEY_USER_NAME = "user_name"
        const val KEY_CONTENT = "content"
    }
}
