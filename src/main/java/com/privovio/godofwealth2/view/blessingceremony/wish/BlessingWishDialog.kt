/*
 * Non-cancelable login dialog where the user writes a wish. Typed text goes into the
 * activity-shared view model's message, so a recreated dialog can restore it, and a second watcher
 * raises an alert once the text reaches 100 characters. When the login flow finishes it logs an
 * event and hands true to onResultListener before dismissing. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.privovio.godofwealth2.view.blessingceremony.wish

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsEvent
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.almanac.AlmanacClickDispatcher
import com.privovio.godofwealth2.view.almanac.SwitchClickListener
import com.privovio.godofwealth2.view.blessingceremony.ClickDispatcher
import com.privovio.godofwealth2.view.setting.baselogin.BaseLoginDialogFragment
import app.layout.SwitchFormBinding
import org.jetbrains.anko.support.v4.alert
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BlessingWishDialog : BaseLoginDialogFragment() {

    /**
     * Scoped to the host activity, so message outlives this dialog.
     */
    val viewModel by sharedViewModel<BlessingWishViewModel>()

    var binding: SwitchFormBinding? = null

    /**
     * Set by the host after creation; it is not restored with the fragment, so the host must set
     * it again after recreation.
     */
    var onResultListener: ((result: Boolean) -> Unit)? = null

    private val onClickListener = SwitchClickListener(this, 3)

    private val emptyStateClickListener = AlmanacClickDispatcher(this, 3)

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request code is not checked, so any result coming back to this dialog with a code
        // other than 111 shows the alert.
        super.onActivityResult(requestCode, resultCode, data)
        // Check if login failed.
        if (resultCode != 111) {
            alert(R.string.login_failed, null, AlertBuilderInit(this)).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SwitchFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so views are not held after the view is gone; the binding!! calls would throw if
        // they ran after this.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and taps outside do not close the dialog.
        isCancelable = false

        dialog?.apply {
            // A transparent window lets the layout's own background form the dialog's shape.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        binding!!.run {
            form.setOnClickListener(onClickListener)

            submitButton.setOnClickListener(onClickListener)
            icon.setOnClickListener(onClickListener)

            contentEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString().orEmpty()
                    viewModel.message.value = text
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

            })
            toggle.setOnClickListener(ClickDispatcher(this@BlessingWishDialog, 1))
            view.findViewById<android.widget.TextView>(R.id.toggle_label).text = getString(R.string.wish_template, viewModel.preferences.nickname)

            // The value comes from the shared view model, so text typed before recreation is
            // restored.
            val wishMessage = viewModel.message.value.orEmpty()
            if (wishMessage.isEmpty()) {
                // Both setText calls run after the first watcher is attached, so they also write
                // into viewModel.message, but before the limit watcher, so prefilled text never
                // raises the limit alert.
                contentEditText.setText(getString(R.string.helper_text, ""))

                helperText.setOnClickListener(emptyStateClickListener)
                titleText.setOnClickListener(emptyStateClickListener)
                errorText.setOnClickListener(emptyStateClickListener)
            } else {
                contentEditText.setText(wishMessage)
            }

            /**
             * 當使用者已輸入一百個字時，顯示字數上限提示
             */
            contentEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Length is read from the field, not from s; the alert then shows on every
                    // change while it is 100 or more, e.g. deleting from 105 to 104 shows it
                    // again.
                    val len = binding!!.contentEditText.text.length
                    if (len == 100 || len > 100) {
                        alert(R.string.wish_limit_reached, null, WishLimitAlert).show()
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
        }
    }

    override fun onLoginFlowFinished() {
        UserLogger.dispatchEvent(AnalyticsEvent(2))
        // The result is always true on this path.
        finishWithResult(true)
    }

    fun finishWithResult(result: Boolean) {
        // The listener runs before dismiss, while the dialog is still attached; with no listener
        // the dialog only closes.
        onResultListener?.invoke(result)
        dismiss()
    }
}
