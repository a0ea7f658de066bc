/*
 * Shows the lamp-lighting screen and wires it to two view models: the activity-shared
 * MainViewModel supplies user-state and notification events, while GodLampViewModel owns the lamp
 * data, loading state and messages. Observers registered against the view lifecycle push changes
 * into the binding. Clicks open the pay dialog, the lamp editor or a login prompt. onResume
 * reloads the lamp and may show a completion toast. The binding and any prompt dialog live only
 * from onCreateView to onDestroyView.
 */
package com.privovio.godofwealth2.view.lightup

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.privovio.godofwealth2.utils.throttleClicks
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.privovio.godofwealth2.utils.gone
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher
import com.privovio.godofwealth2.view.almanac.AlmanacFieldObserver
import com.privovio.godofwealth2.view.almanac.SwitchClickListener
import com.privovio.godofwealth2.view.almanac.search.DispatchingObserver
import logging.AppLogger
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.data.GodLamp
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.view.billing.pay.PayDialogFragment
import com.privovio.godofwealth2.view.lightup.edit.GodLampEditDialog
import com.privovio.godofwealth2.view.main.MainViewModel
import com.privovio.godofwealth2.view.notification.NotificationActivity
import com.privovio.godofwealth2.view.setting.baselogin.BaseLoginFragment
import com.privovio.godofwealth2.view.setting.root.SettingRootActivity
import com.jakewharton.rxbinding4.view.clicks
import app.ui.helper.showIconToast
import app.layout.LightUpBinding
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivityForResult
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import shortcut.EntryPoint

class LightUpFragment : BaseLoginFragment() {

    /**
     * Holds the login prompt that closeButton shows to logged-out users, so onDestroyView can
     * dismiss it along with the view.
     */
    var dialog: AlertDialog? = null

    var binding: LightUpBinding? = null

    /**
     * Scoped to the host activity, so its user and notification events come from the same instance
     * that other fragments of that activity share.
     */
    val mainViewModel by sharedViewModel<MainViewModel>()

    /**
     * Scoped to this fragment rather than to the activity.
     */
    val lightUpViewModel by viewModel<GodLampViewModel>()

