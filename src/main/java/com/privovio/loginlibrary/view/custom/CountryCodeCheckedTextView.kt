/*
 * A checked text view that takes its default look from the
 * cmoneyLoginCountryCodeCheckedTextViewStyle theme attribute unless the caller passes another
 * default style attribute.
 */
package com.privovio.loginlibrary.view.custom

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatCheckedTextView

import com.privovio.loginlibrary.R

internal class CountryCodeCheckedTextView : AppCompatCheckedTextView {

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        R.attr.cmoneyLoginCountryCodeCheckedTextViewStyle
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)
}
