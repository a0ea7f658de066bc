/*
 * A title text view whose two-argument constructor applies the cmoneyLoginTitleTextViewStyle theme
 * attribute as its default style.
 */
package com.privovio.loginlibrary.view.custom

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.privovio.loginlibrary.R

internal class TitleTextView : AppCompatTextView {

	constructor(context: Context, attrs: AttributeSet?) : this(
		context,
		attrs,
		R.attr.cmoneyLoginTitleTextViewStyle
	)

	constructor(
		context: Context,
		attrs: AttributeSet?,
		defStyleAttr: Int
	) : super(context, attrs, defStyleAttr)
}
