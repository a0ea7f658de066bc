/*
 * Shows a full-screen payment dialog fed by a purchase view model shared with the host activity
 * and by a wallet view model owned by this fragment. newInstance puts the log page into the
 * arguments, and onCreate reads it back, throwing if it is missing, then logs an event and sets
 * the style. onCreateView inflates the binding, which is cleared in onDestroy. onViewCreated wires
 * the click listeners and observes LiveData, updating views, showing an alert or launching login.
 * Small helper classes receive the fragment so they can reach its view model or dismiss it.
 */
package com.privovio.godofwealth2.view.billing.pay

import org.jetbrains.anko.alert
import app.ui.helper.launchLoginForResult
import com.privovio.godofwealth2.view.almanac.AlmanacFieldObserver
import com.privovio.godofwealth2.view.almanac.CallbackDispatcher2
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher2
import com.privovio.godofwealth2.view.almanac.search.ClickDispatcher
import analytics2.HowToLightUpNormalEventNames
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import app.layout.PayBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PayDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreate from the arguments, so reading it earlier throws because it is
     * lateinit; it is also passed to the login launcher.
     */
    lateinit var logPage: LogPage
    /**
     * Koin's sharedViewModel scopes this to the activity, so ConfirmClickListener's reset affects
     * the same instance other screens see.
     */
    val payViewModel: PurchaseViewModel by sharedViewModel()
    val walletViewModel: WalletViewModel by viewModel()
    /**
     * OK and the close icon only dismiss, while the pay-kind layout runs callback first and then
     * dismisses. Any other view matches no branch and the click does nothing.
     */
    private val clickListener = View.OnClickListener {
        when (it) {
            binding.buttonOk, binding.closeIconImageView -> {
                dismiss()
            }
            binding.payKindLayout -> {
                callback?.invoke()
                dismiss()
            }
        }
    }

    /**
     * Optional hook for the pay-kind click; when it is null, that click just dismisses.
     */
    var callback: (() -> Unit)? = null

    companion object {
        /**
         * The only supported way to create this fragment, because onCreate rejects a missing
         * log_page. LogPage must be Parcelable to be read back with getParcelable.
         */
        fun newInstance(logPage: LogPage): PayDialogFragment {
            return PayDialogFragment().apply {
                arguments = bundleOf("log_page" to logPage)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails with IllegalArgumentException if arguments or the log_page entry are absent, for
        // example when the fragment is built with its plain constructor.
        val page = arguments?.getParcelable<LogPage>(
            "log_page"
        ) ?: throw IllegalArgumentException("請使用 newInstance()")
        logPage = page
        // Runs on every onCreate, including after recreation, so the event can be logged more than
        // once for one visit.
        UserLogger.dispatchEvent(
            HowToLightUpNormalEventNames(0).apply {
                addParamProvider(page)
            }
        )
        // Set here because the dialog style must be chosen before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogTheme)
    }

    private var _binding: PayBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroy.
     */
    val binding: PayBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside touches may dismiss this dialog, unlike the error alert.
        isCancelable = true

        // set background dialog
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.payKindLayout.setOnClickListener(clickListener)
        binding.buttonOk.setOnClickListener(clickListener)
        binding.closeIconImageView.setOnClickListener(clickListener)
        binding.restorePayView.setOnClickListener(ClickDispatcher(this, 2))
        binding.buyButton.setOnClickListener(ClickDispatcher(this, 2))
        binding.adImageView.setOnClickListener(ClickDispatcher(this, 2))
        // Picked once when the view is created from the current login status, so a later login
        // doesn't change the text while the dialog is open.
        binding.memberStatusTextView.text = if (walletViewModel.loginManager.isAuthorized()) "已是點燈會員" else "成為點燈會員"
        // Runs in the fragment's scope and is cancelled when the fragment is destroyed. It connects
        // before the view model is first read, whose start reads the billing client's state.
        startConnectToPlayStore()
        // An empty prompt value is ignored, and any non-empty value opens the login screen tagged
        // with this dialog's log page.
        payViewModel.loginPromptMutable.observe(this) {
            if (it.isNotEmpty()) {
                launchLoginForResult(activity, null, logPage)
            }
        }
        payViewModel.purchaseSucceeded.observe(this, BillingSupportChecker)
        payViewModel.billingState.observe(this, ConnectionStateHandler)
        // Every error opens a new alert showing its message, or empty text if the message is null;
        // the alert can't be cancelled, and its confirm button dismisses this fragment.
        payViewModel.error.observe(this) { throwable ->
            requireContext().alert(
                throwable.message.orEmpty(),
                init = ErrorAlertSetup(this),
            ).show()
        }
        // Each purchase was verified by the billing use case; its outcome is shown here.
        payViewModel.purchaseEvent.observe(this, AlmanacFieldObserver(this, 3))
        payViewModel.purchaseState.observe(this, PurchaseStateObserver(this))
        // Each head image view loads its own URL; an empty URL leaves that view as it is.
        walletViewModel.vipHeadImages.observe(this, CallbackDispatcher2(this, 3))
        walletViewModel.advertisement.observe(this, ObserverDispatcher2(this, 3))
        // Each emission appends to the existing text rather than replacing it, so repeated counts
        // pile up. The leading </font> and trailing <font> close and reopen the font around the
        // inserted number.
        walletViewModel.purchaseCount.observe(this) { countText ->
            binding.thanksTextViewThree.append(Html.fromHtml("</font><big><strong><font color=#e87f00>$countText</font></strong></big><font>位<br>", Html.FROM_HTML_MODE_LEGACY))
        }
    }

}
