/*
 * An EditText that, when inflated from XML, takes its default look from the theme's login edit
 * text style attribute.
 */
package com.privovio.loginlibrary.view.bind.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.privovio.loginlibrary.R

/**
 * customized EditText that uses the login EditText style by default
 */
internal class CMoneyEditText : AppCompatEditText {
    /**
     * Layout inflation calls this form, so passing that attribute as defStyleAttr applies the
     * themed style unless the layout sets its own.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        R.attr.cmoneyLoginEditTextStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
