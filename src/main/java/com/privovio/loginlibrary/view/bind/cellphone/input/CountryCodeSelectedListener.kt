/*
 * Spinner listener that puts the drawable at the selected position next to the text of the chosen
 * item. It reads the same drawable array the activity uses to build its adapter.
 */
package com.privovio.loginlibrary.view.bind.cellphone.input

import android.widget.AdapterView
import android.widget.TextView
import android.view.View
import android.graphics.drawable.Drawable
import android.content.res.TypedArray
import com.privovio.loginlibrary.R

internal class CountryCodeSelectedListener(private val activity: MemberBindCellphoneInputActivity) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val typedArray: TypedArray =
            activity.resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_loginlibrary)
        // The drawable array is indexed by spinner position, so position 2 shows the third
        // drawable. A view that is not a TextView gets no icon.
        val drawable: Drawable? = typedArray.getDrawable(position)
        (view as? TextView)?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        // Recycled after the lookup; the drawable already obtained stays usable.
        typedArray.recycle()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        //Do nothing
    }
}
