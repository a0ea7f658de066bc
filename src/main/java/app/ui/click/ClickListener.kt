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
            7 -> (target as MemberBindCellphoneInputActivity).finishAfterTransition()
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
