/*
 * Shows a non-cancelable dialog where the user edits a wish text, which is length-checked and then
 * saved. WishEditViewModel holds the draft; it is built from the shared WishViewModel's wish, or a
 * new Wish when there is none. WishEditTextWatcher writes every edit into contentMutable, and
 * save() posts that value. Observers registered in onActivityCreated turn view model events into a
 * loading dialog, messages, dismissal or onResultCallback results. The submit button and the icon
 * open alerts, and both alerts can end in save().
 */
package com.privovio.godofwealth2.view.worship.wish.edit

import analytics2.HowToLightUpVipEventNames
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.utils.hideKeyboard
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.almanac.SwitchObserver
import com.privovio.godofwealth2.view.setting.baselogin.BaseLoginDialogFragment
import com.privovio.godofwealth2.view.worship.wish.WishViewModel
import app.layout.SwitchFormBinding
import app.model.Wish
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.alert
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Dialog for editing a wish. When onResultCallback is set, outcomes go to it (true on close or
 * article created, false on error) and the dialog shows no errors; a close (SwitchObserver 17) sets the
 * votive reminder, reports true and dismisses it.
 */
class WishEditFragment : BaseLoginDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroy. The binding getter throws a
     * NullPointerException while this is null, so view access only works between those two calls.
     */
    var _binding: SwitchFormBinding? = null
    val binding: SwitchFormBinding
        get() = _binding!!
    var onResultCallback: ((Boolean) -> Unit)? = null

    /**
     * Built lazily on first access. It takes the shared view model's current wish, or a fresh
     * Wish() when that holds no value, so sharedWishViewModel must be reachable at that moment.
     */
    val viewModel: WishEditViewModel by viewModel {
        val value = sharedWishViewModel.userWish.value
        parametersOf(value ?: Wish())
    }

    val sharedWishViewModel: WishViewModel by sharedViewModel()

    private val loadingDialog by lazy { LoadingDialog(requireContext()) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both failure streams end in the same place: an on-screen message when no callback is
        // set, otherwise a false result.
        viewModel.error
            .observe(this, Observer {
                if (onResultCallback == null) {
                    ErrorHandle.showErrorMessage(requireActivity(), it)
                } else {
                    onResultCallback?.invoke(false)
                }
            })
        viewModel.responseBody
            .observe(this, Observer {
                if (onResultCallback == null) {
                    ErrorHandle.showErrorMessage(requireActivity(), it)
                } else {
                    onResultCallback?.invoke(false)
                }
            })
        // The view model sets Idle when a save is subscribed and Empty when it ends. So Idle shows
        // the loading dialog and Empty hides it, while other states leave it unchanged.
        viewModel.state
            .observe(this, Observer {
                when (it) {
                    ViewState.Idle -> loadingDialog.show()
                    ViewState.Empty -> loadingDialog.dismiss()
                    else -> {}
                }
            })
        viewModel.closeEvent
            .observe(this, Observer {
                when (it) {
                    WishEditViewModel.WishEditEvent.CloseEvent -> {
                        SwitchObserver(this, 17).onChanged(it)
                    }
                }
            })
        viewModel.loadingMutable
            .observe(this, Observer {
                loadingDialog.setShow(it)
            })
        // Without a callback, a created article dismisses the dialog; with one, this observer only
        // reports true and does not dismiss.
        sharedWishViewModel.articleCreated
            .observe(this, Observer {
                if (onResultCallback == null) {
                    dismiss()
                } else {
                    onResultCallback?.invoke(true)
                }
            })
        sharedWishViewModel.toastEvent
            .observe(this, Observer {
                Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT).show()
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SwitchFormBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do not close the dialog, so closing is left to the code
        // paths above.
        isCancelable = false
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.form.setOnClickListener(onClickListener)
        binding.icon.setOnClickListener(onClickListener)
        binding.submitButton.setOnClickListener(onClickListener)
        binding.toggleRow.setOnClickListener(onClickListener)
        view.findViewById<android.widget.TextView>(R.id.toggle_label).text = getString(R.string.wish_template, viewModel.repository.nickname)
        // The watcher is attached before setText, so the initial text also passes through it into
        // contentMutable. For example, a fresh dialog with an empty stored draft starts with the
        // nickname template as its content.
        with(binding.contentEditText) {
            addTextChangedListener(WishEditTextWatcher())
            val originData = viewModel.content.value.orEmpty()
            if (originData.isEmpty()) {
                val nickname = getString(R.string.wish_template, viewModel.repository.nickname)
                binding.contentEditText.setText(nickname)
            } else {
                binding.contentEditText.setText(originData)
            }
        }
        binding.helperText.setOnClickListener(actionClickListener)
        binding.titleText.setOnClickListener(actionClickListener)
        binding.errorText.setOnClickListener(actionClickListener)
        // Added after the initial text is set, so a prefilled text of exactly 100 characters is
        // not trimmed by it.
        binding.contentEditText.addTextChangedListener(WordLimitWatcher())
    }

    /**
     * save() runs in both branches after login. writeVotive() is called first only when isLoading
     * is true or still has no value.
     */
    override fun onLoginFlowFinished() {
        UserLogger.dispatchEvent(HowToLightUpVipEventNames(8))
        sharedWishViewModel.isLoading.value.let {
            if (it ?: true) {
                sharedWishViewModel.writeVotive()
                viewModel.save()
            } else {
                viewModel.save()
            }
        }
    }

    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.form -> {
                binding.contentEditText.hideKeyboard()
            }
            R.id.wish_icon -> {
                requireActivity().alert(ExitAlertConfig()).show()
            }
            R.id.submit_button -> {

                // An over-limit text returns without opening an alert; the user sees the error
                // line that WishEditTextWatcher already shows.
                if (checkWishTextLimit(binding.contentEditText.text.toString())){
                    return@OnClickListener
                }

                requireActivity().alert(ClearAlertConfig()).show()
            }
            R.id.toggle_row -> {
                // Tapping anywhere on the row flips the switch, just as tapping the switch itself
                // would.
                binding.toggle.performClick()
            }
        }
    }

    private val actionClickListener = View.OnClickListener {
        when(it.id) {
            R.id.title_text -> toggleFullDescription()
            R.id.error_text -> {
                // Hides the error line and clears its tag before the helper text is toggled.
                binding.errorText.isVisible = false
                binding.errorText.tag = false
                toggleFullDescription()
            }
        }
    }

    /**
     * switch to full description
     */
    private fun toggleFullDescription() {
        ((binding.helperText.tag ?: false) as Boolean).let {
            // The helper's tag decides the next step. A null or false tag shows the helper and
            // sets the tag to true; the next call hides it again and sets false.
            binding.helperText.isGone = it
            binding.helperText.tag = it.not()
        }
    }
    /**
     * On each edit, stores the text and picks one of three displays: the 100-character error, the
     * template error, or the normal helper text.
     */
    inner class WishEditTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable) {
            // Keeps contentMutable equal to the field, since that value is what save() later
            // posts.
            viewModel.contentMutable.value = s.toString()
            val disableSelection = viewModel.content.value ?: s
            val nickname = viewModel.repository.nickname
            // Uses the emoji-aware count: 101 counted characters shows the limit error, then
            // returns early so the helper text is not reset.
            if (checkWishTextLimit(s)){
                binding.errorText.text = getString(R.string.wish_limit_100)
                binding.errorText.isVisible = true
                binding.errorText.tag = true

                // Returning false leaves the touch unconsumed, so the error_text click handler
                // still runs. A tap therefore hides the helper here, and the click then shows it
                // again with its tag set to true.
                binding.errorText.setOnTouchListener { _, _ ->
                    binding.helperText.isGone = true
                    binding.helperText.tag = false
                    false
                }
                return
            }else if (checkWishTextLimit(disableSelection)){
                binding.errorText.text = getString(R.string.wish_template, nickname)
                binding.errorText.isVisible = true
                binding.errorText.tag = true
                binding.errorText.setOnTouchListener { view, _ -> false }
                binding.helperText.text = getString(R.string.wish_template_disable)
                return
            }
            // Within the limit: restores the normal helper text and hides any error line.
            binding.helperText.setText(R.string.wish_helper)
            binding.errorText.isVisible = false
            binding.errorText.tag = false
        }
    }

    /**
     * Return true if the [s] max len more than 100
     */
    private fun checkWishTextLimit(s:CharSequence):Boolean{
        val text  = s.toString()
        // Only the length after removeEmoji(this) is counted. Exactly 100 returns false and 101
        // returns true.
        return text.removeEmoji(this).length > 100
    }

    /**
     * Caps the raw length, emoji included. When an edit makes the text exactly 100 characters
     * long, one character is removed, so typing the 100th character leaves 99 and shows a toast.
     */
    private inner class WordLimitWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            val payload = s ?: return
            val length = payload.length
            when {
                length == 100 -> {
                    // Deletes the last character of the whole text, not necessarily the one just
                    // typed. The deletion fires both watchers again at 99 characters, where this
                    // one does nothing. A single edit that jumps past 100, such as a paste, is not
                    // trimmed here.
                    payload.delete(payload.length - 1, payload.length).also {
                        requireActivity().runOnUiThread {
                            Toast.makeText(
                                requireActivity(),
                                R.string.wish_limit_100,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Alert opened from the icon. Its positive button saves the current content directly, without
     * the length check or forum publishing of the submit path.
     */
    inner class ExitAlertConfig : Function1<AlertBuilder<DialogInterface>, Unit> {
        override fun invoke(alertBuilder: AlertBuilder<DialogInterface>) = with(alertBuilder) {
            positiveButton(R.string.wish_exit) {
                viewModel.save()
            }
            negativeButton(R.string.cancel, NoOpDialogListener)
        }
    }

    /**
     * Submit confirmation. The positive button goes through ConfirmSaveClickListener; the negative
     * one runs EmptyDialogListener, so the alert just closes.
     */
    inner class ClearAlertConfig : Function1<AlertBuilder<DialogInterface>, Unit> {
        override fun invoke(alertBuilder: AlertBuilder<DialogInterface>) = with(alertBuilder) {
            // d(): an obfuscated AlertBuilder member that the published Anko doesn't have
            positiveButton(R.string.wish_exit_confirm, ConfirmSaveClickListener(this@WishEditFragment))
            negativeButton(R.string.back, EmptyDialogListener)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
