/*
 * Shows a bottom sheet with one labelled action and an icon. The label comes from the "type"
 * argument. Clicking the label hands that type to MoreToolClickListener, which reports it through
 * onActionSelected and dismisses the sheet.
 */
package com.privovio.godofwealth2.view.forum.entireforum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.almanac.search.ClickDispatcher
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.layout.IconLabelBinding

/**
 * 更多操作
 */
class MoreToolBottomSheetDialogFragment(): BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroy; the !! uses below rely on onCreateView running
     * before onActivityCreated.
     */
    private var binding: IconLabelBinding? = null
    /**
     * The host sets this before showing the sheet; it receives "delete_article", "delete_reply" or
     * null.
     */
    var onActionSelected: ((String?) -> Unit)? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The "type" argument picks the label and the action reported on click
        val type = arguments?.let { it.getString("type").toString() } ?: ""
        // A missing "type" key becomes the string "null" and a missing bundle becomes "", so both
        // reach the else branch and show the delete-article title.
        when(type) {
            "delete_article" -> {
                binding!!.simple.text = getString(R.string.delete_article_title)
            }
            "delete_reply" -> {
                binding!!.simple.text = getString(R.string.delete_reply_title)
            }
            else -> {
                binding!!.simple.text = getString(R.string.delete_article_title)
            }
        }

        binding!!.simple.setOnClickListener(MoreToolClickListener(type, this))
        binding!!.icon.setOnClickListener(ClickDispatcher(this, 5))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = IconLabelBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
