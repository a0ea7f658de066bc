/*
 * A text view for the country code spinner that takes its default look from the
 * cmoneyLoginCountryCodeSpinnerTextViewStyle theme attribute unless a caller passes another
 * default style attribute.
 */
package com.privovio.loginlibrary.view.custom

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.privovio.loginlibrary.R

internal class CountryCodeSpinnerTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        R.attr.cmoneyLoginCountryCodeSpinnerTextViewStyle
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)
}
