/*
 * Adapter whose dropdown rows show the drawable at the same position to the left of the item's
 * text, which goes in android.R.id.text1.
 */
package app.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class IconArrayAdapter(
  context: Context,
  resource: Int,
  objects: Array<String>,
  private val imageDrawableList: List<Drawable>
) : ArrayAdapter<String>(
  context, resource, android.R.id.text1, objects
) {

  override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {

    // Rows that are not TextViews get no icon, and imageDrawableList must have an entry for every
    // position.
    return super.getDropDownView(position, convertView, parent).apply {
      (this as? TextView)?.setCompoundDrawablesWithIntrinsicBounds(
        imageDrawableList[position],
        null,
        null,
        null
      )
    }
  }

}
