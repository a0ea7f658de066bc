package com.privovio.loginlibrary.view.registery

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import app.login.state.LoginInputState
import util.DensityUtil

/**
 * Applies input state to the e-mail registration screen. Only InputLength and Empty change the
 * view, and every other state is ignored.
 */
class EmailErrorStyleHandler(private val fragment: RegistryEmailFragment) :
    (LoginInputState) -> Unit {
    override fun invoke(inputState: LoginInputState) {
        when (inputState) {
            is LoginInputState.InputLength -> {
                // The next button depends on both the input state and the agreement checkbox.
                val isChecked = fragment.binding.policyApproveCheckBox.isChecked
                fragment.updateSendButtonEnabled(inputState, isChecked)
            }
            LoginInputState.Empty -> {
                // Without a LoginLibraryMainActivity host there is no register style, so the error
                // look is not applied.
                val registerStyle =
                    (fragment.activity as? LoginLibraryMainActivity)?.registerStyle
                registerStyle?.let { style ->
                    fragment.binding.emailAccountErrorInfoTextView.visibility = View.VISIBLE
                    val inputEdit = fragment.binding.registryEmailAccountEditText
                    // Error look of the e-mail input, colored by the register style setting
                    val drawable =
                        ContextCompat.getDrawable(
                            inputEdit.context,
                            R.drawable.login_library_shape_registry_input_background_error
                        )?.mutate()
                    // mutate() gives this view its own drawable state, so recoloring does not
                    // affect other users of the same resource. If the resource is not a
                    // GradientDrawable, the background stays unchanged.
                    if (drawable is GradientDrawable) {
                        drawable.setColor(
                            ContextCompat.getColor(
                                inputEdit.context,
                                style.editTextBackgroundColor
                            )
                        )
                        drawable.cornerRadius = DensityUtil.dpToPx(4)
                        // The stroke width takes an Int, so the dp conversion is truncated.
                        drawable.setStroke(
                            DensityUtil.dpToPx(2).toInt(),
                            ContextCompat.getColor(
                                inputEdit.context,
                                style.errorBorderColor
                            )
                        )
                        inputEdit.background = drawable
                    }
                }
            }
            else -> Unit
        }
    }
}
