/*
 * Runs one of twelve screen actions for a click, chosen by an integer id fixed when the listener
 * is built, so one listener class can serve many screens. Each branch casts the held target to the
 * screen type its id expects and then acts on that screen: it shows a popup, switches a search
 * mode, swaps or shows fragments, logs analytics events or hands off to a view model. Bindings,
 * view models and fragment managers are read from the target at click time, so each click uses
 * their current state. Each branch ends with return, so a click runs exactly one action.
 */
package com.privovio.godofwealth2.view.almanac.search

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.PopupWindowCompat
import com.privovio.godofwealth2.utils.gone
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.blessingceremony.BlessingCeremonyLightUpActivity
import com.privovio.godofwealth2.view.forum.entireforum.EntireForumFragment
import com.privovio.godofwealth2.view.forum.personalforum.PersonalForumFragment
import com.privovio.godofwealth2.view.forum.singlearticle.SingleArticleActivity
import com.privovio.godofwealth2.view.lightup.LightUpFragment
import com.privovio.godofwealth2.view.worship.divinationblock.firstuse.FirstPageFragment
import com.privovio.godofwealth2.view.worship.divinationblock.firstuse.data.Page
import com.privovio.godofwealth2.view.worship.flower.PresentFlowerActivity
import com.privovio.godofwealth2.view.worship.lottery.LotteryAnimationFragment
import com.privovio.godofwealth2.view.worship.lottery.numberselection.NumberSelectionFragment
import com.privovio.godofwealth2.view.worship.lottery.numberselection.updateNumberData
import com.privovio.godofwealth2.view.worship.lottery.numberselection.saveOriginalList
import com.privovio.godofwealth2.view.worship.taskboard.TaskBoardActivity
import com.privovio.godofwealth2.view.worship.wish.edit.WishEditFragment
import com.privovio.loginlibrary.view.verifycode.VerifyCodeFragment
import almanacevent.AlmanacSwitchEvent
import analytics.Analytics
import ceremony.LightCeremony
import event.ClickEvent
import app.forum.event.WishSortSwitchEvent
import article.ArticleAction
import com.privovio.loginlibrary.view.base.BaseLoginFragment
import login.LoginPage
import tracking.LoginPageEvent
import extensions.dpToPx
import worshipevent.FlowerEvent
import worshipevent.TaskBoardEvent

/**
 * Click listener shared by several screens; [actionId] selects the action run on [target].
 */
class ClickDispatchListener(val target: Any, val actionId: Int): View.OnClickListener {

