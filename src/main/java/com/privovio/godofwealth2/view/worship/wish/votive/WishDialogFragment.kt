/*
 * Shows a non-cancelable dialog for editing a wish, with a view model seeded from the shared
 * worship view model's wish. Its outputs go to observers that act on this fragment. Typing copies
 * the text into the wish and subtitle, and at 100 characters a limit alert opens, one at a time.
 */
package com.privovio.godofwealth2.view.worship.wish.votive

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.almanac.AlmanacFieldObserver
import com.privovio.godofwealth2.view.almanac.AlmanacObserver
import com.privovio.godofwealth2.view.almanac.CallbackDispatcher2
import com.privovio.godofwealth2.view.almanac.search.ActionClickListener
import com.privovio.godofwealth2.view.almanac.search.DispatchingObserver
import com.privovio.godofwealth2.view.worship.wish.WishViewModel as WorshipWishViewModel
import app.layout.SwitchEditBinding
import app.model.Wish
import org.jetbrains.anko.alert
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class WishDialogFragment : DialogFragment() {

	/**
	 * Set in onCreateView; the !! uses below rely on it having run first.
	 */
	var binding: SwitchEditBinding? = null

	private val clickListener = ActionClickListener(this, 11)
	/**
	 * The last limit alert shown, kept so another is not opened while it is still showing.
	 */
	private var limitAlert: DialogInterface? = null
	val sharedViewModel: WorshipWishViewModel by sharedViewModel()
	/**
	 * Built lazily on first access from the shared wish at that moment, or from a new Wish when
	 * there is none.
	 */
	val viewModel: WishViewModel by viewModel {
		parametersOf(sharedViewModel.userWish.value ?: Wish())
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflater.inflate(R.layout.layout_worship_wish_votive_dialog, container, false)
		binding = SwitchEditBinding.bind(view)
		return view
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Back presses and touches outside do not dismiss the dialog.
		isCancelable = false

		// 設定 background 為透明
		dialog?.window?.setBackgroundDrawable(ColorDrawable(0))

		//region Bind

		viewModel.error.observe(this, DispatchingObserver(this, 21))
		// The error, message and result observers follow the fragment's lifecycle, while
		// navigation follows the view's.
		viewModel.message.observe(this, AlmanacObserver(this, 20))
		viewModel.result.observe(this, AlmanacFieldObserver(this, 21))
		viewModel.navigation.observe(viewLifecycleOwner, CallbackDispatcher2(this, 25))

		binding!!.apply {
			row.setOnClickListener(clickListener)
			icon.setOnClickListener(clickListener)
			button.setOnClickListener(clickListener)
			panel.setOnClickListener(clickListener)

			// Mode 0: the toggle's checked state becomes the view model's loading flag.
			toggle.setOnCheckedChangeListener(ToggleChangeListener(this@WishDialogFragment, 0))

			contentEditText.addTextChangedListener(object : TextWatcher {
				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

				override fun afterTextChanged(s: Editable?) {
					// Null text becomes an empty string, so the wish content and the subtitle both
					// match the field.
					viewModel.run {
						val content = s?.toString() ?: ""
						wish.content = content
						mutableSubtitle.value = content
					}
				}
			})
			contentEditText.addTextChangedListener(object : TextWatcher {
				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

				override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
					// Counts the field's whole text. For example, going from 99 to 100 characters
					// opens the alert, and a 101st character typed while it shows opens none.
					binding!!.contentEditText.text.length.let {
						// At 100 characters or more, an edit shows the alert unless it is already
						// showing, including a deletion from 101 to 100.
						if ((it == 100 || it > 100) && (limitAlert as? Dialog)?.isShowing != true) {
							limitAlert = requireActivity().alert(R.string.wish_words_limit) {
								positiveButton(R.string.confirm, WishLimitHandler)
							}.show()
						}
					}
				}

				override fun afterTextChanged(s: Editable?) {}
			})

		}

		//endregion
	}
}
