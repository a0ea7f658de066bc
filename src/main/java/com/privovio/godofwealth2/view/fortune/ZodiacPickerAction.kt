/*
 * Opens a single-choice zodiac list with the field's current zodiac preselected and stores the
 * shown dialog on the fragment. Choices go to ZodiacClickListener, and nothing happens when the
 * fragment has no context.
 */
package com.privovio.godofwealth2.view.fortune

import androidx.appcompat.app.AlertDialog
import com.privovio.godofwealth2.R

class ZodiacPickerAction(
    private val fragment: FortuneFragment
) : Function1<Unit, Unit> {

    override fun invoke(unit: Unit) {
        fragment.context?.let { context ->
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            // Empty text selects index 0. Text that zodiac_type does not contain gives -1, which
            // leaves no item checked. The binding must be set, because !! throws on null.
            val checkItem: Int = fragment.binding!!.zodiacContentEditText.text.toString().let { zodiacText ->
                if (zodiacText.isNotEmpty()) {
                    fragment.requireContext().resources
                        .getStringArray(R.array.zodiac_type)
                        .indexOf(zodiacText)
                } else {
                    0
                }
            }
            builder.setSingleChoiceItems(
                R.array.zodiac_type,
                checkItem,
                ZodiacClickListener(fragment, context)
            )
            fragment.alertDialog = builder.show()
        }

    }

}