    /**
     * Shared by closeButton and donateButton and routed by view id; from closeButton, logged-in
     * users reach the lamp editor and everyone else gets a login-or-later prompt.
     */
    val clickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.donateButton -> showPayDialog(LogPage.Light)
            R.id.closeButton -> {
                if (lightUpViewModel.useCase.isLoggedIn) {
                    showEditLampDialog()
                } else {
                    dialog = requireContext().alert(LightUpAlertBuilder(this)).show() as AlertDialog
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A new NotificationObserver is built for each emission, so it always uses the current
        // context and badge view.
        mainViewModel.notificationTipLiveData.observe(viewLifecycleOwner, { notification ->
            val observer = NotificationObserver(
                    context = requireContext(),
                    badge = binding?.badge,
            )
            observer.observe(this, notification)
        })

        // Each user-state change reloads the lamp; a second observer on the same LiveData further
        // down refreshes the avatar.
        mainViewModel.userStateLiveData.observe(viewLifecycleOwner, {
            lightUpViewModel.loadGodLamp()
        })

        mainViewModel.lightUpLiveEvents.observe(viewLifecycleOwner, { version ->
            AppLogger.d("getNewVersionLightUp $version")
        })

        lightUpViewModel.errors.observe(viewLifecycleOwner, { errMsg ->
            AppLogger.e("observe error happen $errMsg")
        })

        // Blank messages are ignored; after a non-blank one is toasted, the view model is told
        // through shownMessage().
        lightUpViewModel.todoMessage.observe(viewLifecycleOwner, { message ->
            if (message.isNotBlank()) {
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                lightUpViewModel.shownMessage()
            }
        })

        // The badge doubles as a loading indicator: it is visible for any state other than
        // ViewState.Idle.
        lightUpViewModel.loadingState.observe(viewLifecycleOwner, { shouldLoading ->
            binding?.badge?.isVisible = shouldLoading != ViewState.Idle
        })

        lightUpViewModel.hasLamp.observe(viewLifecycleOwner, { hasLamp ->
            AppLogger.d("hasLamp $hasLamp")
        })
        // A second observer on hasLamp, so every value is both logged and forwarded here.
        lightUpViewModel.hasLamp.observe(viewLifecycleOwner, ObserverDispatcher(this, 5))

        // Null lamps are dropped; each non-null lamp goes to a freshly created
        // DispatchingObserver.
        lightUpViewModel.lamp.observe(viewLifecycleOwner, Observer {
            if (it != null) DispatchingObserver(this, 9).onChanged(it)
        })

        lightUpViewModel.refreshEvent.observe(viewLifecycleOwner, PurchaseVersionObserver())

        lightUpViewModel.avatar.observe(viewLifecycleOwner, AlmanacFieldObserver(this, 9))
        // Refreshes the avatar on every user-state change, feeding the avatar observer registered
        // just above.
        mainViewModel.userStateLiveData.observe(viewLifecycleOwner, {
            lightUpViewModel.refreshAvatar()
        })
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        binding = LightUpBinding.inflate(inflater, container, false)
        // Non-null from here until onDestroyView. The later `!!` uses on binding rely on running
        // inside that window.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed before the binding is cleared, so no prompt outlives the view it was opened
        // from.
        dialog?.dismiss()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the notification, settings and pay screens.
        lightUpViewModel.loadGodLamp()
        // The finish flag comes from whether the stored hint exists, and the condition below reads
        // it back.
        lightUpViewModel.setFinish(lightUpViewModel.hintExist())
        // The completion toast is shown once; the stored flag is cleared afterwards.
        if (lightUpViewModel.useCase.isLoggedIn && lightUpViewModel.useCase.isLighted && lightUpViewModel.finish.value == true) {
            showIconToast(
                    message = "今年財運已加持!",
                    iconRes = R.drawable.ic_congratulation,
                    drawableRes = R.drawable.shape_ceremony_completed_background,
                    colorRes = R.color.common_999999
            )
            lightUpViewModel.setHintShown(key = "has_show_ceremony_completed_hint", shown = false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throttled so a quick double tap starts one activity; because the activity starts it, the
        // result for request code 102 reaches the host activity's onActivityResult, not this
        // fragment.
        binding!!.donateImageView.clicks().throttleClicks().subscribe {
            UserLogger.logEmpty()
            requireActivity().startActivityForResult<NotificationActivity>(102)
        }
        // Opens settings from the avatar; its result for request code 107 likewise reaches the
        // activity.
        binding!!.headImageView.clicks().throttleClicks().subscribe {
            UserLogger.logShortcut(EntryPoint.ACCOUNT)
            val intent = SettingRootActivity.createIntent(requireContext(), "")
            activity?.startActivityForResult(intent, 107)
        }
        binding!!.closeButton.setOnClickListener(clickListener)
        binding!!.donateButton.setOnClickListener(clickListener)
        binding!!.lightUpButton.setOnClickListener(SwitchClickListener(this, 5))

        // Only "blessing_ceremony" changes the layout; a missing argument or any other value keeps
        // the default screen.
        when (arguments?.getString("open_type")) {
            "blessing_ceremony" -> {
                binding!!.donateConstrainLayout.gone()
                binding!!.headImageView.gone()
                binding!!.backImageView.visibility = View.VISIBLE
                // Back goes through the activity, so it behaves like the system back button.
                binding!!.backImageView.setOnClickListener { requireActivity().onBackPressed() }
            }
        }
    }

    override fun onLoginFlowFinished() {
    }

    fun showPayDialog(page: LogPage) {
        val childFragmentManager = childFragmentManager
        val existing = childFragmentManager.findFragmentByTag("com.privovio.godofwealth2.view.billing.pay.n")
        // Don't open a second pay dialog while one is still visible.
        if (existing is PayDialogFragment && existing.dialog?.isShowing == true && !existing.isRemoving) {
            return
        }
        val payDialog = PayDialogFragment.newInstance(page)
        // Logs the page when the dialog invokes its callback.
        payDialog.callback = { UserLogger.logPage(page) }
        // showNow commits synchronously, so a second tap right after this finds the dialog by its
        // tag and returns early.
        payDialog.showNow(childFragmentManager, "com.privovio.godofwealth2.view.billing.pay.n")
    }

    fun showEditLampDialog() {
        // With no lamp loaded yet, the editor is given an empty GodLamp().
        val lamp = lightUpViewModel.lamp.value ?: GodLamp()
        val childFragmentManager = childFragmentManager
        val existing = childFragmentManager.findFragmentByTag("EditLampDialog")
        // Don't open a second edit dialog while one is still visible.
        if (existing is GodLampEditDialog && existing.dialog?.isShowing == true && !existing.isRemoving) {
            return
        }
        // Reflective creation needs GodLampEditDialog to keep a public no-argument constructor.
        val editDialog = GodLampEditDialog::class.java.newInstance()
        // bundleOf throws IllegalArgumentException unless GodLamp is a type a Bundle can hold,
        // such as Parcelable or Serializable.
        editDialog.arguments = bundleOf("args_god_lamp" to lamp)
        editDialog.showNow(childFragmentManager, "EditLampDialog")
    }

    /**
     * Fills in the login prompt's buttons: the positive one starts login through
     * LoginPromptListener, and the negative one uses the no-op DismissClickListener.
     */
    class LightUpAlertBuilder constructor(
            private val fragment: LightUpFragment
    ) : (AlertBuilder<DialogInterface>) -> Unit {

        override fun invoke(alert: AlertBuilder<DialogInterface>) {
            alert.apply {
                positiveButton(R.string.common_positive_login, LoginPromptListener(fragment))
                negativeButton(R.string.common_negative_later, DismissClickListener)
            }
        }
    }

    companion object {

        const val PLACEHOLDER_CODE = 0
    }
}
