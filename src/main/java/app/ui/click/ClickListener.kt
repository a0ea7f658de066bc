package app.ui.click

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.helper.startLoginForResult
import event.ClickEvent
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.view.setting.about.god.AboutGodActivity
import com.privovio.godofwealth2.view.setting.baselogin.LoginSuccess
import com.privovio.godofwealth2.view.setting.system.SystemActivity
import com.privovio.godofwealth2.view.worship.incensestick.FeverDialogFragment
import com.privovio.godofwealth2.view.worship.incensestick.ShowToastLambda
import com.privovio.godofwealth2.view.worship.taskboard.TaskBoardActivity
import com.privovio.godofwealth2.view.worship.wish.cardcontent.WishCardActionDialog
import com.privovio.godofwealth2.view.worship.wish.edit.WishEditFragment
import com.privovio.loginlibrary.util.LoginUiUtils
import com.privovio.loginlibrary.view.bind.cellphone.input.MemberBindCellphoneInputActivity
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.loginlibrary.view.login.LoginFragment
import com.privovio.loginlibrary.view.registery.RegistryCellphoneFragment
import com.privovio.loginlibrary.view.visitbind.registery.CellphonePasswordFragment
import kotlinx.coroutines.launch
import login.ApiAction
import login.ErrorType
import login.LoginPage
import login.LoginResult
import login.LoginType
import tracking.LoginPageEvent
import analytics.AnalyticsEvent
import analytics.Analytics
import util.openPlayStore
import analytics2.LogoutSuccessEventNames

/**
 * 依 clickType 執行對應畫面的點擊處理
 */
