/*
 * Gives the go-to-cellphone hint button a pressed color and a click that is dropped once the
 * finger leaves the button. DOWN stores the button bounds in the fragment and sets the active
 * color. MOVE outside the bounds and CANCEL mark the touch as moved out and restore the enabled
 * color. UP restores the color and clicks only if the touch never left. The moved-out flag and the
 * bounds live on the fragment, so they carry across the events of one gesture.
 */
package com.privovio.loginlibrary.view.registery

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity

class ButtonTouchListener(private val fragment: RegistryEmailFragment) :
    View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        var touch = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                fragment.isTouchMovedOut = false
                // The view's left, top, right and bottom are in the parent's coordinates, so the
                // rect is stored in the parent's coordinates too.
                fragment.touchRect =
                    Rect(view.left, view.top, view.right, view.bottom)
                val binding = fragment.binding!!
                // Uses the style's color resource when the activity provides one, else the library
                // default, and ContextCompat resolves that resource id to a color int.
                val textColor = ContextCompat.getColor(
                    fragment.requireContext(),
                    (fragment.activity as? LoginLibraryMainActivity)?.registerStyle?.hintButtonStyle?.activeTextColor
                        ?: R.color.loginlibrary_generalTextColor
                )
                binding.goToCellphoneButtonInfoTextView.setTextColor(textColor)
            }
            MotionEvent.ACTION_UP -> {
                val binding = fragment.binding!!
                val textColor = ContextCompat.getColor(
                    fragment.requireContext(),
                    (fragment.activity as? LoginLibraryMainActivity)?.registerStyle?.hintButtonStyle?.enableTextColor
                        ?: R.color.loginlibrary_generalTextColor
                )
                binding.goToCellphoneButtonInfoTextView.setTextColor(textColor)
                touch = if (!fragment.isTouchMovedOut) {
                    view.performClick()
                } else {
                    false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // event.x and event.y are relative to the view, so adding left and top moves them
                // into touchRect's parent coordinates. With bounds 100,50 to 300,110, a touch at
                // x=250 gives 350, which is outside. A null touchRect (MOVE with no DOWN yet)
                // makes the test null rather than false, so nothing changes.
                if (fragment.touchRect?.contains(
                        view.left + event.x.toInt(),
                        view.top + event.y.toInt()
                    ) == false
                ) {
                    // isTouchMovedOut stays set until the next DOWN, so sliding back inside does not
                    // restore the click.
                    fragment.isTouchMovedOut = true
                    val binding = fragment.binding!!
                    val textColor = ContextCompat.getColor(
                        fragment.requireContext(),
                        (fragment.activity as? LoginLibraryMainActivity)?.registerStyle?.hintButtonStyle?.enableTextColor
                            ?: R.color.loginlibrary_generalTextColor
                    )
                    binding.goToCellphoneButtonInfoTextView.setTextColor(textColor)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture is treated like moving out, so no click can follow.
                fragment.isTouchMovedOut = true
                val binding = fragment.binding
                val textColor = ContextCompat.getColor(
                    fragment.requireContext(),
                    (fragment.activity as? LoginLibraryMainActivity)?.registerStyle?.hintButtonStyle?.enableTextColor
                        ?: R.color.loginlibrary_generalTextColor
                )
                binding.goToCellphoneButtonInfoTextView.setTextColor(textColor)
            }
        }
        // Returns true only when UP ran performClick and it reported handling. Every other event
        // returns false, so the view's own onTouchEvent still receives it.
        return touch
    }
}
