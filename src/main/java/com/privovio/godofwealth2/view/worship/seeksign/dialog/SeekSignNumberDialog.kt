/*
 * Shows a non-cancelable dialog with a drawn sign number and one button whose clicks go to
 * buttonCallback. The number comes from a SeekSignResult that createBundle stores in the
 * arguments. It is looked up in a string array and shown one character per line. The arguments
 * must be set through createBundle before the view is created, or onViewCreated throws.
 */
package com.privovio.godofwealth2.view.worship.seeksign.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.data.seeksign.SeekSignResult
import com.jakewharton.rxbinding4.view.clicks

/**
 * 求籤號碼的彈出窗口
 * 包含點擊按紐
 */
class SeekSignNumberDialog : DialogFragment()
{

    //region data
    /**
     * 點擊按紐的 callback
     */
    var buttonCallback: (() -> Unit)? = null
    //endregion

    //region life cycle
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Back presses and touches outside the dialog do not dismiss it.
        this.isCancelable = false
        setStyle(STYLE_NORMAL, R.style.MainAppTheme_NoActionBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {

        return inflater.inflate(
            R.layout.layout_seek_sign_number_dialog,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Throws IllegalArgumentException with this message when the arguments are missing or hold
        // no SeekSignResult under ARG.
        requireNotNull(arguments?.getParcelable<SeekSignResult>(ARG)) { "請使用createBundle()" }
            .number
            .let {
                val array = resources.getStringArray(R.array.number_array)
                /**
                 * 號碼限制在 1 ~ 60 之間
                 */
                val number = it.coerceIn(1..60)
                val text = array[number - 1]
                // Each character is joined with a newline so the text stacks vertically, so "ABC"
                // becomes "A\nB\nC".
                view.findViewById<TextView>(R.id.number).text = text.toCharArray()
                    .joinToString("\n")

                view.findViewById<Button>(R.id.divination_block_button)
                    .clicks()
                    .subscribe {
                        // Runs on every click emission, and does nothing while buttonCallback is
                        // null.
                        buttonCallback?.invoke()
                    }

            }
    }
    //endregion

    companion object
    {
        private const val ARG = "result"
        /**
         * 產生 bundle, 用以傳送資料給[SeekSignNumberDialog].
         * 在[onViewCreated] 中使用[arguments] 即可獲得參數
         * @param lang 階段性結果內容
         * @return Bundle 傳送給 Fragment 的 Bundle
         */
        fun createBundle(lang: SeekSignResult) = Bundle().apply {
            putParcelable(ARG, lang)
        }

    }
}