    /**
     * The cast of target depends on actionId, so a target of the wrong type for its id throws
     * ClassCastException on click. The clicked view itself is not used.
     */
    override fun onClick(v: View?) {
        // Any actionId outside 0 to 11 lands in the else branch, which does nothing.
        when (actionId) {
            0 -> {
                val fragment = target as ResultFragment

                val it = fragment.sortPopup
                val anchor = fragment.binding.headerInclude.up

                // dpToPx turns dp into pixels and toInt truncates; for example, at a density of 2
                // the offsets become -140 and -250 pixels, moving the popup left and up from its
                // default drop-down position under the anchor.
                val xOff = -70.dpToPx().toInt()
                val yOff = -125.dpToPx().toInt()
                val gravity = Gravity.TOP
                PopupWindowCompat.showAsDropDown(it, anchor, xOff, yOff, gravity)
                return
            }
            1 -> {
                val fragment = target as AlmanacGroupFragment
                // The checked state picks the direction: checked logs GOOD_TO_BAD and sets AVOID,
                // unchecked logs BAD_TO_GOOD and sets APPROPRIATE. The event is dispatched before
                // the mode value changes.
                if (fragment.binding.trackSwitch.isChecked) {
                    val switchEvent = AlmanacSwitchEvent()
                    switchEvent.putParameter(AlmanacSwitchEvent.Direction.GOOD_TO_BAD)
                    UserLogger.dispatchEvent(switchEvent)
                    fragment.searchViewModel.modeMutable.value = AlmanacSearchViewModel.SearchMode.AVOID
                } else {
                    val switchEvent = AlmanacSwitchEvent()
                    switchEvent.putParameter(AlmanacSwitchEvent.Direction.BAD_TO_GOOD)
                    UserLogger.dispatchEvent(switchEvent)
                    fragment.searchViewModel.modeMutable.value = AlmanacSearchViewModel.SearchMode.APPROPRIATE
                }
                return
            }
            2 -> {
                val fragment = target as BlessingCeremonyLightUpActivity
                val logEnterEvent = LightCeremony()
                logEnterEvent.addParamProvider(LightCeremony.CeremonyType.WORSHIP)
                UserLogger.dispatchEvent(logEnterEvent)
                // The bundle is attached before the transaction, so LightUpFragment already has
                // its open_type argument when it is created.
                val bundle = bundleOf("open_type" to "blessing_ceremony")
                // Reflective newInstance needs a public no-argument constructor and throws at
                // click time if there is none.
                val fragment1 = LightUpFragment::class.java.newInstance()
                fragment1.arguments = bundle
                val transaction = fragment.supportFragmentManager.beginTransaction()
                transaction.replace(fragment.binding.frameLayout.id, fragment1)
                transaction.commit()
                // commit only schedules the replace, so the header can be hidden before the new
                // fragment is on screen.
                fragment.binding.headerBinding.root.gone()
                return
            }
            3 -> {
                val fragment = target as EntireForumFragment
                // The forum event is posted first and the LATEST sort switch is logged after it.
                fragment.viewModel.forumEvent.value = ArticleAction.LikeAction
                UserLogger.logWishSortSwitch(WishSortSwitchEvent.SortType.LATEST)
                return
            }
            4 -> {
                val fragment = target as PersonalForumFragment

                // Nothing opens when bannerData is null or has no articleId. Request code 107 is
                // the value the fragment receives back with the result.
                fragment.viewModel.bannerData.value?.articleId?.let { articleId ->
                    fragment.startActivityForResult(
                        SingleArticleActivity.IntentBuilder.createIntent(
                            articleId,
                            fragment.requireContext(),
                            false,
                            2
                        ),
                        107
                    )
                }
                return
            }
            6 -> {
                val fragment = target as PresentFlowerActivity
                UserLogger.dispatchEvent(FlowerEvent(2))
                fragment.showPresentDialog()
                return
            }
            5 -> {
                val fragment = target as FirstPageFragment
                fragment.viewModel.changePage(Page.Two)
                return
            }
            7 -> {
                val fragment = target as NumberSelectionFragment
                // The original list is saved before updateNumberData receives an empty map, so the
                // saved copy holds the state from before that update.
                fragment.viewModel.saveOriginalList()
                fragment.viewModel.updateNumberData(linkedMapOf())
                val fragment1 = LotteryAnimationFragment::class.java.newInstance()
                fragment1.arguments = null
                val transaction = fragment.parentFragmentManager.beginTransaction()
                // The parent fragment manager swaps the content of main_container. Adding the swap
                // to the back stack lets Back return to number selection.
                transaction.replace(R.id.main_container, fragment1)
                transaction.addToBackStack(null)
                transaction.commit()
                return
            }
            8 -> {
                val fragment = target as TaskBoardActivity
                UserLogger.dispatchEvent(TaskBoardEvent(4))
                val dialogTag = "c"
                val supportFragmentManager = fragment.supportFragmentManager
                // isExist is true only when the fragment under tag "c" is a WishEditFragment whose
                // dialog is showing and that is not being removed. A missing fragment or any other
                // type gives false, so a new dialog is shown.
                val isExist = supportFragmentManager.findFragmentByTag(dialogTag)
                        .let { dialog ->
                            when(dialog) {
                                is WishEditFragment -> {
                                    dialog.dialog?.isShowing == true && !dialog.isRemoving
                                }
                                else -> {
                                    false
                                }
                            }
                        }
                if (isExist) return
                val dialogFragment = WishEditFragment::class.java.newInstance()
                dialogFragment.arguments = null
                // showNow commits at once, so the tag lookup can find this dialog on the next
                // click.
                dialogFragment.showNow(supportFragmentManager, dialogTag)
                return
            }
            9 -> {
                val fragment = target as WishEditFragment
                // Closes the dialog that owns this listener. No event is logged here.
                fragment.dismiss()
                return
            }
            10 -> {
                val fragment = target as BaseLoginFragment
                Analytics.track(ClickEvent("ClickLogin"))
                // Both analytics events are sent before any login navigation happens.
                Analytics.track(LoginPageEvent("APP首頁前往登入頁"))

                // Each link is a safe call, so a null activity, module, flow manager or listener
                // skips the error callback without throwing. The listener is told of the error
                // before the login page is shown.
                fragment.loginActivity?.loginModule?.loginFlowManager?.loginResultListener?.onLoginError()
                // When loginActivity is null, this call is skipped as well and the click only
                // records the two analytics events.
                fragment.loginActivity?.showRootFragment(LoginPage.LOGIN)
                return
            }
            11 -> {
                val fragment = target as VerifyCodeFragment
                // The timeout is handled entirely by the view model.
                fragment.viewModel.onTimeout()
                return
            }
            else -> {
                // The merged branch here was the Facebook SDK's own FacebookButtonBase click
                // handler (its internal fields and SDK state): dropped, the SDK handles its button.
                return
            }
        }
    }
}