class ClickListener(
    private val target: Any,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // clickType decides how target is cast, and a target of another type throws
        // ClassCastException. Any value not listed falls to the CellphonePasswordFragment branch.
        when (clickType) {
            0 -> {
                val dialog = target as ConfirmDialogFragment
                when (view.id) {
                    R.id.button_confirm_cancel -> {
                        dialog.dismiss()
                    }

                    R.id.button_confirm_ok -> {
                        // onConfirm may be null and runs before dismiss, and the dialog is
                        // dismissed either way.
                        dialog.onConfirm?.invoke()
                        dialog.dismiss()
                    }
                }
            }
            // Types 1, 2 and 7 only close the hosting activity.
            1 -> (target as AboutGodActivity).finish()
            2 -> (target as SystemActivity).finish()
            3 -> {
                val fragment = target as FeverDialogFragment
                val incenseFeverFrom = fragment.source
                val event = LogoutSuccessEventNames(6)
                event.addParamProvider(incenseFeverFrom)
                UserLogger.dispatchEvent(event)
                val context = fragment.requireContext()
                val packageName = fragment.requireContext().packageName
                context.openPlayStore(packageName, ShowToastLambda(fragment))
            }
            4 -> {
                val activity = target as TaskBoardActivity
                UserLogger.dispatchEvent(AnalyticsEvent(5))
                activity.startLoginForResult(LoginSuccess(), 100, LogPage.TaskBoard)
            }
            5 -> {
                val dialog = target as WishCardActionDialog
                // Type 5 ignores the view id, so any view using this listener confirms and
                // dismisses.
                dialog.callback?.invoke()
                dialog.dismiss()
            }
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
            6 -> {
                val fragment = target as WishEditFragment
                when (view.id) {
                    // Each listed view id picks its own string, and any other id uses the else
                    // text. All of them are formatted with the wish name.
                    2131362414 -> {
                        // binding must be non-null, so clicks are handled only while the view
                        // exists.
                        fragment.binding!!.descriptionText.text =
                            fragment.getString(2131952208, fragment.requireViewModel().wish.name)
                    }
                    2131362415 -> {
                        fragment.binding!!.descriptionText.text =
                            fragment.getString(2131952657, fragment.requireViewModel().wish.name)
                    }
                    2131362416 -> {
                        fragment.binding!!.descriptionText.text =
                            fragment.getString(2131952678, fragment.requireViewModel().wish.name)
                    }
                    else -> {
                        fragment.binding!!.descriptionText.text =
                            fragment.getString(2131952349, fragment.requireViewModel().wish.name)
                    }
                }
            }
*/
            7 -> (target as MemberBindCellphoneInputActivity).finishAfterTransition()
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
            8 -> {
                val fragment = target as LoginFragment
                // When account input is disabled, the account comes from the stored account, not
                // the text field.
                val account = if (fragment.isAccountInputEnabled) {
                    fragment.binding!!.account.text.toString()
                } else {
                    fragment.requireViewModel().accountStore.getAccount()
                }
                val password = fragment.binding!!.password.text.toString()
                // Empty is checked first, so an empty account or password gives Empty before any
                // format check. Email is tested before cellphone.
                val result = if (account.isNotEmpty() && password.isNotEmpty()) {
                    if (LoginUiUtils.isEmail(account)) {
                        LoginResult.Email(account, password)
                    } else if (LoginUiUtils.isCellphone(account)) {
                        LoginResult.Cellphone(account, password)
                    } else {
                        LoginResult.InvalidFormat()
                    }
                } else {
                    LoginResult.Empty()
                }
                when (result) {
                    is LoginResult.Email -> {
                        fragment.switchLoginType(LoginType.EMAIL)
                        // The login type is switched and input state is reset before any captcha
                        // check or login call.
                        fragment.resetInputState()
                        val captchaGroup = fragment.binding!!.captchaGroup
                        // A visible captcha group means the captcha must pass first. On failure it
                        // reports CAPTCHA_VERIFY_FAILED and no login is called.
                        if (captchaGroup.visibility == View.VISIBLE) {
                            if (fragment.isCaptchaValid()) {
                                // The captcha path runs in the view lifecycle scope, so it is
                                // cancelled when the view is destroyed.
                                fragment.viewLifecycleOwner.lifecycleScope.launch {
                                    fragment.loginWithEmailAfterCaptcha(result.account, result.password)
                                }
                            } else {
                                fragment.handleError(ApiAction.DEFAULT, ErrorType.CAPTCHA_VERIFY_FAILED)
                            }
                        } else {
                            fragment.requireViewModel().loginWithEmail(result.account, result.password)
                        }
                    }
                    is LoginResult.Cellphone -> {
                        // This follows the same sequence as the email branch, but uses cellphone
                        // login.
                        fragment.switchLoginType(LoginType.CELLPHONE)
                        fragment.resetInputState()
                        val captchaGroup = fragment.binding!!.captchaGroup
                        if (captchaGroup.visibility == View.VISIBLE) {
                            if (fragment.isCaptchaValid()) {
                                fragment.viewLifecycleOwner.lifecycleScope.launch {
                                    fragment.loginWithCellphoneAfterCaptcha(result.account, result.password)
                                }
                            } else {
                                fragment.handleError(ApiAction.DEFAULT, ErrorType.CAPTCHA_VERIFY_FAILED)
                            }
                        } else {
                            fragment.requireViewModel().loginWithCellphone(result.account, result.password)
                        }
                    }
                    is LoginResult.InvalidFormat -> {
                        // Both invalid and empty input show the error carried by the result
                        // itself.
                        fragment.showInputError(result.error, ApiAction.DEFAULT)
                    }
                    is LoginResult.Empty -> {
                        fragment.showInputError(result.error, ApiAction.DEFAULT)
                    }
                }
            }
*/
            9 -> {
                val fragment = target as RegistryCellphoneFragment
                Analytics.track(ClickEvent("ClickEmailRegister"))
                Analytics.track(LoginPageEvent("\u8a3b\u518a\u9801\u9ede\u64ca\u4fe1\u7bb1\u8a3b\u518a"))
                val hasBackStack = fragment.parentFragmentManager.backStackEntryCount != 0
                // loginActivity may be null, and then nothing navigates, though both events
                // are already logged.
                fragment.loginActivity?.let { LoginLibraryMainActivity.showFragment(it, fragment, LoginPage.REGISTRY_EMAIL) }
            }
            else -> (target as CellphonePasswordFragment).submitPassword()
        }
    }
}
