/*
 * Routes LiveData emissions for many unrelated screens through one Observer: the kind chosen at
 * construction decides which screen type target is cast to and how each value is read. Every
 * branch casts both target and value unchecked, so a mismatched kind, target or value type fails
 * with a ClassCastException at the first emission, not at construction. The branches only update
 * views, start navigation or call methods on their screen, and nothing is kept between calls
 * besides the two constructor values. Any kind outside 0 to 12, negatives included, falls into the
 * email registration branch.
 */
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
import app.result.Result as VerifyCodeResult
import app.result.account
import com.bumptech.glide.Glide
import com.privovio.godofwealth2.model.GlideApp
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
import com.privovio.loginlibrary.module.service.base.DialogClickListener
import com.privovio.loginlibrary.view.registery.RegistryEmailFragment
import com.privovio.loginlibrary.view.verifycode.VerifyCodeFragment
import org.jetbrains.anko.alert
import app.login.state.EmailResult
import analytics.Analytics
import app.ui.helper.showMessageToast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import util.KeyboardUtils
import com.privovio.godofwealth2.view.lightup.edit.showCityPicker
import app.dialog.ConfirmDialogFragment
import tracking.LoginPageEvent
import retrofit2.HttpException
import sign.SignImage
import com.google.android.gms.auth.api.phone.SmsRetriever

/**
 * Observer shared by several screens; [kind] selects which screen [target] is.
 */
