package com.privovio.loginlibrary.view.bind.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.privovio.loginlibrary.R

/**
 * customized view used as the background of an EditText
 */
internal class EditTextBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = R.attr.cmoneyLoginEditTextBackgroundViewStyle
) : View(context, attrs, defStyleAttr, 0)
