/*
 * Builds backgrounds and text colors for login buttons and inputs from resource ids and a
 * ButtonStyleSetting. Each helper mutates the drawable it loads before recoloring it, so the
 * change stays on that instance instead of reaching every user of the same resource.
 * createButtonBackground and createButtonTextColors share one state order: enabled and pressed,
 * enabled and not pressed, then disabled.
 */
package login.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import util.DensityUtil
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.style.ButtonStyleSetting

fun createColoredGradient(
    context: Context,
    @DrawableRes drawableResId: Int,
    @ColorRes colorResId: Int
): GradientDrawable {
    // If the resource is missing or is not a GradientDrawable, the cast yields null and a blank
    // GradientDrawable is returned instead.
    val drawable =
        context.getDrawable(drawableResId)?.mutate() as? GradientDrawable
    drawable?.setColor(ContextCompat.getColor(context, colorResId))
    return drawable ?: GradientDrawable()
}

fun createButtonBackground(
    context: Context,
    buttonStyleSetting: ButtonStyleSetting
): StateListDrawable {
    val enableButton =
        context.getDrawable(R.drawable.visit_bind_shape_send_request_button_enable_background)
            ?.mutate() as? GradientDrawable
    val activeButton =
        context.getDrawable(R.drawable.visit_bind_shape_send_request_button_active_background)
            ?.mutate() as? GradientDrawable
    val disableButton =
        context.getDrawable(R.drawable.visit_bind_shape_send_request_button_unable_background)
            ?.mutate() as? GradientDrawable

    return StateListDrawable().apply {
        // If any of the three shapes fails to load as a GradientDrawable, no state is added and
        // the returned StateListDrawable is empty.
        if (enableButton != null && activeButton != null && disableButton != null) {
            // getDimension gives pixels as a float and toInt truncates, so 1.5px becomes a 1px
            // stroke.
            val strokeWidth = context.resources.getDimension(buttonStyleSetting.strokeWidthRes).toInt()

            enableButton.apply {
                setColor(ContextCompat.getColor(context, buttonStyleSetting.enableBackgroundColor))
                // This compares resource ids, not colors: only android.R.color.transparent turns
                // the stroke off, and then the shape keeps whatever stroke its XML gave it.
                if (buttonStyleSetting.enableStrokeColor != android.R.color.transparent) {
                    setStroke(
                        strokeWidth,
                        ColorStateList.valueOf(ContextCompat.getColor(context, buttonStyleSetting.enableStrokeColor))
                    )
                }
            }
            activeButton.apply {
                setColor(ContextCompat.getColor(context, buttonStyleSetting.activeBackgroundColor))
                if (buttonStyleSetting.activeStrokeColor != android.R.color.transparent) {
                    setStroke(
                        strokeWidth,
                        ColorStateList.valueOf(ContextCompat.getColor(context, buttonStyleSetting.activeStrokeColor))
                    )
                }
            }
            disableButton.apply {
                setColor(ContextCompat.getColor(context, buttonStyleSetting.disableBackgroundColor))
                if (buttonStyleSetting.disableStrokeColor != android.R.color.transparent) {
                    setStroke(
                        strokeWidth,
                        ColorStateList.valueOf(ContextCompat.getColor(context, buttonStyleSetting.disableStrokeColor))
                    )
                }
            }

            // StateListDrawable uses the first set that matches, so order matters. A disabled
            // button that is pressed fails both enabled sets and gets disableButton.
            addState(
                intArrayOf(
                    android.R.attr.state_enabled,
                    android.R.attr.state_pressed
                ),
                activeButton
            )
            addState(
                intArrayOf(
                    android.R.attr.state_enabled,
                    -android.R.attr.state_pressed
                ),
                enableButton
            )
            addState(
                intArrayOf(
                    -android.R.attr.state_enabled
                ),
                disableButton
            )
        }
    }
}

fun createButtonTextColors(
    context: Context,
    buttonStyleSetting: ButtonStyleSetting
): ColorStateList {
    val states = arrayOf(
        intArrayOf(
            android.R.attr.state_enabled,
            android.R.attr.state_pressed
        ),
        intArrayOf(
            android.R.attr.state_enabled,
            -android.R.attr.state_pressed
        ),
        intArrayOf(
            -android.R.attr.state_enabled
        )
    )
    // Colors are matched to states by index, so this order must stay in step with the states array
    // above.
    val colors = intArrayOf(
        ContextCompat.getColor(context, buttonStyleSetting.activeTextColor), // active
        ContextCompat.getColor(context, buttonStyleSetting.enableTextColor), // enable
        ContextCompat.getColor(context, buttonStyleSetting.disableTextColor)  // disable
    )
    return ColorStateList(states, colors)
}

/**
 * Recolors the stroke of the view's existing background. It expects a background to be set, and
 * leaves it unchanged unless that background is a GradientDrawable.
 */
fun applyStrokeColor(
    context: Context,
    view: TextView,
    @ColorRes colorResId: Int,
    @DimenRes dimResId: Int
) {
    (view.background.mutate() as? GradientDrawable)?.apply {
        setStroke(
            context.resources.getDimension(dimResId).toInt(),
            ContextCompat.getColor(context, colorResId)
        )
    }
}

/**
 * Replaces the input's background with a fresh copy of the normal input shape, using the given
 * fill and stroke colors and a corner radius from DensityUtil.dpToPx(4). If the shape cannot be
 * loaded as a GradientDrawable, the old background stays.
 */
fun styleInputBackground(
    view: EditText,
    @ColorRes colorResId: Int,
    @ColorRes strokeColorResId: Int,
    @DimenRes strokeWidthResId: Int
) {
    (ContextCompat.getDrawable(
        view.context,
        R.drawable.login_library_shape_registry_input_background_normal
    )?.mutate() as? GradientDrawable)?.apply {
        setColor(ContextCompat.getColor(view.context, colorResId))
        cornerRadius = DensityUtil.dpToPx(4).toFloat()
        setStroke(
            view.context.resources.getDimension(strokeWidthResId).toInt(),
            ContextCompat.getColor(view.context, strokeColorResId)
        )

        view.background = this
    }
}