class ObserverDispatcher(
    val target: Any,
    val kind: Int
) : Observer<Any?> {

    /**
     * LiveData calls this on the main thread for each emission while the owner is active, and the
     * when on kind runs exactly one branch per call.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as AlmanacFragment
                val step = value as AlmanacTutorialViewModel.Step
                // The hint flag stops showSearchPopup from running again when LiveData
                // redelivers DONE to a newly active observer.
                if (step == AlmanacTutorialViewModel.Step.DONE &&
                    fragment.almanacViewModel.searchHintEvent.value == true
                ) {
                    fragment.showSearchPopup()
                }
                // Only STEP4 hides the toolbar, and INVISIBLE keeps its layout space so the page
                // does not shift; every other step makes it visible again. The binding!! throws if
                // the fragment's view has already been destroyed.
                if (step == AlmanacTutorialViewModel.Step.STEP4) {
                    fragment.binding!!.toolbar.root.visibility = View.INVISIBLE
                } else {
                    fragment.binding!!.toolbar.root.visibility = View.VISIBLE
                }
            }
            1 -> {
                val fragment = target as AlmanacGroupFragment
                val mode = value as AlmanacSearchViewModel.SearchMode
                // The switch is checked exactly when the mode is AVOID; any other mode unchecks
                // it.
                fragment.binding.trackSwitch.isChecked = mode == AlmanacSearchViewModel.SearchMode.AVOID
            }
            2 -> {
                val fragment = target as FortuneFragment
                val isVerify = value as Boolean
                // Only true shows the alert; false does nothing, so an alert already on screen
                // stays up.
                if (isVerify) {
                    val messageRes = 2131951862
                    val onConfirm = SaveAlertBuilder(fragment)
                    val activity = fragment.requireActivity()
                    // The two resource ids go to Anko's alert on the host activity, with
                    // SaveAlertBuilder as the block that sets up the dialog before show.
                    activity.alert(messageRes, 2131951859, onConfirm).show()
                }
            }
            3 -> {
                val fragment = target as EntireForumFragment
                val message = value as String
                fragment.showMessageToast(message)
                // After the message is shown the pull-to-refresh spinner is stopped, so it does
                // not keep running once the message appears.
                fragment.binding!!.refresh.isRefreshing = false
            }
            4 -> {
                val activity = target as LaunchActivity
                when (value as ViewState) {
                    // Navigation runs in a coroutine tied to the activity's lifecycle, so it is
                    // cancelled if the activity is destroyed first; Empty starts auto-login and
                    // every other state is ignored.
                    ViewState.Success -> activity.lifecycleScope.launch { activity.goToMainActivity() }
                    ViewState.Empty -> activity.autoLogin()
                    else -> Unit
                }
            }
            5 -> {
                val fragment = target as LightUpFragment
                val isLightUp = value as Boolean
                // Both branches set the same six views to opposite states: true shows the done
                // layout and lit hint and hides the button, price and hint text, while false
                // reverses each one and swaps the lamp image.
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
                // The picker listener is built from the same list that the picker shows.
                val listener = dialog.AreaPickerListener(areas)
                val activity = dialog.requireActivity()
                showCityPicker(activity, areas, listener)
            }
            7 -> {
                val fragment = target as NumberSelectionFragment
                @Suppress("UNCHECKED_CAST")
                val luckyNumberList = value as List<Int>
                val adapter = fragment.adapter
                // The adapter's selection is replaced by the new list, then the RecyclerView is
                // told that all its data changed; the ?. skips that notify while the list has no
                // adapter.
                adapter.selectedNumbers = luckyNumberList
                fragment.binding!!.list.adapter?.notifyDataSetChanged()
            }
            8 -> {
                val fragment = target as SignContentDialogFragment
                val content = value as SignImage
                // Glide bound to the fragment ties the request to its lifecycle, so the load is
                // dropped when the fragment goes away; the image is decoded as a bitmap from the
                // parsed imageUrl.
                val requestManager = GlideApp.with(fragment)
                val uri = Uri.parse(content.imageUrl)
                val request = requestManager.asBitmap().load(uri)
                request.into(fragment.binding!!.imageView)
            }
            9 -> {
                val activity = target as SeekSignExplainActivity
                val title = value as String
                activity.title = title
            }
            10 -> {
                val activity = target as TaskBoardActivity
                val progress = value as Int
                activity.binding.progressBar.progress = progress
            }
            11 -> {
                val fragment = target as WishEditFragment
                val isHidden = value as Boolean
                if (isHidden) {
                    // Alpha 0 hides the button without changing its visibility, so it keeps its
                    // space and can still receive touches.
                    fragment.binding.submitButton.alpha = 0.0f
                } else {
                    fragment.binding.submitButton.alpha = 1.0f
                }
            }
            12 -> {
                val fragment = target as RegistryCellphoneFragment
                val event = value as VerifyCodeResult
                // Success tracks two events, hides the keyboard, starts SMS consent and opens the
                // verify-code screen for event.account; Failure shows a ServerException's message
                // in a dialog and reports any other throwable as a generic server error.
                if (event is VerifyCodeResult.Success) {
                    Analytics.track(LoginPageEvent("EnterPhoneNumber"))
                    Analytics.track(LoginPageEvent("CellphoneRegistry"))
                    val activity = fragment.activity
                    // While the fragment is detached, activity is null and the keyboard, SMS
                    // consent and navigation steps are all skipped, though the two analytics
                    // events above have already been sent.
                    if (activity != null) {
                        KeyboardUtils.hideKeyboard(activity)
                        val host = fragment.activity as? LoginLibraryMainActivity
                        if (host != null) {
                            // Passing null as the sender lets the SMS consent prompt accept a
                            // message from any phone number.
                            SmsRetriever.getClient(host).startSmsUserConsent(null)
                        }
                        val parentFragmentManager = fragment.parentFragmentManager
                        val qualifier = RegistryQualifiers.cellphoneRegistryQualifier.value
                        val title = fragment.getString(R.string.loginlibrary_registry_cellphone_title)
                        // showOrCreate gets the cellphone qualifier, the account and the screen
                        // title, and the fragment it returns is then placed under the tag
                        // "VerifyFragment".
                        val verifyFragment = VerifyCodeFragment.showOrCreate(
                            parentFragmentManager,
                            qualifier,
                            event.account,
                            title
                        )
                        // Navigation happens only when loginActivity is non-null; otherwise the
                        // fragment from showOrCreate is not placed by this code.
                        val mainActivity = fragment.loginActivity
                        if (mainActivity != null) {
                            LoginLibraryMainActivity.replaceFragment(
                                mainActivity,
                                verifyFragment,
                                "VerifyFragment"
                            )
                        }
                    }
                } else if (event is VerifyCodeResult.Failure) {
                    val throwable = event.throwable
                    if (throwable is ServerException) {
                        // The server's own message is shown with a confirm button that uses
                        // DialogClickListener(0).
                        AlertDialog.Builder(fragment.requireContext())
                            .setMessage(throwable.message)
                            .setPositiveButton(
                                R.string.login_library_dialog_confirm,
                                DialogClickListener(0)
                            )
                            .show()
                    } else {
                        fragment.showVerifyCodeResult(ErrorType.SERVER_ERROR, ApiAction.DEFAULT)
                    }
                }
            }
            else -> {
                // Email registration also catches every unknown kind; nothing at all happens while
                // the fragment is detached, and otherwise the keyboard is hidden for both results.
                val fragment: Fragment = target as RegistryEmailFragment
                val event = value as EmailResult
                val activity = fragment.activity
                if (activity != null) {
                    KeyboardUtils.hideKeyboard(activity)
                    if (event is EmailResult.Success) {
                        Analytics.track(LoginPageEvent("EnterEmail"))
                        val currentActivity = fragment.activity
                        if (currentActivity != null) {
                            KeyboardUtils.hideKeyboard(currentActivity)
                            val parentFragmentManager = fragment.parentFragmentManager
                            val qualifier = RegistryQualifiers.emailRegistryQualifier.value
                            val title = fragment.getString(R.string.loginlibrary_registry_email_title)
                            val verifyFragment = VerifyCodeFragment.showOrCreate(
                                parentFragmentManager,
                                qualifier,
                                event.email,
                                title
                            )
                            // Unlike the cellphone branch no SMS consent is started, and the host
                            // comes from an as? cast of activity, so navigation is skipped when it
                            // is not a LoginLibraryMainActivity.
                            val mainActivity = fragment.activity as? LoginLibraryMainActivity
                            if (mainActivity != null) {
                                LoginLibraryMainActivity.replaceFragment(
                                    mainActivity,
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
                        // For example, an HttpException shows its own message text, while any
                        // other throwable, such as an IOException, shows the generic
                        // server-or-network string instead.
                        val messageDialog: DialogFragment = if (hasReadableMessage) {
                            ConfirmDialogFragment.newInstance(
                                throwable.message,
                                context.getString(R.string.login_library_dialog_confirm)
                            )
                        } else {
                            ConfirmDialogFragment.newInstance(
                                context.getString(R.string.login_library_server_or_network_error),
                                context.getString(R.string.login_library_dialog_confirm)
                            )
                        }
                        // Showing it through childFragmentManager makes the dialog a child of this
                        // fragment, so it is removed together with the fragment.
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
