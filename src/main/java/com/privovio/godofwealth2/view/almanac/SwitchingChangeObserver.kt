/*
 * Routes LiveData changes for many unrelated screens through one Observer. Each instance holds a
 * host (an activity, fragment or dialog) and an index. On every change, onChanged casts both the
 * host and the emitted value to the types that index expects, then updates views, logs an event,
 * shows a dialog or toast, or swaps fragments. Instances share no state apart from the sound-job
 * field, which only index 2 uses. The casts are unchecked, so the host and the observed LiveData
 * must fit the index, or the first change throws ClassCastException.
 */
package com.privovio.godofwealth2.view.almanac

import app.account.AccountState
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.data.seeksign.SeekSignResult
import com.privovio.godofwealth2.model.notification.wish.VotiveBroadcastReceiver
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.utils.getPendingIntentFlags
import com.privovio.godofwealth2.view.almanac.search.AlmanacSearchHistoryViewModel
import com.privovio.godofwealth2.view.almanac.search.SearchActivity
import com.privovio.godofwealth2.view.almanac.search.AlmanacGroupFragment
import com.privovio.godofwealth2.view.almanac.search.ResultFragment
import com.privovio.godofwealth2.view.almanac.tutorial.AlmanacTutorialFragment
import com.privovio.godofwealth2.view.almanac.tutorial.AlmanacTutorialViewModel
import com.privovio.godofwealth2.view.billing.LightUpDialog
import com.privovio.godofwealth2.view.blessingceremony.seeksign.BCSeekSignFragment
import com.privovio.godofwealth2.view.fortune.FortuneFragment
import com.privovio.godofwealth2.view.fortune.daily.adapter.DailyFortuneFragment
import com.privovio.godofwealth2.view.lightup.LightUpFragment
import com.privovio.godofwealth2.view.lightup.edit.GodLampEditDialog
import com.privovio.godofwealth2.view.main.MainActivity
import com.privovio.godofwealth2.view.notification.forumnotice.ForumNoticeFragment
import com.privovio.godofwealth2.view.setting.account.AccountActivity
import com.privovio.godofwealth2.view.setting.system.SystemActivity
import com.privovio.godofwealth2.view.worship.divinationblock.DivinationBlockActivity
import com.privovio.godofwealth2.view.worship.lottery.numberselection.NumberSelectionFragment
import com.privovio.godofwealth2.view.worship.seeksign.explain.SeekSignExplainActivity
import com.privovio.godofwealth2.view.worship.wish.LaunchMainActivityAction
import com.privovio.godofwealth2.view.worship.wish.WishActivity
import com.privovio.godofwealth2.view.worship.wish.WishState
import com.privovio.godofwealth2.view.worship.wish.edit.WishEditFragment
import com.privovio.loginlibrary.R as LoginLibraryR
import com.privovio.loginlibrary.view.bind.cellphone.verify.CellphoneVerifyContinueListener
import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyActivity
import com.privovio.loginlibrary.view.login.LoginFragment
import com.privovio.loginlibrary.view.verifycode.VerifyCodeFragment
import com.privovio.loginlibrary.view.visitbind.registery.CellphoneRegisterFragment
import android.os.VibrationEffect
import event.SearchEvent
import analytics2.BuyClickEventNames
import analytics2.ToggleState
import util.KeyboardUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import loginmodel.LoginState
import app.net.errors.ServerException
import app.fortune.model.FortuneState
import app.ui.helper.showMessageDialog
import app.ui.helper.dismissMessageDialog
import app.ui.helper.getAlarmManager
import validation.ValidationResult
import lampresult.LampEditEvent
import velrovo.WishCompleteSuccessEvent
import java.net.UnknownHostException

/**
 * Observer shared by several screens; [observerIndex] picks the handler that runs against [hostObject].
 */
class SwitchingChangeObserver(val hostObject: Any, val observerIndex: Int) : Observer<Any?> {

    /**
     * Holds the coroutine that keeps the looping sound alive for index 2. Keeping it here lets a
     * later non-empty result cancel the earlier loop before it starts a new one, so only one
     * player per observer instance plays at a time.
     */
    private var soundJob: Job? = null

