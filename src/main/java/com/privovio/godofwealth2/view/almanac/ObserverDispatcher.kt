package com.privovio.godofwealth2.view.almanac

import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.net.errors.ServerException
import login.ApiAction
import login.ErrorType
import basescreen.BaseLoginActivity
import cellphoneregistry.CellphoneRegistryResult
import com.bumptech.glide.Glide
import com.privovio.godofwealth2.model.GlideRequestManager
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.view.almanac.search.AlmanacGroupFragment
import com.privovio.godofwealth2.view.almanac.search.AlmanacSearchViewModel
import com.privovio.godofwealth2.view.almanac.tutorial.AlmanacTutorialViewModel
import com.privovio.godofwealth2.view.fortune.FortuneFragment
import com.privovio.godofwealth2.view.fortune.SaveAlertBuilder
import com.privovio.godofwealth2.view.forum.entireforum.EntireForumFragment
import com.privovio.godofwealth2.view.launch.LaunchActivity
import com.privovio.godofwealth2.view.lightup.LightUpFragment
import com.privovio.godofwealth2.view.lightup.edit.GodLampEditDialog
import com.privovio.godofwealth2.view.worship.lottery.numberselection.NumberSelectionFragment
import com.privovio.godofwealth2.view.worship.seeksign.classical.SignContentDialogFragment
import com.privovio.godofwealth2.view.worship.seeksign.explain.SeekSignExplainActivity
import com.privovio.godofwealth2.view.worship.taskboard.TaskBoardActivity
import com.privovio.godofwealth2.view.worship.wish.edit.WishEditFragment
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.di.RegistryQualifiers
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.loginlibrary.view.registery.RegistryCellphoneFragment
import com.privovio.loginlibrary.view.registery.RegistryDialogClickListener
import com.privovio.loginlibrary.view.registery.RegistryEmailFragment
import com.privovio.loginlibrary.view.verifycode.VerifyCodeFragment
import dialog.DialogBuilder
import app.login.state.EmailResult
import eventcategory.EventCategory
import helper.MessageHelper
import helper.NavigationHelper
import keyboard.KeyboardUtils
import com.privovio.godofwealth2.view.lightup.edit.showCityPicker
import app.dialog.ConfirmDialogFragment
import registryevent.CellphoneRegistryEvent
import retrofit2.HttpException
import screenevent.ScreenViewEvent
import signdata.SignContent
import sms.SmsCodeHelper
import tracker.Tracker

/**
 * Observer shared by several screens; [kind] selects which screen [target] is.
 */
