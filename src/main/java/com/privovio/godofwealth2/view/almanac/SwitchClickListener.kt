/*
 * Routes click events from many screens through one View.OnClickListener, choosing a branch by
 * caseIndex and casting target to the screen type that branch expects. Each branch works on that
 * screen's own state, such as its view binding, view model, fragment manager or hosting login
 * activity. It then logs an analytics event, opens a dialog or activity, or starts a coroutine.
 * Several branches split again on the clicked view or its id, so one listener instance can be set
 * on several views of the same screen. The instance holds no state of its own beyond the target
 * and caseIndex fixed at construction.
 */
package com.privovio.godofwealth2.view.almanac

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import kotlinx.coroutines.launch
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.utils.hideKeyboard
import com.privovio.godofwealth2.view.almanac.calendar.StatusTrackSwitch
import com.privovio.godofwealth2.view.almanac.filter.FilterView
import com.privovio.godofwealth2.view.billing.PromptDonateDialog
import com.privovio.godofwealth2.view.blessingceremony.BlessingCeremonyActivity
import com.privovio.godofwealth2.view.blessingceremony.wish.BlessingWishDialog
import com.privovio.godofwealth2.view.blessingceremony.wish.AlertBuilderInit
import com.privovio.godofwealth2.view.fortune.FortuneDialog
import com.privovio.godofwealth2.view.fortune.daily.adapter.DailyFortuneFragment
import com.privovio.godofwealth2.view.fortune.daily.adapter.OpenLightUpAction
import com.privovio.godofwealth2.view.fortune.daily.adapter.ShowResultToastAction
import com.privovio.godofwealth2.view.lightup.LightUpFragment
import com.privovio.godofwealth2.view.setting.account.AccountActivity
import com.privovio.godofwealth2.view.setting.account.AccountClickListener
import com.privovio.godofwealth2.view.setting.account.NicknameDialogListener
import com.privovio.godofwealth2.view.setting.account.NicknameLimitWatcher
import com.privovio.godofwealth2.view.setting.system.SystemActivity
import com.privovio.godofwealth2.view.worship.incensestick.IncenseStickDialogFragment
import com.privovio.godofwealth2.view.worship.incensestick.FeverDialogFragment
import com.privovio.godofwealth2.view.worship.incensestick.IncenseStickActivity
import com.privovio.godofwealth2.view.worship.taskboard.TaskBoardActivity
import com.privovio.loginlibrary.R as LoginR
import com.privovio.loginlibrary.util.LoginPreferences
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.loginlibrary.view.login.LoginFragment
import com.privovio.loginlibrary.view.registery.SignInCompleteListener
import com.privovio.loginlibrary.module.AnonymousLoginCoroutine
import com.privovio.loginlibrary.view.registery.RegistryEmailFragment
import com.privovio.loginlibrary.view.registery.email.GoogleSignInContinuation
import com.privovio.loginlibrary.view.registery.email.RequestVerifyCodeContinuation
import com.privovio.loginlibrary.view.verifycode.VerifyCodeFragment
import com.privovio.loginlibrary.view.web.WebFragment
import com.google.firebase.auth.FirebaseAuth
import com.haibin.calendarview.CalendarView
import app.account.AccountState
import calendarlog.CalendarSwitchEvent
import analytics2.BuyClickEventNames
import analytics2.HowToLightUpVipEventNames
import analytics2.LoginEnterEventNames
import analytics2.LogoutSuccessEventNames
import analytics2.ShareEventNames
import org.jetbrains.anko.alert
import util.KeyboardUtils
import analytics.AnalyticsEvent
import logging.AppLogger
import analytics.Analytics
import event.ClickEvent
import login.ApiAction
import login.ErrorType
import login.LoginPage
import login.LoginType
import tracking.LoginPageEvent
import mail.EmailHelper
import login.ui.styleInputBackground
import app.ui.click.ConfirmDialogFragment

