/*
 * Shows a non-cancelable dialog after the divination blocks are cast for a sign, and sets up a
 * ButtonPanelBinding according to the BlockType in a SeekSignBlockResult. That result is read from
 * the arguments that createBundle sets. A Tie shows the hint text and only the see-sign button,
 * and also asks the activity for an in-app review. Bad and Good show their own icon and message
 * along with the back and again buttons. Each button's clicks go to the matching callback
 * property, so the host sets seeSignCallback, againCallback and backCallback. The binding exists
 * from onCreateView until onDestroy, and onViewCreated depends on it being non-null.
 */
package com.privovio.godofwealth2.view.worship.seeksign.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.data.divinationblock.BlockType
import com.privovio.godofwealth2.model.data.seeksign.SeekSignBlockResult
import com.privovio.godofwealth2.utils.requestInAppReview
import com.jakewharton.rxbinding4.view.clicks
import app.layout.ButtonPanelBinding

/**
 * 求籤結果彈出窗
 */
class SeekSignResultDialog : DialogFragment()
{

    //region ui
    private var binding: ButtonPanelBinding? = null
    //endregion

    //region data
    /**
     * 查看籤結果 Callback
     */
    var seeSignCallback: (() -> Unit)? = null
    /**
     * 再抽一次 callback
     */
    var againCallback: (() -> Unit)? = null
    /**
     * 返回 Callback
     */
    var backCallback: (() -> Unit)? = null
    //endregion

    //region life cycle
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        this.isCancelable = false
        setStyle(STYLE_NORMAL, R.style.MainAppTheme_NoActionBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        val root = ButtonPanelBinding.inflate(inflater, container, false)
        binding = root
        return root.root
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // Drops the binding reference so the dialog no longer holds its views once it is
        // destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Throws IllegalArgumentException when the arguments were not built by createBundle and so
        // lack a SeekSignBlockResult under ARG.
        requireNotNull(arguments?.getParcelable<SeekSignBlockResult>(ARG)) { "請使用createBundle()" }
            .type
            .let {
                val binding = binding!!
                // In the Tie case only seeSignButton stays visible, which is the path for going on
                // to view the sign.
                if (it == BlockType.Tie) {
                    binding.apply {
                        footerText.text = getString(R.string.seek_sign_hint)
                        iconImage.setImageResource(R.drawable.img_record_normal_small_tone)
                        messageText.text = getString(R.string.pray_sign_result_tip)
                        backButton.visibility = View.GONE
                        againButton.visibility = View.GONE
                        seeSignButton.visibility = View.VISIBLE
                        // The review request is skipped when the fragment has no attached
                        // activity.
                        activity?.let { fragmentActivity ->
                            fragmentActivity.requestInAppReview()
                        }
                    }

                } else if (it == BlockType.Bad) {
                    binding.apply {
                        footerText.text = getString(R.string.pray_sign_footer_text)
                        iconImage.setImageResource(R.drawable.img_record_honor_small_tone)
                        messageText.text = getString(R.string.pray_sign_result_bad)
                        backButton.visibility = View.VISIBLE
                        againButton.visibility = View.VISIBLE
                        seeSignButton.visibility = View.GONE
                    }
                } else if (it == BlockType.Good) {
                    binding.apply {
                        footerText.text = getString(R.string.pray_sign_footer_text)
                        iconImage.setImageResource(R.drawable.img_record_pass_small_tone)
                        messageText.text = getString(R.string.pray_sign_result_good)
                        backButton.visibility = View.VISIBLE
                        againButton.visibility = View.VISIBLE
                        seeSignButton.visibility = View.GONE
                    }
                }
            }

        // Clicks are wired for all three buttons whatever the type, so hidden buttons simply never
        // emit. A null callback is skipped.
        binding!!.let {
            it.backButton
                .clicks()
                .subscribe { backCallback?.invoke() }

            it.againButton
                .clicks()
                .subscribe { againCallback?.invoke() }

            it.seeSignButton
                .clicks()
                .subscribe { seeSignCallback?.invoke() }
        }
    }
    //endregion

    companion object
    {
        private const val ARG = "result"
        /**
         * 產生 bundle, 用以傳送資料給[SeekSignResultDialog].
         * 在[onViewCreated] 中使用[arguments] 即可獲得參數
         * @param lang 階段性結果內容
         * @return Bundle 傳送給 Fragment 的 Bundle
         */
        fun createBundle(lang: SeekSignBlockResult) = Bundle().apply {
            // onViewCreated reads the result back from the arguments under this same ARG key.
            putParcelable(ARG, lang)
        }
    }
}