class ObserverDispatcher(
    val target: Any,
    val kind: Int
) : Observer<Any?> {

    /**
     * Each branch casts target and value without checks, so pairing a kind with the wrong owner or
     * LiveData type throws ClassCastException on the first emission.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as AlmanacFragment
                val step = value as AlmanacTutorialViewModel.Step
                // The showing flag stops onTutorialFinished from running again when LiveData
                // redelivers DONE to a newly active observer.
                if (step == AlmanacTutorialViewModel.Step.DONE &&
                    fragment.viewModel.isTutorialShowing.value == true
                ) {
                    fragment.onTutorialFinished()
                }
                // INVISIBLE keeps the title bar's layout space, so content does not shift during
                // step 4. Every other step, DONE included, shows the bar again.
                if (step == AlmanacTutorialViewModel.Step.STEP4) {
                    // The view binding must be set here; the !! throws if an emission arrives
                    // while it is null.
                    fragment.binding!!.titleBar.visibility = View.INVISIBLE
                } else {
                    fragment.binding!!.titleBar.visibility = View.VISIBLE
                }
            }
            1 -> {
                val fragment = target as AlmanacGroupFragment
                val mode = value as AlmanacSearchViewModel.SearchMode
                fragment.binding!!.avoidToggle.isChecked = mode == AlmanacSearchViewModel.SearchMode.AVOID
            }
            2 -> {
                val fragment = target as FortuneFragment
                val isVerify = value as Boolean
                // Only true opens the dialog. A later false does not dismiss one already shown.
                if (isVerify) {
                    val messageRes: Int? = 2131951862
                    val onConfirm = SaveAlertBuilder(fragment)
                    val activity = fragment.requireActivity()
                    DialogBuilder.createConfirmDialog(activity, 2131951859, messageRes, onConfirm).show()
                }
            }
            3 -> {
                val fragment = target as EntireForumFragment
                val message = value as String
                MessageHelper.showMessage(fragment, message)
                fragment.binding!!.swipeRefresh.isRefreshing = false
            }
            4 -> {
                val activity = target as LaunchActivity
                // States other than Done and Empty are ignored, so the launch screen stays put.
                when (value as ViewState) {
                    ViewState.Done -> NavigationHelper.openMainPage(activity, true, "")
                    ViewState.Empty -> NavigationHelper.openLoginPage(activity)
                }
            }
            5 -> {
                val fragment = target as LightUpFragment
                val isLightUp = value as Boolean
                // Both branches set the same six views to opposite states. A view added to one
                // list must be added to the other.
                if (isLightUp) {
                    fragment.binding!!.lampImage.setImageResource(2131231091)
                    fragment.binding!!.lightUpDoneLayout.visibility = View.VISIBLE
                    fragment.binding!!.lightUpButton.visibility = View.GONE
                    fragment.binding!!.priceText.visibility = View.GONE
                    fragment.binding!!.hintText.visibility = View.GONE
                    fragment.binding!!.litHintText.visibility = View.VISIBLE
                } else {
                    fragment.binding!!.lampImage.setImageResource(2131231177)
                    fragment.binding!!.lightUpDoneLayout.visibility = View.GONE
                    fragment.binding!!.lightUpButton.visibility = View.VISIBLE
                    fragment.binding!!.priceText.visibility = View.VISIBLE
                    fragment.binding!!.hintText.visibility = View.VISIBLE
                    fragment.binding!!.litHintText.visibility = View.GONE
                }
            }
            6 -> {
                val dialog = target as GodLampEditDialog
                @Suppress("UNCHECKED_CAST")
                val areas = value as List<String>
                val listener = dialog.AreaPickerListener(areas)
                val activity = dialog.requireActivity()
                showCityPicker(activity, areas, listener)
            }
            7 -> {
                val fragment = target as NumberSelectionFragment
                @Suppress("UNCHECKED_CAST")
                val luckyNumberList = value as List<Any?>
                val adapter = fragment.numberAdapter
                adapter.numbers = luckyNumberList
                // If the list has no adapter attached, the new numbers are stored but nothing
                // redraws.
                fragment.binding!!.numberList.adapter?.notifyDataSetChanged()
            }
            8 -> {
                val fragment = target as SignContentDialogFragment
                val content = value as SignContent
                // Binding the request to the fragment lets Glide cancel the load when the fragment
                // stops.
                val requestManager = Glide.with(fragment) as GlideRequestManager
                val uri = Uri.parse(content.imageUrl)
                val request = requestManager.l().load(uri)
                request.into(fragment.binding!!.signImage)
            }
            9 -> {
                val activity = target as SeekSignExplainActivity
                val title = value as String
                activity.binding.toolbar.titleText.text = title
            }
            10 -> {
                val activity = target as TaskBoardActivity
                val progress = value as Int
                activity.binding.taskProgressBar.progress = progress
            }
            11 -> {
                val fragment = target as WishEditFragment
                val isHidden = value as Boolean
                if (isHidden) {
                    // Alpha 0 only stops the button being drawn. It keeps its space and still
                    // receives clicks.
                    fragment.binding!!.confirmButton.alpha = 0.0f
                } else {
                    fragment.binding!!.confirmButton.alpha = 1.0f
                }
            }
            12 -> {
                val fragment = target as RegistryCellphoneFragment
                val event = value as CellphoneRegistryResult
                // Both tracking events are sent before the attachment check, so they are recorded
                // even if navigation is skipped.
                if (event is CellphoneRegistryResult.Success) {
                    Tracker.track(ScreenViewEvent("EnterPhoneNumber", EventCategory.REGISTRY.value))
                    Tracker.track(CellphoneRegistryEvent())
                    val activity = fragment.activity
                    // A null activity means the fragment is detached. Keyboard, SMS listening and
                    // navigation are then all skipped.
                    if (activity != null) {
                        KeyboardUtils.hideKeyboard(activity)
                        val host = fragment.activity as? BaseLoginActivity
                        // SMS code listening starts only when the host is a BaseLoginActivity.
                        // Other hosts go to verification without it.
                        if (host != null) {
                            SmsCodeHelper.startListening(host)
                        }
                        val parentFragmentManager = fragment.parentFragmentManager
                        val qualifier = RegistryQualifiers.CELLPHONE.qualifier
                        val title = fragment.getString(R.string.loginlibrary_registry_cellphone_title)
                        val verifyFragment = VerifyCodeFragment.createInstance(
                            parentFragmentManager,
                            qualifier,
                            event.account,
                            title
                        )
                        val mainActivity = fragment.loginMainActivity()
                        if (mainActivity != null) {
                            LoginLibraryMainActivity.replaceFragment(
                                mainActivity,
                                fragment,
                                verifyFragment,
                                "VerifyFragment"
                            )
                        }
                    }
                } else if (event is CellphoneRegistryResult.Failure) {
                    val throwable = event.throwable
                    // Only ServerException messages are shown verbatim. Any other failure gets the
                    // generic server error.
                    if (throwable is ServerException) {
                        AlertDialog.Builder(fragment.requireContext())
                            .setMessage(throwable.message)
                            .setPositiveButton(
                                R.string.login_library_dialog_confirm,
                                RegistryDialogClickListener(0)
                            )
                            .show()
                    } else {
                        fragment.showError(ApiAction.DEFAULT, ErrorType.SERVER_ERROR)
                    }
                }
            }
            else -> {
                // Reached by every kind not listed above, not only the email screen's, so any
                // unknown kind casts target to RegistryEmailFragment.
                val fragment: Fragment = target as RegistryEmailFragment
                val event = value as EmailResult
                val activity = fragment.activity
                // When detached, neither success nor failure has any visible effect.
                if (activity != null) {
                    KeyboardUtils.hideKeyboard(activity)
                    if (event is EmailResult.Success) {
                        Tracker.track(ScreenViewEvent("EnterEmail", EventCategory.REGISTRY.value))
                        val currentActivity = fragment.activity
                        if (currentActivity != null) {
                            KeyboardUtils.hideKeyboard(currentActivity)
                            val parentFragmentManager = fragment.parentFragmentManager
                            val qualifier = RegistryQualifiers.EMAIL.qualifier
                            val title = fragment.getString(R.string.loginlibrary_registry_email_title)
                            val verifyFragment = VerifyCodeFragment.createInstance(
                                parentFragmentManager,
                                qualifier,
                                event.account,
                                title
                            )
                            // Unlike the cellphone branch, the host activity is cast directly. Any
                            // other host skips the replace.
                            val mainActivity = fragment.activity as? LoginLibraryMainActivity
                            if (mainActivity != null) {
                                LoginLibraryMainActivity.replaceFragment(
                                    mainActivity,
                                    fragment,
                                    verifyFragment,
                                    "VerifyFragment"
                                )
                            }
                        }
                    } else if (event is EmailResult.Failure) {
                        val context = fragment.requireContext()
                        val throwable = event.throwable
                        // HTTP and server errors carry a message that can be shown as is
                        val hasReadableMessage = throwable is HttpException || throwable is ServerException
                        // Failures other than HTTP and server errors, such as I/O failures, show
                        // the generic server-or-network text.
                        val messageDialog: DialogFragment = if (hasReadableMessage) {
                            ConfirmDialogFragment.createInstance(
                                throwable.message,
                                context.getString(R.string.login_library_dialog_confirm)
                            )
                        } else {
                            ConfirmDialogFragment.createInstance(
                                context.getString(R.string.login_library_server_or_network_error),
                                context.getString(R.string.login_library_dialog_confirm)
                            )
                        }
                        // Showing through the child manager ties the dialog's lifetime to this
                        // fragment.
                        messageDialog.show(
                            fragment.childFragmentManager,
                            "MessageDialogFragment"
                        )
                    }
                }
            }
        }
    }
}
