/*
 * Filter bar that inflates its own layout and turns a list of option titles into a row of
 * ToggleButtons, one per title, checking each button whose title equals checkedItem. setupItems
 * stores the titles but builds the buttons only while the toggle text is hidden, and
 * refreshOptions rebuilds the row from scratch. Clicks on the toggle and close texts go to
 * listener objects given this view and 1, and each option's clicks go to a
 * FilterOptionClickListener. Whether the toggle is hidden, and the checked title, survive
 * recreation through a Bundle that wraps the FrameLayout's own state.
 */
package com.privovio.godofwealth2.view.almanac.filter

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import app.ui2.FilterOptionClickListener
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.almanac.AlmanacClickDispatcher
import com.privovio.godofwealth2.view.almanac.SwitchClickListener
import extensions.dpToPx

class FilterView : FrameLayout {
    lateinit var filterToggleTextView: TextView
    lateinit var filterCloseTextView: TextView
    lateinit var filterOptionsLinearLayout: LinearLayout
    val items = ArrayList<String>()
    /**
     * Title of the selected option; it starts empty, and refreshOptions checks each button whose
     * title equals it.
     */
    var checkedItem: String = ""
    /**
     * Starts as a no-op and is replaced by setOnChangeListener; nothing in this class invokes it.
     */
    var onChangeCallback: (String) -> Unit = {}

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    /**
     * Runs from every constructor, so the lateinit text views are set before setupItems or the
     * state methods read them.
     */
    fun initViews() {
        inflate(context, R.layout.view_filter, this)
        filterToggleTextView = findViewById(R.id.filter_toggle_textView)
        filterCloseTextView = findViewById(R.id.filter_close_textView)

        filterToggleTextView.setOnClickListener(SwitchClickListener(this, 1))
        filterCloseTextView.setOnClickListener(AlmanacClickDispatcher(this, 1))

        // Layout preview shows the options directly with sample titles
        if (isInEditMode) {
            filterToggleTextView.visibility = View.GONE
            setupItems("Tittle1", "Tittle6", "Tittle5", "Tittle4", "Tittle3", "Tittle2")
        }
    }

    fun refreshOptions() {
        // Looks the container up on each call and clears it first, so calling again replaces the
        // buttons instead of adding duplicates.
        filterOptionsLinearLayout = findViewById(R.id.filter_options_linearLayout)
        filterOptionsLinearLayout.removeAllViews()

        items.forEach { title ->
            val layout = filterOptionsLinearLayout
            val unCheckedColor = ContextCompat.getColor(context, R.color.colorText999)

            val toggleButton = ToggleButton(context).apply {
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart = 10.dpToPx().toInt()
                }
                setPadding(DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE)
                setLayoutParams(layoutParams)
                setBackgroundResource(R.drawable.selector_filter)
                // Both labels are the title, so toggling the checked state never changes the text.
                textOn = title
                textOff = title
                setText(title)
                isChecked = title == checkedItem
                textSize = 18f
                // The color is chosen once, from the initial state: white when checked,
                // colorText999 otherwise.
                setTextColor(if (isChecked) Color.WHITE else unCheckedColor)

                setOnClickListener(
                    FilterOptionClickListener(
                        this@FilterView,
                        title,
                        unCheckedColor
                    )
                )
            }
            layout.addView(toggleButton)
        }
    }

    /**
     * A state that is not a Bundle goes to the superclass unchanged. From a Bundle, a true
     * isEnabled hides the toggle text and the checked title is restored, or set empty when
     * missing; the buttons are not rebuilt here.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        var copiedState = state
        if (state is Bundle) {
            val isEnabled = state.getBoolean("isEnabled")
            if (isEnabled) {
                filterToggleTextView.visibility = View.GONE
            }

            copiedState = state.getParcelable("superState")

            val checked = state.getString("checked")
            this.checkedItem = checked ?: ""
        }

        super.onRestoreInstanceState(copiedState)
    }

    /**
     * Wraps the superclass state under superState, next to the toggle's hidden flag and the
     * checked title, the three keys onRestoreInstanceState reads back.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable("superState", super.onSaveInstanceState())
        bundle.putBoolean("isEnabled", filterToggleTextView.visibility == View.GONE)
        bundle.putString("checked", checkedItem)

        return bundle
    }

    fun setOnChangeListener(callback: (String) -> Unit) {
        this.onChangeCallback = callback
    }

    fun setupItems(vararg item: String) {
        items.clear()
        items.addAll(item)

        // Options are only built while the toggle is hidden
        if (filterToggleTextView.visibility == View.GONE) {
            refreshOptions()
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
