/*
 * Handles clicks for many screens in one listener, with clickType choosing how to cast target and
 * what to run. Types 0 to 8 each expect one specific fragment or activity, and every other value
 * expects VisitBindSuccessFragment. A target of the wrong class throws ClassCastException at the
 * cast. Type 3 branches again on the id of the clicked view, while the other types ignore it.
 */
package com.privovio.godofwealth2.view.almanac.tutorial

import analytics.Analytics
import android.app.Activity
import android.view.View
import event.ClickEvent
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.lightup.LightUpFragment
import com.privovio.godofwealth2.view.setting.system.SystemActivity

import com.privovio.godofwealth2.view.worship.lottery.blessingresult.BlessingResultAction
import com.privovio.godofwealth2.view.worship.lottery.blessingresult.BlessingResultFragment
import com.privovio.godofwealth2.view.worship.lottery.numberselection.NumberSelectionFragment
import com.privovio.godofwealth2.view.worship.wish.edit.WishEditFragment
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.loginlibrary.view.password.CellphonePasswordFragment
import com.privovio.loginlibrary.view.registery.RegistryEmailFragment
import com.privovio.loginlibrary.view.visitbind.registery.CellphoneRegisterFragment
import com.privovio.loginlibrary.view.visitbind.verify.VisitBindSuccessFragment
import com.privovio.loginlibrary.view.web.WebFragment
import app.firstuse.FirstUseFragment
import lightup.LightUpSlot
import login.LoginPage
import tracking.LoginPageEvent
import fragmentnav.FragmentNavigator
import androidx.appcompat.app.AppCompatActivity
import util.EmailHelper
import analytics2.HowToLightUpVipEventNames
import com.privovio.loginlibrary.R as LoginR