    /**
     * Dispatches on observerIndex. Any index outside 0–18 falls to the last branch, which expects
     * a CellphoneRegisterFragment host. Branches that cast t to a non-null type (Boolean, String,
     * SeekSignResult, LoginState, Result) throw if the LiveData emits null.
     */
    override fun onChanged(t: Any?) {
        when (observerIndex) {
            // Ignores t and reads the current query from the view model. A null or empty query
            // skips the search event but still re-marks the results.
            0 -> {
                val fragment = hostObject as AlmanacFragment
                val keyword = fragment.almanacViewModel.searchQuery.value
                if (!keyword.isNullOrEmpty()) {
                    val event = SearchEvent()
                    event.addParamProvider(SearchEvent.Keyword(keyword))
                    UserLogger.dispatchEvent(event)
                }
                fragment.markAllSearchResults()
            }
            1 -> {
                // The RESULT state goes on the back stack, so Back returns to the group list. Any
                // other state, null included, replaces the fragment without a back-stack entry and
                // passes an empty Bundle as its arguments.
                val activity = hostObject as SearchActivity
                val newStatus = t as AlmanacSearchHistoryViewModel.ResultState?
                val transaction = activity.supportFragmentManager.beginTransaction()
                val fragment: Fragment
                when (newStatus) {
                    AlmanacSearchHistoryViewModel.ResultState.RESULT -> {
                        transaction.addToBackStack(null)
                        fragment = ResultFragment()
                    }
                    else -> {
                        fragment = AlmanacGroupFragment()
                        fragment.arguments = Bundle()
                    }
                }
                // Both branches end here, so exactly one fragment replaces whatever is in
                // R.id.fragment on each change.
                transaction.replace(R.id.fragment, fragment)
                transaction.commit()
            }
            2 -> {
                // An empty result shows the icon and title and hides the animation. A non-empty
                // result does the reverse and starts the looping sound. The empty branch does not
                // touch soundJob.
                val fragment = hostObject as BCSeekSignFragment
                val newResult = t as SeekSignResult
                if (newResult.isEmpty) {
                    fragment.binding!!.rightIcon.visibility = View.VISIBLE
                    fragment.binding!!.titleText.visibility = View.VISIBLE
                    fragment.binding!!.seekSignLottieView.visibility = View.GONE
                } else {
                    fragment.binding!!.rightIcon.visibility = View.GONE
                    fragment.binding!!.titleText.visibility = View.GONE
                    fragment.binding!!.seekSignLottieView.visibility = View.VISIBLE
                    // Cancelling first stops any loop already running. Its finally block then
                    // releases that player before the new one is created.
                    soundJob?.cancel()
                    // The job lives in the view lifecycle scope. When the fragment's view is
                    // destroyed, the scope cancels it, awaitCancellation throws, and the finally
                    // block releases the MediaPlayer.
                    soundJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
                        val player = MediaPlayer.create(fragment.requireContext(), R.raw.genuine_god_sound).apply {
                            isLooping = true
                            start()
                        }
                        // The coroutine does nothing but wait, so the player lives exactly as long
                        // as this job.
                        try {
                            awaitCancellation()
                        } finally {
                            player.release()
                        }
                    }
                }
            }
            3 -> {
                val fragment = hostObject as FortuneFragment
                // Each validation failure maps to one alert with a title and an optional message.
                // A null or any other result shows nothing.
                when (t as ValidationResult?) {
                    ValidationResult.NameEmpty -> {
                        fragment.showAlert(fragment.getString(2131951959), null)
                    }
                    ValidationResult.BirthdayEmpty -> {
                        fragment.showAlert(fragment.getString(2131951958), fragment.getString(2131951957))
                    }
                    ValidationResult.ZodiacEmpty -> {
                        fragment.showAlert(fragment.getString(2131951961), null)
                    }
                    else -> {
                    }
                }
            }
            4 -> {
                // Loading shows all three info icon/text pairs, and success hides them. Error and
                // empty states decide from viewModel.status. Any other or null state leaves the
                // views as they are.
                val fragment = hostObject as DailyFortuneFragment
                when (t as FortuneState?) {
                    is FortuneState.LoadingState -> {
                        fragment.binding.headerItem.infoIcon.visibility = View.VISIBLE
                        fragment.binding.headerItem.infoText.visibility = View.VISIBLE
                        fragment.binding.chartItem.infoIcon.visibility = View.VISIBLE
                        fragment.binding.chartItem.infoText.visibility = View.VISIBLE
                        fragment.binding.summaryItem.infoIcon.visibility = View.VISIBLE
                        fragment.binding.summaryItem.infoText.visibility = View.VISIBLE
                    }
                    is FortuneState.SuccessState -> {
                        fragment.binding.headerItem.infoIcon.visibility = View.GONE
                        fragment.binding.headerItem.infoText.visibility = View.GONE
                        fragment.binding.chartItem.infoIcon.visibility = View.GONE
                        fragment.binding.chartItem.infoText.visibility = View.GONE
                        fragment.binding.summaryItem.infoIcon.visibility = View.GONE
                        fragment.binding.summaryItem.infoText.visibility = View.GONE
                    }
                    is FortuneState.ErrorState -> {
                        // On error the lock views are hidden only when status is 0 (today). Status 1 or
                        // a null value shows them.
                        fragment.binding.headerItem.infoIcon.visibility =
                            if (fragment.viewModel.status.value != 0) View.VISIBLE else View.GONE
                        // The text copies the icon's visibility set just above, so each pair
                        // always matches. The icon has to be assigned first. For example, status 1
                        // gives VISIBLE to both.
                        fragment.binding.headerItem.infoText.visibility = fragment.binding.headerItem.infoIcon.visibility
                        fragment.binding.chartItem.infoIcon.visibility =
                            if (fragment.viewModel.status.value != 0) View.VISIBLE else View.GONE
                        fragment.binding.chartItem.infoText.visibility = fragment.binding.chartItem.infoIcon.visibility
                        fragment.binding.summaryItem.infoIcon.visibility =
                            if (fragment.viewModel.status.value != 0) View.VISIBLE else View.GONE
                        fragment.binding.summaryItem.infoText.visibility = fragment.binding.summaryItem.infoIcon.visibility
                    }
                    is FortuneState.EmptyState -> {
                        // On empty the rule moves to status 1: 1 hides the lock views, while 0 or null
                        // shows them.
                        fragment.binding.headerItem.infoIcon.visibility =
                            if (fragment.viewModel.status.value != 1) View.VISIBLE else View.GONE
                        // With status 1 the icon becomes GONE and the text follows it. Status 0
                        // makes both VISIBLE.
                        fragment.binding.headerItem.infoText.visibility = fragment.binding.headerItem.infoIcon.visibility
                        fragment.binding.chartItem.infoIcon.visibility =
                            if (fragment.viewModel.status.value != 1) View.VISIBLE else View.GONE
                        fragment.binding.chartItem.infoText.visibility = fragment.binding.chartItem.infoIcon.visibility
                        fragment.binding.summaryItem.infoIcon.visibility =
                            if (fragment.viewModel.status.value != 1) View.VISIBLE else View.GONE
                        fragment.binding.summaryItem.infoText.visibility = fragment.binding.summaryItem.infoIcon.visibility
                    }
                    else -> {
                    }
                }
            }
            5 -> {
                val fragment = hostObject as LightUpFragment
                // Shows the emitted string as a short toast. The cast fails on null.
                Toast.makeText(fragment.requireActivity(), t as String, Toast.LENGTH_SHORT).show()
            }
            6 -> {
                val dialog = hostObject as GodLampEditDialog
                // Each edit-validation event shows its own alert, and only the birthday case adds
                // a second message string. Null or other events are ignored.
                when (t as LampEditEvent?) {
                    LampEditEvent.EmptyName -> {
                        dialog.showAlert(dialog.getString(2131951959), null)
                    }
                    LampEditEvent.UnknownTime -> {
                        dialog.showAlert(dialog.getString(2131951960), null)
                    }
                    LampEditEvent.MissingLocation -> {
                        dialog.showAlert(dialog.getString(2131951956), null)
                    }
                    LampEditEvent.InvalidBirthday -> {
                        dialog.showAlert(dialog.getString(2131951958), dialog.getString(2131951957))
                    }
                    else -> {
                    }
                }
            }
            7 -> {
                val activity = hostObject as MainActivity
                val step = t as AlmanacTutorialViewModel.Step?
                val transaction = activity.supportFragmentManager.beginTransaction()
                // Any tutorial fragment already in R.id.tutorial_fragment is removed and committed
                // before the next step is shown. If none is found, the transaction is begun but
                // never committed.
                val f = activity.supportFragmentManager.findFragmentById(R.id.tutorial_fragment)
                f?.let {
                    transaction.remove(it)
                    transaction.commit()
                }
                // Each of the four steps inflates its own tutorial layout through
                // replaceSecondaryFragment. A null or any other step only removes the old
                // fragment.
                when (step) {
                    AlmanacTutorialViewModel.Step.STEP1 -> activity.replaceSecondaryFragment(AlmanacTutorialFragment.newInstance(R.layout.fragment_almanac_tutorial1))
                    AlmanacTutorialViewModel.Step.STEP2 -> activity.replaceSecondaryFragment(AlmanacTutorialFragment.newInstance(R.layout.fragment_almanac_tutorial2))
                    AlmanacTutorialViewModel.Step.STEP3 -> activity.replaceSecondaryFragment(AlmanacTutorialFragment.newInstance(R.layout.fragment_almanac_tutorial3))
                    AlmanacTutorialViewModel.Step.STEP4 -> activity.replaceSecondaryFragment(AlmanacTutorialFragment.newInstance(R.layout.fragment_almanac_tutorial4))
                    else -> {
                    }
                }
            }
            8 -> {
                val fragment = hostObject as ForumNoticeFragment
                // A null state counts as not logged in and shows the card. When logged in, an
                // empty or null message list shows the container, and a non-empty list shows the
                // list. In every case exactly one of the three views is visible.
                val accountState = t as AccountState?

                if (accountState == AccountState.LoggedIn) {
                    if (fragment.viewModel.forumMessageItems.value.isNullOrEmpty()) {
                        fragment.binding!!.card.visibility = View.GONE
                        fragment.binding!!.list.visibility = View.GONE
                        fragment.binding!!.container.visibility = View.VISIBLE
                    } else {
                        fragment.binding!!.list.visibility = View.VISIBLE
                        fragment.binding!!.card.visibility = View.GONE
                        fragment.binding!!.container.visibility = View.GONE
                    }
                } else {
                    fragment.binding!!.list.visibility = View.GONE
                    fragment.binding!!.container.visibility = View.GONE
                    fragment.binding!!.card.visibility = View.VISIBLE
                }
            }
            9 -> {
                val activity = hostObject as AccountActivity
                // True shows a non-cancellable-style "handling" message dialog, as its first
                // argument suggests, and false dismisses it. Null makes the cast throw.
                val isLoading = t as Boolean
                if (isLoading) {
                    activity.showMessageDialog(true, activity.getString(R.string.handling))
                } else {
                    activity.dismissMessageDialog()
                }
            }
            10 -> {
                val activity = hostObject as SystemActivity
                val newValue = t as Boolean
                // Sets the switch from the emitted value, then logs an event with parameter 1
                // carrying the ON or OFF toggle state. This means every emission is logged,
                // including the first one delivered when observation starts.
                activity.binding.sensor.isChecked = newValue
                val state = if (newValue) ToggleState.ON else ToggleState.OFF
                val event = BuyClickEventNames(1)
                event.addParamProvider(state)
                UserLogger.dispatchEvent(event)
            }
            11 -> {
                val activity = hostObject as DivinationBlockActivity
                val isGoodLocation = t as Boolean

                if (isGoodLocation) {
                    // Only a true value vibrates, for 1000 ms. API 26 and later need a
                    // VibrationEffect, while older versions use the plain duration overload. A
                    // null vibrator service skips the vibration without error.
                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator?.vibrate(VibrationEffect.createOneShot(1000L, VibrationEffect.DEFAULT_AMPLITUDE))
                    } else {
                        vibrator?.vibrate(1000L)
                    }
                }
            }
            12 -> {
                val fragment = hostObject as NumberSelectionFragment
                val currentIndex = t as Int?

                fragment.binding!!.action.apply {
                    isEnabled = false
                    setBackgroundResource(2131099724)
                    text = fragment.getString(R.string.im_chosen, currentIndex.toString())
                }
            }
            13 -> {
                val activity = hostObject as SeekSignExplainActivity
                val title = t as String?
                activity.title = title
            }
            14 -> {
                val activity = hostObject as WishActivity
                val state = t as WishState?
                if (state is WishState.Success) {
                    val isComeFromNotification =
                        activity.intent?.extras?.getBoolean("is_come_from_notification") ?: false
                    if (isComeFromNotification) {
                        val event = WishCompleteSuccessEvent()
                        event.addParamProvider(WishCompleteSuccessEvent.WishCompleteSuccessSource.BROADCAST)
                        UserLogger.dispatchEvent(event)
                    } else {
                        val event = WishCompleteSuccessEvent()
                        event.addParamProvider(WishCompleteSuccessEvent.WishCompleteSuccessSource.WISH)
                        UserLogger.dispatchEvent(event)
                    }

                    activity.viewModel.onWishCompleted()

                    val viewModel = activity.viewModel
                    // Marks the state as handled right after reporting completion. This runs
                    // before the reminder cleanup and before the dialog checks below.
                    viewModel.isHandled = true
                    // Cancel the pending votive reminder and its notification.
                    val application = viewModel.configUseCase.application
                    // The cancel only affects an alarm whose PendingIntent matches this one in
                    // receiver, action and request code 101. The notification with id 101 is
                    // cleared at the same time.
                    val votiveIntent = Intent(application, VotiveBroadcastReceiver::class.java)
                    votiveIntent.action = "com.privovio.WuCaiShen.action.VOTIVE"
                    val broadcast = PendingIntent.getBroadcast(
                        application, 101, votiveIntent,
                        getPendingIntentFlags()
                    )
                    application.getAlarmManager().cancel(broadcast)
                    (application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(101)

                    // Only unpaid wishes offer the light-up dialog. Tag "b" is used both to look
                    // up an existing dialog and to show the new one.
                    if (!state.isPaid) {
                        val supportFragmentManager = activity.supportFragmentManager
                        val targetFragment = supportFragmentManager.findFragmentByTag("b")
                        if (targetFragment != null && targetFragment is LightUpDialog) {
                            val dialog = targetFragment.dialog
                            // Already on screen: do not show it a second time.
                            if (dialog != null && dialog.isShowing && !targetFragment.isRemoving) {
                                // The return ends onChanged entirely. Nothing else is left to run
                                // in this branch, so only the second dialog is skipped.
                                return
                            }
                        }
                        val lightUpDialog = LightUpDialog::class.java.newInstance()
                        lightUpDialog.arguments = null
                        lightUpDialog.onLightUpClick = LaunchMainActivityAction(activity, lightUpDialog)
                        // showNow attaches the dialog at once, so a later emission can find it by
                        // tag "b" and see it showing.
                        lightUpDialog.showNow(supportFragmentManager, "b")
                    }
                }
            }
            15 -> {
                val fragment = hostObject as WishEditFragment
                val message = t as String
                // Shows the emitted string as a short toast. A null value makes the cast throw.
                Toast.makeText(fragment.requireActivity(), message, Toast.LENGTH_SHORT).show()
            }
            16 -> {
                val activity = hostObject as MemberBindCellphoneVerifyActivity
                val result = t as Result<*>
                // A successful Result does nothing. A failure maps to a message: a ServerException
                // uses its own message, which may be null, an unknown host gets its own string,
                // and anything else gets the generic server error.
                val throwable = result.exceptionOrNull()
                if (throwable != null) {
                    val message = when (throwable) {
                        is ServerException -> throwable.message
                        is UnknownHostException -> activity.getString(LoginLibraryR.string.loginlibrary_unknown_host_error)
                        else -> activity.getString(LoginLibraryR.string.loginlibrary_server_error)
                    }
                    // The confirm button is wired to a CellphoneVerifyContinueListener instead of
                    // simply closing the dialog.
                    AlertDialog.Builder(activity)
                        .setMessage(message)
                        .setPositiveButton(LoginLibraryR.string.login_library_dialog_confirm, CellphoneVerifyContinueListener())
                        .show()
                }
            }
            17 -> {
                val fragment = hostObject as LoginFragment
                val event = t as LoginState
                when (event) {
                    is LoginState.Success -> {
                        when (event) {
                            is LoginState.Success.LoginStateEmailSuccess -> {
                                val account = event.account
                                val password = event.password
                                // The login call runs in the view lifecycle scope, so leaving the
                                // view cancels it. runCatching turns a thrown exception into a
                                // dialog. A null loginActivity or loginModule skips the call and
                                // counts as success.
                                fragment.viewLifecycleOwner.lifecycleScope.launch {
                                    val result = runCatching { fragment.loginActivity?.loginModule?.login(
                                        account = account,
                                        password = password
                                    ) }
                                    result.onFailure { throwable ->
                                        val message = when (throwable) {
                                            is ServerException -> throwable.message
                                            is UnknownHostException -> fragment.getString(LoginLibraryR.string.loginlibrary_unknown_host_error)
                                            else -> fragment.getString(LoginLibraryR.string.loginlibrary_server_error)
                                        }
                                        // The error dialog's confirm button has no listener, so
                                        // pressing it only closes the dialog.
                                        AlertDialog.Builder(fragment.requireContext()).setMessage(message).setPositiveButton(LoginLibraryR.string.login_library_dialog_confirm, null).show()
                                    }
                                }
                            }
                            is LoginState.Success.LoginStateCellphoneSuccess -> {
                                val account = event.account
                                val password = event.password
                                fragment.viewLifecycleOwner.lifecycleScope.launch {
                                    // Same flow as the email login, but through cellphoneLogin,
                                    // with the same error-to-message mapping.
                                    val result = runCatching { fragment.loginActivity?.loginModule?.cellphoneLogin(
                                        account = account,
                                        password = password
                                    ) }
                                    result.onFailure { throwable ->
                                        val message = when (throwable) {
                                            is ServerException -> throwable.message
                                            is UnknownHostException -> fragment.getString(LoginLibraryR.string.loginlibrary_unknown_host_error)
                                            else -> fragment.getString(LoginLibraryR.string.loginlibrary_server_error)
                                        }
                                        AlertDialog.Builder(fragment.requireContext()).setMessage(message).setPositiveButton(LoginLibraryR.string.login_library_dialog_confirm, null).show()
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    }
                    is LoginState.Failure -> {
                        // A failure reveals the captcha group. Changing the password field's IME
                        // action to Next lets the keyboard move on toward the captcha, and the
                        // keyboard is then opened on the captcha input. This last step is skipped
                        // when the fragment has no activity.
                        fragment.binding!!.captchaGroup.visibility = View.VISIBLE
                        fragment.binding!!.passwordEditText.imeOptions = EditorInfo.IME_ACTION_NEXT
                        fragment.activity?.let {
                            KeyboardUtils.showKeyboard(it, fragment.binding!!.captchaInputEditText)
                        }
                    }
                    else -> {
                    }
                }
            }
            18 -> {
                val fragment = hostObject as VerifyCodeFragment
                val code = t as String?

                if (code != null) {
                    // Fills in the received code and enables the button. A null code changes
                    // nothing, so an earlier entry stays in place.
                    fragment.binding!!.inputEdit.setText(code)
                    fragment.binding!!.buttonThree.isEnabled = true
                }
            }
            else -> {
                val fragment = hostObject as CellphoneRegisterFragment
                val isVisible = t as Boolean?
                if (isVisible != null) {
                    // A null value leaves the loading overlay as it is. True shows it and false
                    // hides it.
                    fragment.binding!!.loadingInclude.root.visibility = if (isVisible) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