/**
 * 統一處理點擊事件
 * 大致作用本身不會有事件動作，將需要實際動作的放在參數[target]中
 * 區分[caseIndex]來決定[target]開始建立的類別是何種類
 * 每種類別寫出個別的動作原本需要寫的事件
 */
class SwitchClickListener(val target: Any, val caseIndex: Int) :
    View.OnClickListener {
    /**
     * Runs when a view with this listener is clicked. The clicked view matters to the branches
     * that split on which view or view id was hit, and is ignored by the rest.
     */
    override fun onClick(view: View) {
        // caseIndex picks the type that target is cast to, so the two must match or the cast
        // throws ClassCastException. Any value outside 0..14 does nothing.
        when (caseIndex) {
            // The switch is looked up in the clicked view's own subtree, so this branch expects to
            // be set on the switch itself or on a parent that contains the status_track_buttn id.
            BUTTON_ALMANAC_FRAGMENT -> {
                val almanacFragment: AlmanacFragment = target as AlmanacFragment
                almanacFragment.apply {
                    //轉接到星期模式頁面
                    if (view.findViewById<StatusTrackSwitch>(
                            R.id.status_track_buttn
                        ).isChecked
                    ) {
                        // The event is dispatched before any layout work, so it is logged even if
                        // the calendar setup after it throws.
                        UserLogger.dispatchEvent(CalendarSwitchEvent().apply {
                            addParamProvider(CalendarSwitchEvent.Mode.MOON_TO_WEEK)
                        })
                        // Week mode is left entirely to the fragment's setupCalendars. None of the
                        // holder, listener or search-mark steps of the other branch run here.
                        setupCalendars()
                    } else {
                        UserLogger.dispatchEvent(CalendarSwitchEvent().apply {
                            addParamProvider(CalendarSwitchEvent.Mode.WEEK_TO_MOON)
                        })
                        // Clearing the holder first leaves the month view as its only child, and
                        // detaches monthView if the holder already held it. This matters because
                        // adding a view that still has a parent throws IllegalStateException. If
                        // the fragment has no view, the safe calls skip the swap while the steps
                        // below still run.
                        almanacFragment.view?.findViewById<FrameLayout>(R.id.calendar_holder)?.apply {
                            removeAllViews()
                            addView(monthView)
                        }
                        // binding!! throws NullPointerException once the fragment's binding has
                        // been cleared. Scrolling to 0,0 resets both offsets of the filter strip
                        // on every switch to month mode.
                        binding!!.leaderBoardFilterScrollView.scrollTo(0, 0)
                        showSelectedDate(monthView)
                        // The fragment itself receives date selections, and a CallbackDispatcher
                        // wrapping it receives month changes. Both callbacks from the newly shown
                        // month calendar therefore reach the same fragment.
                        monthView.findViewById<CalendarView>(R.id.calendarView).apply {
                            setOnCalendarSelectListener(almanacFragment)
                            setOnMonthChangeListener(CallbackDispatcher(almanacFragment))
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
                            setOnMonthChangeListener(
                                u_2(
                                    almanacFragment,
                                    1
                                )
                            )
*/
                        }
                        // Clearing both listeners on the week calendar stops the layout that is no
                        // longer shown from delivering selections or month changes to the fragment
                        // alongside the month calendar.
                        weekView.findViewById<CalendarView>(R.id.calendarView).apply {
                            this.setOnCalendarSelectListener(null)
                            this.setOnMonthChangeListener(null)
                        }
                        // Runs last, after the month view is in the holder and its listeners are
                        // wired.
                        markAllSearchResults()
                    }
                }
            }
            // isInEditMode is the View flag that is true in the layout editor preview, so the
            // analytics event is sent only at run time. The toggle text is hidden and the options
            // are refreshed in both cases.
            BUTTON_FILTER_VIEW -> {
                val filterView: FilterView = target as FilterView
                if (!filterView.isInEditMode) {
                    UserLogger.dispatchEvent(HowToLightUpVipEventNames(1))
                }
                filterView.filterToggleTextView.isVisible = false
                filterView.refreshOptions()
            }
            // advanceStep(false) on the view model runs first, and the buy-click event with
            // argument 2 is logged after it.
            BUTTON_BLESSING_CEREMONY_ACTIVITY -> {
                val blessingCeremonyActivity: BlessingCeremonyActivity =
                    target as BlessingCeremonyActivity
                blessingCeremonyActivity.viewModel.advanceStep(false)
                UserLogger.dispatchEvent(BuyClickEventNames(2))
            }
            // Branches on the clicked view object itself rather than its id, comparing it with
            // views held by the dialog's binding. A view that matches none of them does nothing,
            // and binding!! throws once the binding is cleared.
            BUTTON_WISH_IN_PLACE_FRAGMENT -> {
                val wishInPlaceFragment: BlessingWishDialog =
                    target as BlessingWishDialog
                wishInPlaceFragment.apply {
                    when (view) {
                        // Tapping the form area only hides the soft keyboard.
                        binding!!.form -> {
                            binding!!.form.hideKeyboard()
                        }
                        binding!!.submitButton -> {
                            // Only LoggedOut and LoggedIn are handled. Signed-out users get a
                            // prompt whose action is AlertBuilderInit, and signed-in users submit
                            // when the content is not empty.
                            when (viewModel.preferences.accountState) {
                                AccountState.LoggedOut -> {
                                    wishInPlaceFragment.requireActivity()
                                        .alert(
                                            R.string.wish_board_in_place_sign_in_tip,
                                            null,
                                            AlertBuilderInit(
                                                wishInPlaceFragment
                                            )
                                        )
                                        .show()
                                }

                                AccountState.LoggedIn -> {
                                    if (binding!!.contentEditText.text.isNotEmpty()) {
                                        wishInPlaceFragment.finishWithResult(true)
                                    }
                                }
                            }
                            // The empty check runs after the account-state branch. For an empty
                            // wish, a signed-out user therefore sees both the sign-in prompt and
                            // this toast. Example: a LoggedIn user with empty text skips
                            // finishWithResult(true) and gets only this toast, and the dialog
                            // stays open.
                            if (binding!!.contentEditText.text.isEmpty()) {
                                Toast.makeText(
                                    requireActivity(),
                                    R.string.wish_board_in_place_empty_input_tip,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        // The wish reminder is reserved before the dialog closes with a false
                        // result, as declining the sign-in prompt does.
                        binding!!.icon -> {
                            UserLogger.dispatchEvent(ShareEventNames(1))
                            // The reservation uses the current time in milliseconds and runs in
                            // viewModelScope, so it keeps going after finishWithResult closes the
                            // dialog, until the view model is cleared.
                            wishInPlaceFragment.viewModel.viewModelScope.launch {
                                wishInPlaceFragment.viewModel.blessingUseCase.reserveWishNotification(Calendar.getInstance().timeInMillis)
                            }
                            wishInPlaceFragment.finishWithResult(false)
                        }
                    }
                }
            }
            // Matches five info views by id, and any other view id falls into the empty else
            // branch.
            BUTTON_DAILY_VIEW_HOLDER -> {
                val dailyViewHolder: DailyFortuneFragment =
                    target as DailyFortuneFragment
                when (view.id) {
                    dailyViewHolder.binding.headerItem.infoIcon.id,
                    dailyViewHolder.binding.headerItem.infoText.id,
                    dailyViewHolder.binding.chartItem.infoIcon.id,
                    dailyViewHolder.binding.summaryItem.infoText.id,
                    dailyViewHolder.binding.summaryItem.infoIcon.id -> {
                        AppLogger.d("unlockClick")
                        UserLogger.dispatchEvent(ShareEventNames(2))

                        // The prompt is looked up and added on the parent fragment manager under
                        // the PromptDonateDialog class name, even though the dialog created is a
                        // FortuneDialog. That tag is the key for spotting a duplicate.
                        val fragmentManager = dailyViewHolder.parentFragmentManager
                        val tag = PromptDonateDialog::class.java.name
                        // 已有顯示中的對話框就不再開啟
                        fragmentManager.findFragmentByTag(tag)
                            ?.let {
                                // The return leaves onClick entirely, so a second tap opens
                                // nothing while a FortuneDialog under that tag is showing and not
                                // being removed. A fragment under the tag that is not a
                                // FortuneDialog, is not showing, or is being removed does not
                                // block a new one.
                                if (it is FortuneDialog) {
                                    if (it.dialog?.isShowing == true) {
                                        if (!it.isRemoving) {
                                            return
                                        }
                                    }
                                }
                            }

                        // newInstance goes through reflection and needs a public no-argument
                        // constructor. No arguments bundle is set, so the dialog gets its
                        // behaviour only from the two callbacks below.
                        val runOnDonate: FortuneDialog =
                            FortuneDialog::class.java.newInstance()
                        runOnDonate.arguments = null
                        // The donate action receives the dialog itself, while the share-unlock
                        // action also receives the daily fragment. Each action can then reach the
                        // dialog that invoked it.
                        runOnDonate.onDonate = OpenLightUpAction(
                            runOnDonate
                        )
                        runOnDonate.onShareUnlock = ShowResultToastAction(
                            dailyViewHolder,
                            runOnDonate
                        )
                        // showNow commits the transaction at once, so a quick second tap already
                        // finds the dialog under the tag in the check above.
                        runOnDonate.showNow(
                            fragmentManager,
                            tag
                        )
                    }
                    else -> {
                    }
                }
            }
            // Splits on the clicked view's id. Ids other than the blessing card and the edit input
            // are ignored.
            BUTTON_LIGHT_UP_FRAGMENT -> {
                val lightUpFragment: LightUpFragment =
                    target as LightUpFragment
                when (view.id) {
                    R.id.image_view_blessing_card -> { // 密語查看
                        UserLogger.dispatchEvent(AnalyticsEvent(4))
                        lightUpFragment.apply {
                            when (lightUpViewModel.useCase.accountState) {
                                AccountState.LoggedOut -> {
                                    // The sign-in prompt is stored in the fragment's dialog
                                    // property after a cast to android.app.AlertDialog. The cast
                                    // throws ClassCastException if the shown dialog is of another
                                    // type.
                                    dialog = requireActivity().alert(
                                        R.string.sign_in_tips,
                                        null,
                                        LightUpFragment.LightUpAlertBuilder(lightUpFragment)
                                    ).show() as android.app.AlertDialog
                                }

                                AccountState.LoggedIn -> {
                                    // An authorized user goes straight to editing the lamp, while
                                    // any other signed-in user gets the pay dialog.
                                    val isUser =
                                        lightUpViewModel.useCase.isAuthorized()
                                    if (isUser) {
                                        showEditLampDialog()
                                    } else {
                                        // let is called without a safe call, so it also runs when
                                        // the arguments or the open_type key are missing. Example:
                                        // open_type "blessing_ceremony" gives
                                        // LogPage.BlessingCeremony, while null or any other value
                                        // gives LogPage.Light.
                                        arguments
                                            ?.getString("open_type")
                                            .let {
                                                val loadPageUrl =
                                                    it == "blessing_ceremony"
                                                val logPage = if (loadPageUrl) {
                                                    LogPage.BlessingCeremony
                                                } else {
                                                    LogPage.Light
                                                }
                                                showPayDialog(logPage)
                                            }
                                    }
                                }
                            }
                        }
                    }
                    // Editing the message skips the account check that the blessing card uses, and
                    // opens the edit dialog right after logging.
                    R.id.view_edit_input -> { // 編輯訊息按壓
                        UserLogger.dispatchEvent(BuyClickEventNames(4))

                        lightUpFragment.showEditLampDialog()
                    }
                    else -> {
                    }
                }
            }
            // Splits on view.id compared with fixed integers, and an id equal to none of them does
            // nothing.
            BUTTON_ACCOUNT_ACTIVITY -> {
                val accountActivity: AccountActivity =
                    target as AccountActivity
                when (view.id) {
                    2131361948 -> { // 返回按鈕
                        accountActivity.finish()
                    }
                    2131363156 -> { // 大頭貼
                        AppLogger.d("user_head_imageView click")
                        // The picker asks for any image type and then narrows it to JPEG and PNG
                        // through EXTRA_MIME_TYPES. CATEGORY_OPENABLE limits results to content
                        // that can be opened as a stream.
                        Intent(Intent.ACTION_GET_CONTENT)
                            .setType("image/*")
                            .addCategory(Intent.CATEGORY_OPENABLE)
                            .apply {
                                putExtra(
                                    Intent.EXTRA_MIME_TYPES,
                                    arrayOf("image/jpeg", "image/png")
                                )
                                // The chooser has an empty title. The picked content returns to
                                // the activity's onActivityResult under request code 103, which
                                // that handler has to match.
                                accountActivity.startActivityForResult(
                                    Intent.createChooser(
                                        this,
                                        ""
                                    ), 103
                                )
                            }
                    }
                    // Builds the nickname editor as an AlertDialog around an inflated layout,
                    // wiring its input field and tip text before the dialog is shown.
                    2131362669 -> { // 暱稱
                        AlertDialog.Builder(accountActivity)
                            .run {
                                val view = View.inflate(
                                    accountActivity,
                                    R.layout.dialog_edit_nickname,
                                    null
                                )
                                val input =
                                    view.findViewById<AppCompatEditText>(R.id.input_edit_text)
                                val tip =
                                    view.findViewById<TextView>(R.id.under_line_tip_text_view)
                                // The watcher is added before setText, so it already reacts to the
                                // prefilled nickname and can update the tip text for it.
                                val listener = NicknameLimitWatcher(tip, accountActivity)
                                input.addTextChangedListener(
                                    listener
                                )
                                input.hint = accountActivity.getString(R.string.nickname_hint)
                                // Prefills the field with the view model's current nickname, and a
                                // null value leaves the field empty.
                                input.setText(accountActivity.viewModel.nickName.value)
                                // Moves the cursor to the end of the prefilled text, so typing
                                // appends to it.
                                input.text?.let {
                                    input.setSelection(it.length)
                                }
                                setView(view)
                                // Confirm hands the input field itself to NicknameDialogListener,
                                // which can read the text at the moment the button is pressed.
                                // Cancel goes to AccountClickListener with argument 0.
                                setPositiveButton(
                                    R.string.button_confirm,
                                    NicknameDialogListener(accountActivity, input)
                                )
                                setNegativeButton(
                                    R.string.button_cancel,
                                    AccountClickListener(0)
                                )
                                show()
                            }
                    }
                }
            }
            // Logs first, then logs out through the view model, sets result code 333 for the
            // caller and finishes. The result has to be set before finish, since a result set
            // after finish is not delivered.
            BUTTON_SETTING_SYSTEM -> {
                val systemActivity: SystemActivity =
                    target as SystemActivity
                systemActivity.apply {
                    UserLogger.dispatchEvent(LogoutSuccessEventNames(0))
                    viewModel.logout()
                    setResult(333)
                    finish()
                }
            }
            // Runs the confirm callback if one is set, but does not dismiss the dialog, unlike the
            // incense dialog branch.
            BUTTON_VALUE_PROP_COMMIT -> {
                val valuePropCommitDialog: ConfirmDialogFragment =
                    target as ConfirmDialogFragment
                valuePropCommitDialog.apply {
                    onConfirm?.invoke()
                }
            }
            // Invokes the confirm callback before dismissing, so the callback runs while the
            // dialog is still attached.
            BUTTON_BLESSING_CEREMONY_INCENSE_DIALOG -> {
                val blessingCeremonyIncenseDialog: IncenseStickDialogFragment =
                    target as IncenseStickDialogFragment
                blessingCeremonyIncenseDialog.apply {
                    onConfirm?.invoke()
                    dismiss()
                }
            }
            // The login-enter event carries the dialog's source as a parameter. The email goes to
            // the customer service address from string resources, with an empty subject and body.
            BUTTON_INSTRUCTION_ACTIVITY -> {
                val instructionActivity: FeverDialogFragment =
                    target as FeverDialogFragment
                instructionActivity.apply {
                    UserLogger.dispatchEvent(LoginEnterEventNames(6).apply {
                        addParamProvider(source)
                    })
                    getString(R.string.customer_service_email)
                        .let { email ->
                            EmailHelper.sendEmail(requireActivity(), email, "", "")
                        }
                }
            }
            // Logs the share event and then opens IncenseStickActivity.
            BUTTON_TASK_BOARD_ACTIVITY -> {
                val taskBoardActivity: TaskBoardActivity =
                    target as TaskBoardActivity
                taskBoardActivity.apply {
                    UserLogger.dispatchEvent(ShareEventNames(4))
                    val intent = Intent(
                        taskBoardActivity,
                        IncenseStickActivity::class.java
                    )
                    // The page_tag extra carries the string TaskBoardActivity to the opened
                    // activity.
                    intent.putExtra(
                        "page_tag",
                        "TaskBoardActivity"
                    )
                    // Launching through incenseStickLauncher sends the opened activity's result to
                    // that launcher's callback in the task board activity.
                    incenseStickLauncher.launch(intent)
                }
            }
            // Tracks the register click twice, once as a click event and once as a login-page
            // event.
            BUTTON_LOGIN_FRAGMENT -> {
                val loginFragment: LoginFragment =
                    target as LoginFragment
                loginFragment.apply {
                    Analytics.track(
                        ClickEvent("ClickRegister")
                    )
                    Analytics.track(
                        LoginPageEvent("登入頁點擊註冊")
                    )
                    // The login flow's cancel callback fires before the registry page is shown.
                    // Every link in the chain is null-safe, so a missing activity, module, manager
                    // or listener just skips the call.
                    loginActivity?.loginModule?.loginFlowManager?.loginResultListener?.onLoginCancel()

                    loginActivity?.apply {
                        // Opens the registry page at its cellphone step, shown from the login
                        // fragment through the host activity's static helper.
                        LoginLibraryMainActivity.showFragment(
                            this,
                            loginFragment,
                            LoginPage.REGISTRY_CELLPHONE
                        )
                    }
                }
            }
            // Splits on view ids from the login library's resources, and unmatched ids do nothing.
            BUTTON_REGISTRY_EMAIL_FRAGMENT -> {
                val registryEmailFragment: RegistryEmailFragment =
                    target as RegistryEmailFragment
                registryEmailFragment.apply {
                    when (view.id) {
                        // Before the code request, the error text is hidden and the account field
                        // is restyled with the host's register style colours and border width. A
                        // host of another type, or one without a register style, skips that reset,
                        // and the request still goes out. This step does not check the policy
                        // checkbox, unlike the three sign-in branches below.
                        LoginR.id.next_step_button -> {
                            (activity as? LoginLibraryMainActivity)?.apply {
                                this.registerStyle?.apply {
                                    registryEmailFragment.binding!!.emailAccountErrorInfoTextView.visibility =
                                        View.GONE
                                    styleInputBackground(
                                        registryEmailFragment.binding!!.registryEmailAccountEditText,
                                        editTextBackgroundColor,
                                        editTextBorderColor,
                                        editTextBorderWidth
                                    )
                                }
                            }

                            // The account text is read at click time. The request runs in the
                            // fragment's lifecycleScope, so it is cancelled when the fragment is
                            // destroyed, not when its view is.
                            val account = binding!!.registryEmailAccountEditText.text.toString()
                            lifecycleScope.launch { RequestVerifyCodeContinuation(viewModel, account)() }
                        }
                        // The service and privacy links both open a WebFragment under the tag
                        // WebFragment, each with its own URL and title resources.
                        LoginR.id.service_license_text_textView ->
                            (activity as? LoginLibraryMainActivity)?.apply {
                                LoginLibraryMainActivity.showFragmentWithTag(
                                    this,
                                    registryEmailFragment,
                                    WebFragment.newInstance(
                                        getString(LoginR.string.loginlibrary_service_policy_url),
                                        getString(LoginR.string.loginlibrary_service_web_page_title)
                                    ),
                                    "WebFragment"
                                )
                            }
                        LoginR.id.privacy_license_text_textView ->
                            (activity as? LoginLibraryMainActivity)?.apply {
                                LoginLibraryMainActivity.showFragmentWithTag(
                                    this,
                                    registryEmailFragment,
                                    WebFragment.newInstance(
                                        getString(LoginR.string.loginlibrary_privacy_policy_url),
                                        getString(LoginR.string.loginlibrary_privacy_web_page_title)
                                    ),
                                    "WebFragment"
                                )
                            }
                        // Facebook registration puts the login view, status 3 and the
                        // FACEBOOK_REGISTER server type on the login module before fbLogin starts,
                        // so the flow runs with them already set.
                        LoginR.id.fb_sign_in_constraintLayout -> {
                            if (binding!!.policyApproveCheckBox.isChecked) {
                                Analytics.track(
                                    ClickEvent("ClickFacebookRegister")
                                )
                                Analytics.track(
                                    LoginPageEvent("註冊頁點擊FB註冊")
                                )
                                val loginActivity = activity as? LoginLibraryMainActivity
                                loginActivity
                                    ?.apply {
                                        this.loginModule.loginView = registryEmailFragment
                                        this.loginModule.loginResultHolder.status = 3
                                        this.loginModule.loginFlowManager.serverType =
                                            LoginType.FACEBOOK_REGISTER
                                    }
                                // fbLogin runs in the view's lifecycle scope, so it is cancelled
                                // when the fragment's view is destroyed.
                                viewLifecycleOwner.lifecycleScope.launch {
                                    loginActivity?.loginModule?.fbLogin()
                                }
                            } else {
                                // With the policy box unchecked, no login starts and the fragment
                                // shows the PRIVACY_NOT_CONFIRM result instead. The Google and
                                // guest branches do the same.
                                showVerifyCodeResult(
                                    ErrorType.PRIVACY_NOT_CONFIRM,
                                    ApiAction.DEFAULT
                                )
                            }
                        }
                        // Same setup as Facebook, but with status 4 and GOOGLE_REGISTER. The
                        // sign-in continuation here runs in the fragment's lifecycleScope rather
                        // than the view's.
                        LoginR.id.google_sign_in_constraintLayout -> {
                            if (binding!!.policyApproveCheckBox.isChecked) {
                                Analytics.track(
                                    ClickEvent("ClickGoogleRegister")
                                )
                                (activity as? LoginLibraryMainActivity)
                                    ?.apply {
                                        this.loginModule.loginView = registryEmailFragment
                                        this.loginModule.loginResultHolder.status = 4
                                        this.loginModule.loginFlowManager.serverType =
                                            LoginType.GOOGLE_REGISTER
                                    }
                                lifecycleScope.launch { GoogleSignInContinuation(viewModel, registryEmailFragment)() }
                            } else {
                                showVerifyCodeResult(
                                    ErrorType.PRIVACY_NOT_CONFIRM,
                                    ApiAction.DEFAULT
                                )
                            }
                        }
                        LoginR.id.guest_button -> {
                            if (binding!!.policyApproveCheckBox.isChecked) {
                                Analytics.track(
                                    ClickEvent("REG_VisitorEntrance_click")
                                )
                                // The login view is set through safe calls, so a host of another
                                // type skips it, and the later guest steps then get a null
                                // activity.
                                val loginActivity = activity as? LoginLibraryMainActivity
                                loginActivity?.loginModule?.loginView = registryEmailFragment

                                val guestPrefs = LoginPreferences.getInstance(
                                    requireContext()
                                )
                                val prefs = guestPrefs.getPrefs()

                                // Stored guest credentials are read from the login library's
                                // preferences, with an empty default for each key.
                                val account = prefs.getString("loginLibrary_guest_account", "")!!
                                val password = prefs.getString("loginLibrary_guest_password", "")!!
                                // 沒有已存的訪客帳密時才建立新的訪客
                                val noSavedGuest =
                                    account.isBlank() && password.isBlank()
                                // A new guest is made only when both stored values are blank; if
                                // either one is present, the stored pair is passed to the guest login
                                // as it stands.
                                if (noSavedGuest) {
                                    // The loading indicator is shown before the anonymous Firebase
                                    // sign-in starts. SignInCompleteListener gets the auth
                                    // instance, the preferences, the fragment and the host
                                    // activity so that it can carry on when the task completes.
                                    showLoading()
                                    FirebaseAuth.getInstance().apply {
                                        signInAnonymously()
                                            .addOnCompleteListener(
                                                SignInCompleteListener(
                                                    this,
                                                    guestPrefs,
                                                    registryEmailFragment,
                                                    loginActivity
                                                )
                                            )
                                    }
                                } else {
                                    // A saved guest logs in through singleLoginFlow with the
                                    // stored pair, on the view's lifecycle scope. Nothing runs if
                                    // the host activity is of another type.
                                    viewLifecycleOwner.lifecycleScope.launch {
                                        loginActivity?.loginModule?.let {
                                            it.singleLoginFlow(AnonymousLoginCoroutine(it, account, password)::invoke)
                                        }
                                    }
                                }
                            } else {
                                showVerifyCodeResult(
                                    ErrorType.PRIVACY_NOT_CONFIRM,
                                    ApiAction.DEFAULT
                                )
                            }
                        }
                    }
                }
            }
            // Each click routed here only hides the keyboard, whichever view was clicked.
            BUTTON_VERIFY_CODE_FRAGMENT -> {
                val verifyCodeFragment: VerifyCodeFragment =
                    target as VerifyCodeFragment
                verifyCodeFragment.apply {
                    KeyboardUtils.hideKeyboard(requireActivity())
                }
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
            }
            BUTTON_DEVICE_AUTH -> {
                val deviceAuth: DeviceAuthDialog =
                    target as DeviceAuthDialog
                deviceAuth.A()
            }
            else -> { // SearchView
                val searchView: SearchView =
                    target as SearchView
                SearchView.g(searchView, view)
*/
            }
        }
    }
    /**
     * These constants are the caseIndex values. Each one pairs with the target type cast in the
     * matching onClick branch, so a caller has to pass both together.
     */
    companion object {
        private const val BUTTON_ALMANAC_FRAGMENT = 0
        private const val BUTTON_FILTER_VIEW = 1
        private const val BUTTON_BLESSING_CEREMONY_ACTIVITY = 2
        private const val BUTTON_WISH_IN_PLACE_FRAGMENT = 3
        private const val BUTTON_DAILY_VIEW_HOLDER = 4
        private const val BUTTON_LIGHT_UP_FRAGMENT = 5
        private const val BUTTON_ACCOUNT_ACTIVITY = 6
        private const val BUTTON_SETTING_SYSTEM = 7
        private const val BUTTON_VALUE_PROP_COMMIT = 8
        private const val BUTTON_BLESSING_CEREMONY_INCENSE_DIALOG = 9
        private const val BUTTON_INSTRUCTION_ACTIVITY = 10
        private const val BUTTON_TASK_BOARD_ACTIVITY = 11
        private const val BUTTON_LOGIN_FRAGMENT = 12
        private const val BUTTON_REGISTRY_EMAIL_FRAGMENT = 13
        private const val BUTTON_VERIFY_CODE_FRAGMENT = 14
        private const val BUTTON_DEVICE_AUTH = 15
    }
}
