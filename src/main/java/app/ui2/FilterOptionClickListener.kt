/*
 * Click listener for one option toggle in a FilterView that makes the toggles act as a single
 * choice that can also be cleared. The clicked toggle sets checkedItem, every other toggle is
 * unchecked and recolored, and the change callback then receives the resulting checkedItem.
 */
package app.ui2

import android.graphics.Color
import android.view.View
import android.widget.ToggleButton
import androidx.annotation.ColorInt
import com.privovio.godofwealth2.view.almanac.filter.FilterView

class FilterOptionClickListener(
    private val filterView: FilterView,
    private val option: String,
    @ColorInt private val selectedColor: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 遍歷所有 ToggleButton，找出已經按下的那一個取消勾選並變色
        val childCount = filterView.filterOptionsLinearLayout.childCount

        for (i in 0 until childCount) {
            val view: View = filterView.filterOptionsLinearLayout.getChildAt(i)

            if (view is ToggleButton) {
                val button = view as ToggleButton

                if (v == button) {
                    // ToggleButton flips its state before onClick runs, so isChecked is the new
                    // state: clicking option B checks it and stores B, and clicking it again
                    // stores an empty checkedItem.
                    if (button.isChecked) {
                        filterView.checkedItem = option
                        button.setTextColor(Color.WHITE)
                    } else {
                        filterView.checkedItem = ""
                        button.setTextColor(selectedColor)
                    }
                } else {
                    button.setTextColor(selectedColor)
                    button.isChecked = false
                }
            }
        }

        // 處理切換事件
        filterView.onChangeCallback.invoke(filterView.checkedItem)
    }
}