class TutorialClickListener(val target: Any, val clickType: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Types 5 and 7 both navigate to this login page.
        val tempDefaultTarget = LoginPage.REGISTRY_CELLPHONE
        when(clickType){
            0 ->
                (target as AlmanacTutorialFragment).run {
                    // Steps advance STEP1, STEP2, STEP3, STEP4. From STEP1, the fourth click finds
                    // STEP4 and ends at DONE.
                    val nowStep = this.viewModel.stepState.value
                    this.viewModel.stepState.value = when(nowStep){
                        AlmanacTutorialViewModel.Step.STEP1 -> AlmanacTutorialViewModel.Step.STEP2
                        AlmanacTutorialViewModel.Step.STEP2 -> AlmanacTutorialViewModel.Step.STEP3
                        AlmanacTutorialViewModel.Step.STEP3 -> AlmanacTutorialViewModel.Step.STEP4
                        else -> {
                            // STEP4, DONE or a null step all land here: they store false under
                            // is_show_almanac_tutorial and set DONE. SharedPreferences apply
                            // writes in the background.
                            this.viewModel.useCase.preferences.prefs.edit()
                                .putBoolean("is_show_almanac_tutorial", false).apply()
                            AlmanacTutorialViewModel.Step.DONE
                        }
                    }
                }
            1 ->
                (target as LightUpFragment).run {
                    // Type 1 closes the light-up screen's host activity, and does nothing if the
                    // fragment is detached.
                    this.activity?.finish()
                }
            2 ->
                (target as SystemActivity).run {
                    // Type 2 passes the SystemActivity itself to its view model to open the
                    // notification settings.
                    viewModel.startNotificationSetting(this)
                }
            3 ->{
                (target as BlessingResultFragment).apply {
                    when(v.id){
                        R.id.blessingText->{
                            // Null LiveData values count as false, so an unknown state leads to
                            // the incense action.
                            val incenseIsDone = viewModel.incenseEnabled.value ?: false
                            val modifyEnabled = viewModel.modifyEnabled.value ?: false
                            val action = viewModel.mutableAction
                            // Incense done and modifiable gives DO_MODIFICATION, incense done but
                            // not modifiable gives SHOW_DIALOGUE, and no incense yet gives
                            // DO_INCENSE_STICK.
                            if (incenseIsDone) {
                                if (modifyEnabled) {
                                    // 可修改：進行修改
                                    UserLogger.dispatchEvent(LightUpSlot().apply { addParamProvider(LightUpSlot.Slot.FIRST) })
                                    action.value = BlessingResultAction.DO_MODIFICATION
                                } else {
                                    // 不可修改：顯示提示
                                    action.value = BlessingResultAction.SHOW_DIALOGUE
                                }
                            } else {
                                // 尚未點香：先點香
                                UserLogger.dispatchEvent(HowToLightUpVipEventNames(4))
                                action.value = BlessingResultAction.DO_INCENSE_STICK
                            }
                        }
                        R.id.edit ->{
                            // An existing edit dialog is looked up by this tag, so repeated clicks
                            // do not stack a second dialog.
                            val tag = "d"
                            val manager = parentFragmentManager
                            val wishEditFragment = manager.findFragmentByTag(tag)
                            // Only a WishEditFragment whose dialog is showing and not being
                            // removed blocks a new one; in every other case a fresh one is shown.
                            if (wishEditFragment is WishEditFragment &&
                                wishEditFragment.dialog?.isShowing == true &&
                                !wishEditFragment.isRemoving){
                                // the fragment is showing.
                            } else {
                                // The dialog is created through its no-argument constructor with
                                // null arguments. showNow commits at once, so a later lookup by
                                // the tag finds it.
                                val lotteryFragment = WishEditFragment::class.java.newInstance().apply {
                                    arguments = null
                                }
                                lotteryFragment.showNow(manager, tag)
                            }
                        }
                        R.id.randomBtn->{
                            // randomBtn passes 100, while goodLuck1 to goodLuck5 pass 1 to 5.
                            selectPopularNumber(100)
                        }
                        R.id.backBtn->{
                            activity?.finish()
                        }
                        R.id.goodLuck1->{

                            // Each goodLuck button logs its own LightUpSlot, from SECOND for
                            // goodLuck1 to SIXTH for goodLuck5. FIRST is logged only by the
                            // modification path.
                            UserLogger.dispatchEvent(LightUpSlot().apply { addParamProvider(LightUpSlot.Slot.SECOND) })
                            selectPopularNumber(1)
                        }
                        R.id.goodLuck2->{

                            UserLogger.dispatchEvent(LightUpSlot().apply { addParamProvider(LightUpSlot.Slot.THIRD) })
                            selectPopularNumber(2)
                        }
                        R.id.goodLuck3->{

                            UserLogger.dispatchEvent(LightUpSlot().apply { addParamProvider(LightUpSlot.Slot.FORTH) })
                            selectPopularNumber(3)
                        }
                        R.id.goodLuck4->{

                            UserLogger.dispatchEvent(LightUpSlot().apply { addParamProvider(LightUpSlot.Slot.FIFTH) })
                            selectPopularNumber(4)
                        }
                        R.id.goodLuck5->{

                            UserLogger.dispatchEvent(LightUpSlot().apply { addParamProvider(LightUpSlot.Slot.SIXTH) })
                            selectPopularNumber(5)
                        }
                    }
                }
            }
            4 ->{
                (target as NumberSelectionFragment).apply {
                    // Type 4 pops the top entry of the parent fragment manager's back stack.
                    parentFragmentManager.popBackStack()
                }
            }

            5 -> {
                (target as FirstUseFragment).apply {
                    // Both tracking events are sent before any login or navigation call.
                    Analytics.track(ClickEvent("HomePage_ClickRegister"))
                    Analytics.track(LoginPageEvent("APP首頁點擊註冊"))
                    // Login completion is reported before the registry page opens. The call is
                    // skipped if any link in the chain is null.
                    loginActivity?.loginModule?.loginFlowManager?.loginResultListener?.onLoginComplete()
                    // Navigation happens only while loginActivity is available.
                    loginActivity?.let { LoginLibraryMainActivity.showFragment(
                        it, this,
                        tempDefaultTarget
                    ) }
                }
            }
            // Type 6 submits the password form on the CellphonePasswordFragment.
            6 -> {
                (target as CellphonePasswordFragment).submit()
            }
            7 -> {
                (target as RegistryEmailFragment).apply {
                    // Type 7 logs two events, then opens the default registry page only when the
                    // host activity is a LoginLibraryMainActivity; any other host gets no
                    // navigation.
                    Analytics.track(ClickEvent("ClickCellphoneRegister"))
                    Analytics.track(LoginPageEvent("註冊頁點擊手機註冊"))
                    val hasBackStack = parentFragmentManager.backStackEntryCount != 0
                    (activity as? LoginLibraryMainActivity)?.let { LoginLibraryMainActivity.showFragment(it, this, tempDefaultTarget) }
                }
            }
            8 -> {
                (target as CellphoneRegisterFragment).apply {
                    // Type 8 opens the privacy policy page only while the fragment is attached,
                    // and the host must be an AppCompatActivity or the cast throws.
                    activity?.let { hostActivity ->
                        val url = getString(LoginR.string.loginlibrary_privacy_policy_url)
                        val title = getString(LoginR.string.loginlibrary_privacy_web_page_title)
                        // The WebFragment is shown under the tag "WebFragment", with the URL and
                        // title read from the login library's string resources.
                        FragmentNavigator.show(
                            hostActivity as AppCompatActivity,
                            this,
                            WebFragment.newInstance(url, title),
                            "WebFragment"
                        )
                    }
                }
            }
            else -> {
                (target as VisitBindSuccessFragment).apply {
                    // The last branch logs the event, runs onRegisterSuccess, and returns
                    // RESULT_OK with the registered account. The account becomes an empty string
                    // when null.
                    Analytics.track(ClickEvent("REG_VisitorRegisterSuccess_click"))
                    onRegisterSuccess()
                    activity?.setResult(
                        Activity.RESULT_OK,
                        EmailHelper.buildResultIntent(registeredAccount ?: "")
                    )
                    // Finishing after setResult delivers the result to the caller.
                    activity?.finish()
                }
            }
        }
    }
}
