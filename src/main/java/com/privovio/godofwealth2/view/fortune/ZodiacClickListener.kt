/*
 * Handles a tap in the zodiac list dialog by closing it, looking up the chosen entry in the
 * zodiac_type array and putting that text into the form field and into the view model's setZodiac.
 */
package com.privovio.godofwealth2.view.fortune

import android.content.Context
import android.content.DialogInterface
import com.privovio.godofwealth2.R

class ZodiacClickListener(
    private val fragment: FortuneFragment,
    private val context: Context
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {

        fragment.alertDialog?.dismiss()

        val zodiacTypes = context.resources.getStringArray(R.array.zodiac_type)
        // which is the tapped row's index into the same array that supplied the dialog's items, so
        // it stays in range.
        val type = zodiacTypes[which]
        fragment.binding!!.zodiacContentEditText.setText(type)
        fragment.wishViewModel.setZodiac(type)
    }

}
