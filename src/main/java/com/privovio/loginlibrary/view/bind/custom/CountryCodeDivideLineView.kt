package com.privovio.loginlibrary.view.bind.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.privovio.loginlibrary.R

/**
 * customized view used as the divide line next to the country code
 */
internal class CountryCodeDivideLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = R.attr.cmoneyLoginCountryCodeDivideLineViewStyle
) : View(context, attrs, defStyleAttr, 0)
