/*
 * A TextView that shows terms, styled by default through the theme's login terms text view
 * attribute.
 */
package com.privovio.loginlibrary.view.bind.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.privovio.loginlibrary.R

/**
 * customized TextView that will be used to display terms
 */
internal class TermsTextView : AppCompatTextView {
    /**
     * XML inflation uses this form, and forwarding the attribute as defStyleAttr gives the theme
     * control of the style.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        R.attr.cmoneyLoginTermsTextViewStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
