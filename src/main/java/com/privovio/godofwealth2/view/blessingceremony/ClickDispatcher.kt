/*
 * Handles clicks for many screens in one listener. Each action casts the target to one screen type
 * and runs that screen's handler. A target of the wrong type makes the cast throw a
 * ClassCastException. Action 0 ends the blessing ceremony and actions 1 and 2 push toggle states
 * into view models. The other actions close screens, hide the keyboard or navigate inside the
 * login library, and any unlisted action value uses the register-fragment branch.
 */
package com.privovio.godofwealth2.view.blessingceremony

import analytics.Analytics
import android.view.View
import androidx.lifecycle.viewModelScope
import ceremony.LightCeremony
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.blessingceremony.wish.BlessingWishDialog
import com.privovio.godofwealth2.view.setting.system.SystemActivity
import com.privovio.godofwealth2.view.worship.taskboard.TaskBoardActivity
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.loginlibrary.view.bind.cellphone.input.MemberBindCellphoneInputActivity
import com.privovio.loginlibrary.view.login.LoginFragment
import com.privovio.loginlibrary.view.password.CellphonePasswordFragment
import com.privovio.loginlibrary.view.verifycode.VerifyCodeFragment
import com.privovio.loginlibrary.view.visitbind.registery.CellphoneRegisterFragment
import com.privovio.loginlibrary.view.web.WebFragment
import util.KeyboardUtils
import kotlinx.coroutines.launch
import login.LoginPage
import fragmentnav.FragmentNavigator
import androidx.appcompat.app.AppCompatActivity


// Shared click listener; the action selects which screen's handler runs on the target.
class ClickDispatcher(private val target:Any, val action: Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                (target as BlessingCeremonyActivity).apply {

                    // The light-up notification is reserved only for a user who is not authorized.
                    // It is launched in the view model's coroutine scope with the current time.
                    if (!viewModel.repository.isAuthorized()) {
                        viewModel.viewModelScope.launch {
                            viewModel.notificationUseCase.reserveLightUpNotification(System.currentTimeMillis())
                        }
                    }

                    // This writes index 5 (DoneStep) directly instead of calling advanceStep. The
                    // next view model init then reads 5 and fromIndex restores DoneStep.
                    viewModel.preferences.sharedPreferences.edit()
                        .putInt(
                            "current_step_in_blessing_ceremony",
                            CeremonyStep.StepIndexMapper.toIndex(CeremonyStep.DoneStep)
                        )
                        .apply()

                    UserLogger
                        .logBlessingCeremony(
                            LightCeremony.CeremonyType.CEREMONY
                        )

                    // The result must be set before finish() so that the calling activity receives
                    // 886.
                    setResult(886)
                    finish()
                }
            }
            1 -> {
                (target as BlessingWishDialog).apply {
                    // The `!!` throws if the dialog's binding is null at click time.
                    viewModel.changeAddedMonkAutomatic(binding!!.toggle.isChecked)
                }
            }
            2 -> {
                (target as SystemActivity).apply {
                    viewModel.setBackgroundMusicEnable(binding.sensor.isChecked)
                }
            }
            3 -> {
                (target as TaskBoardActivity).apply {
                    finish()
                }
            }
            4 -> {
                (target as MemberBindCellphoneInputActivity).apply {
                    // This fires the privacy text's own click listener rather than repeating its
                    // behavior here.
                    binding.privacyText.callOnClick()
                }
            }
            5 -> {
                (target as LoginFragment).apply {
                    // The host activity is finished only when loginActivity is non-null.
                    loginActivity?.finish()
                }
            }
            6 -> {
                (target as CellphonePasswordFragment).apply {
                    KeyboardUtils.hideKeyboard(requireActivity())
                }
            }
            7 -> {
                (target as VerifyCodeFragment).apply {
                    // The input style is tracked only when it is non-null. The return to the login
                    // root happens only if the host is a LoginLibraryMainActivity, and otherwise
                    // that step does nothing.
                    viewModel.getInputStyle()?.let {
                        Analytics.track(it)
                    }

                    (activity as? LoginLibraryMainActivity)?.showRootFragment(
                        LoginPage.LOGIN
                    )
                }
            }
            else -> {
                (target as CellphoneRegisterFragment).apply {
                    activity?.let {
                        // Opens a WebFragment tagged "WebFragment" with the policy URL and title
                        // taken from login library resources. It runs only while the fragment is
                        // attached, and the host must be an AppCompatActivity or the cast throws.
                        FragmentNavigator.show(
                            it as AppCompatActivity,
                            this,
                            WebFragment.FragmentFactory.newInstance(
                                getString(R.string.loginlibrary_service_policy_url),
                                getString(R.string.loginlibrary_service_web_page_title)
                            ),
                            "WebFragment"
                        )
                    }
                }
            }
        }
    }
}
