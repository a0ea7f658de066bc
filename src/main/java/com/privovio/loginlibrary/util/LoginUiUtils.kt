/*
 * Builds button and text-view drawables and colour lists from resource IDs, checks text against
 * the platform email and phone patterns, and turns strings into MD5 hex. Each drawable helper
 * loads a resource, calls mutate() so recolouring it leaves other drawables from the same resource
 * alone, and recolours it only when it is a GradientDrawable. The button background and button
 * text helpers read one ButtonStyleSetting with the same three state sets, so a button's fill and
 * text change together.
 */
package com.privovio.loginlibrary.util

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.Patterns
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.style.ButtonStyleSetting
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern

internal object LoginUiUtils {

    fun createTintedBackground(context: Context, backgroundResId: Int, tintColorResId: Int): GradientDrawable {
        // If the resource is missing or not a GradientDrawable, the as? cast gives null, the tint
        // is skipped and the fallback below is returned.
        val background = ContextCompat.getDrawable(context, backgroundResId)?.mutate() as? GradientDrawable
        background?.setColor(ContextCompat.getColor(context, tintColorResId))
        return background ?: GradientDrawable() // 返回一個空的 GradientDrawable 以避免空引用
    }

    fun createButtonBackground(context: Context, buttonStyleSetting: ButtonStyleSetting): StateListDrawable {

        val enableBackground = (ContextCompat.getDrawable(
            context,
            R.drawable.shape_send_request_button_enable_background
        )?.mutate() as? GradientDrawable)

        val pressedBackground = (ContextCompat.getDrawable(
            context,
            R.drawable.shape_send_request_button_active_background
        )?.mutate() as? GradientDrawable)

        val disabledBackground = (ContextCompat.getDrawable(
            context,
            R.drawable.shape_send_request_button_unable_background
        )?.mutate() as? GradientDrawable)

        val stateListDrawable = StateListDrawable()
        // If any of the three shapes fails to load or is not a GradientDrawable, no state is added
        // and the returned StateListDrawable has no entries, so it draws nothing.
        if (enableBackground != null && pressedBackground != null && disabledBackground != null ) {

            // getDimension gives pixels as a float and toInt() truncates: a 1.5dp width at density
            // 1.5 is 2.25px, drawn as 2px, for all three states.
            val strokeWidth = context.resources.getDimension(buttonStyleSetting.strokeWidthRes).toInt()

            enableBackground.setColor(ContextCompat.getColor(context, buttonStyleSetting.enableBackgroundColor))
            // This compares resource IDs, not colour values, so only android.R.color.transparent
            // itself skips the stroke.
            if (buttonStyleSetting.enableStrokeColor != android.R.color.transparent) {
                enableBackground.setStroke(strokeWidth, ColorStateList.valueOf(ContextCompat.getColor(context, buttonStyleSetting.enableStrokeColor)))
            }

            pressedBackground.setColor(ContextCompat.getColor(context, buttonStyleSetting.activeBackgroundColor))
            if (buttonStyleSetting.activeStrokeColor != android.R.color.transparent) {
                pressedBackground.setStroke(strokeWidth, ColorStateList.valueOf(ContextCompat.getColor(context, buttonStyleSetting.activeStrokeColor)))
            }

            disabledBackground.setColor(ContextCompat.getColor(context, buttonStyleSetting.disableBackgroundColor))
            if (buttonStyleSetting.disableStrokeColor != android.R.color.transparent) {
                disabledBackground.setStroke(strokeWidth, ColorStateList.valueOf(ContextCompat.getColor(context, buttonStyleSetting.disableStrokeColor)))
            }

            // StateListDrawable uses the first entry whose set matches the view's states; these
            // three sets do not overlap (enabled and pressed, enabled and not pressed, not
            // enabled), so each state picks exactly one shape.
            stateListDrawable.addState(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed), pressedBackground)
            stateListDrawable.addState(intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_pressed), enableBackground)
            stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), disabledBackground)
        }

        return stateListDrawable

    }

    fun createButtonTextColor(context: Context, buttonStyleSetting: ButtonStyleSetting): ColorStateList {
        // The colours line up by index with states: pressed, enabled, disabled.
        val colors = intArrayOf(
            ContextCompat.getColor(context, buttonStyleSetting.activeTextColor),
            ContextCompat.getColor(context, buttonStyleSetting.enableTextColor),
            ContextCompat.getColor(context, buttonStyleSetting.disableTextColor)
        )
        // Same sets as createButtonBackground, so a pressed enabled button pairs activeTextColor
        // with the active background.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_enabled)
        )
        return ColorStateList(states, colors)
    }

    fun CharSequence.isValidEmail(): Boolean {
        // matches() needs the whole text to fit the pattern, so trailing text after a valid
        // address gives false.
        val pattern: Pattern = Patterns.EMAIL_ADDRESS
        return pattern.matcher(this).matches()
    }

    fun CharSequence.isValidPhone(): Boolean {
        val pattern: Pattern = Patterns.PHONE
        return pattern.matcher(this).matches()
    }

    /**
     * 字串的MD5雜湊(小寫十六進位)
     */
    @Throws(NoSuchAlgorithmException::class)
    fun md5(oriString: String): String {
        val md = MessageDigest.getInstance("MD5")
        md.update(oriString.toByteArray())
        val digest = md.digest()
        val sb = StringBuffer()
        for (item in digest) {
            // Kotlin bytes are signed, so masking with 0xFF maps byte -1 to 255, formatted "ff";
            // %02x keeps leading zeros, so byte 10 gives "0a" and the 16-byte digest always gives
            // 32 characters.
            val str = String.format("%02x", 0xFF and item.toInt())
            sb.append(str)
        }
        return sb.toString()
    }

    /**
     * 設定TextView背景的borderColor與寬度
     */
    fun applyStrokeColor(resources: Resources, context: Context, view: TextView, @ColorRes colorRes: Int, @DimenRes radiusRes: Int) {
        // If the background is not a GradientDrawable the cast gives null and the view is left as
        // it was.
        val drawable = view.background.mutate() as? GradientDrawable
        // The dimension from radiusRes is used as the stroke width, in pixels truncated to an Int.
        drawable?.setStroke(
            resources.getDimension(radiusRes).toInt(),
            ContextCompat.getColor(context, colorRes)
        )
    }

    /**
     * Sets the text size (a dimension resource, in pixels) and the text colour (a colour resource)
     * of [view].
     */
    fun setTextStyle(context: Context, view: TextView, @DimenRes textSize: Int, @ColorRes textColor: Int) {
        // getDimension already returns pixels, so the unit must be COMPLEX_UNIT_PX; the default sp
        // unit would scale the value a second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(textSize))
        view.setTextColor(ContextCompat.getColor(context, textColor))
    }

}

/**
 * MD5 of this string as lowercase hex, see [LoginUiUtils.md5].
 */
internal fun String.md5(): String = LoginUiUtils.md5(this)
