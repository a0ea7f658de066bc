/*
 * A resend button that reads its enabled state and two text appearance ids from styled attributes
 * once, then applies one of them. setTextAppearanceBy switches between the two appearances.
 */
package com.privovio.loginlibrary.view.bind.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.privovio.loginlibrary.R

/**
 * Customized button that is used to resend sms code.
 * We need to change text appearance when [isEnabled] is [true] or [false]
 */
internal class ResendButton : AppCompatButton {
    /**
     * Both ids are resolved in the constructor and stay 0 when their attribute is missing.
     */
    private val enableTextAppearanceRes: Int
    private val unableTextAppearanceRes: Int

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        R.attr.cmoneyLoginResendButtonStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // Values come first from the layout attrs, then from the style that defStyleAttr points to
        // in the theme, then from the fallback style.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CMoneyLoginVerifyResendButton,
            defStyleAttr,
            R.style.Theme_CMoney_Login_Bind_Cellphone_Verify
        )
        try {
            // The button starts disabled when the layout and styles give no value.
            isEnabled = typedArray.getBoolean(
                R.styleable.CMoneyLoginVerifyResendButton_android_enabled,
                false
            )
            enableTextAppearanceRes = typedArray.getResourceId(
                R.styleable.CMoneyLoginVerifyResendButton_enableTextAppearance,
                0
            )
            unableTextAppearanceRes = typedArray.getResourceId(
                R.styleable.CMoneyLoginVerifyResendButton_unableTextAppearance,
                0
            )
        } finally {
            // Done in finally so the TypedArray is released even if a read throws.
            typedArray.recycle()
        }
        // Runs after both ids are assigned because it reads them, so the first text matches the
        // enabled state.
        setTextAppearanceBy(isEnabled)
    }

    /**
     * @param enabled set appearance to [enableTextAppearanceRes] when [true].
     * Otherwise, [unableTextAppearanceRes]
     */
    fun setTextAppearanceBy(enabled: Boolean) {
        // Setting isEnabled later does not call this, so callers switch the appearance themselves.
        if (enabled) {
            setTextAppearance(context, enableTextAppearanceRes)
        } else {
            setTextAppearance(context, unableTextAppearanceRes)
        }
    }
}
