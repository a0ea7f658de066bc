/*
 * Passes each value that an androidx Observer receives to one screen's UI update, choosing the
 * update by the caseIndex fixed at construction. Each instance is built for one registration:
 * target is cast to the screen type that its case expects, and value is cast to that case's
 * payload type. If caseIndex, target and the observed source don't match, the cast throws
 * ClassCastException. Indices 0 to 26 each have their own branch, and any other index, negative
 * ones included, falls to the last branch. Most branches only write views, but some also write
 * view model state, launch coroutines, log events or show dialogs.
 */
package com.privovio.godofwealth2.view.almanac

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.account.AccountState
import com.bumptech.glide.Glide
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.GlideApp
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.model.data.seeksign.SeekSignResult
import com.privovio.godofwealth2.model.remoteconfig.data.VipHeadImages
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.FirstUseDialog
import com.privovio.godofwealth2.view.almanac.search.AlmanacDay
import com.privovio.godofwealth2.view.almanac.search.AlmanacGroupFragment
import com.privovio.godofwealth2.view.almanac.search.ResultFragment
import com.privovio.godofwealth2.view.billing.pay.PayDialogFragment
import com.privovio.godofwealth2.view.blessingceremony.incensestick.BCIncenseStickActivity
import com.privovio.godofwealth2.view.forum.entireforum.EntireForumFragment
import com.privovio.godofwealth2.view.forum.personalforum.PersonalForumFragment
import com.privovio.godofwealth2.view.forum.singlearticle.SingleArticleActivity
import com.privovio.godofwealth2.view.fortune.daily.DailyFortuneFragment
import com.privovio.godofwealth2.view.fortune.daily.adapter.DailyFortuneFragment as DailyFortunePageFragment
import com.privovio.godofwealth2.view.fortune.daily.adapter.ProgressUpdater
import com.privovio.godofwealth2.view.lightup.LightUpFragment
import com.privovio.godofwealth2.view.lightup.edit.GodLampEditDialog
import com.privovio.godofwealth2.view.login.LoginViewModel
import com.privovio.godofwealth2.view.main.MainActivity
import com.privovio.godofwealth2.view.notification.donatenotice.DonateNoticeFragment
import com.privovio.godofwealth2.view.setting.account.AccountActivity
import com.privovio.godofwealth2.view.setting.baselogin.BaseLoginActivity
import com.privovio.godofwealth2.view.worship.WorshipFragment
import com.privovio.godofwealth2.view.worship.incensestick.FeverDialogFragment
import com.privovio.godofwealth2.view.worship.incensestick.IncenseStickActivity
import com.privovio.godofwealth2.view.worship.incensestick.data.BurnerState
import com.privovio.godofwealth2.view.worship.incensestick.data.FeverType
import com.privovio.godofwealth2.view.worship.lottery.blessingresult.BlessingResultFragment
import com.privovio.godofwealth2.view.worship.lottery.modification.ModificationFragment
import com.privovio.godofwealth2.view.worship.seeksign.SeekSignFragment
import com.privovio.godofwealth2.view.worship.seeksign.classical.SignContentDialogFragment
import com.privovio.godofwealth2.view.worship.seeksign.explain.OverallFortuneScoreAnimator
import com.privovio.godofwealth2.view.worship.taskboard.TaskBoardActivity
import com.privovio.godofwealth2.view.worship.wish.WishActivity
import com.privovio.godofwealth2.view.worship.wish.WishState
import com.privovio.godofwealth2.view.worship.wish.WishViewModel
import com.privovio.godofwealth2.view.worship.wish.edit.WishEditFragment
import com.privovio.godofwealth2.view.worship.wish.votive.WishDialogFragment
import com.privovio.loginlibrary.view.visitbind.registery.CellphonePasswordFragment
import com.privovio.loginlibrary.view.visitbind.verify.VisitBindVerifyFragment
import app.explain.model.ExplainResult
import article.ArticleAction
import article.ArticleInfo
import androidx.lifecycle.viewModelScope
import com.privovio.godofwealth2.utils.requestInAppReview
import com.privovio.godofwealth2.view.worship.incensestick.IncenseStickRecordTimesCoroutine
import com.privovio.godofwealth2.view.worship.incensestick.OpenMainAndFinishAction
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.incense.model.IncenseSource
import app.incense.model.LightStatus
import kotlinx.coroutines.launch
import login.ApiAction
import login.ErrorType
import loginui.LoginDialogFragment
import app.ui.helper.dismissContentDialog
import app.ui.helper.showContentDialog
import app.ui.helper.showIconToast
import app.ui.helper.showInfoToast
import app.ui.helper.showMessageToast
import analytics2.ScoreEventNames
import analytics2.ShareEventNames
import util.hideKeyboard

/**
 * 統一事件分發器
 * 依 caseIndex 將觀察到的值交給 target 對應的處理。
 */
class CallbackDispatcher2(
    @JvmField val target: Any,
    @JvmField val caseIndex: Int
) : Observer<Any?> {

    /**
     * The cast to a generic List can't be checked at runtime, so this annotation silences the
     * warning. A wrong element type only fails later, when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // caseIndex never changes after construction, so every emission for one instance takes the
        // same branch.
        when (caseIndex) {
            // Idle opens the content dialog and Empty dismisses it. Null and any other state leave
            // the dialog as it is.
            0 -> {
                val fragment = target as AlmanacFragment
                val viewState = value as ViewState?
                if (viewState == ViewState.Idle) {
                    fragment.showContentDialog(true)
                } else if (viewState == ViewState.Empty) {
                    fragment.dismissContentDialog()
                }
            }
            // The adapter's list is replaced in full and then rebound with notifyDataSetChanged,
            // so no item diff is computed.
            1 -> {
                val fragment = target as ResultFragment
                val almanacDay = value as List<AlmanacDay>
                val adapter = fragment.adapter
                adapter.dataItems.clear()
                adapter.dataItems.addAll(almanacDay)
                adapter.notifyDataSetChanged()

                // The empty-result text shows only when the new list has no days, for example a
                // list of size 0 gives VISIBLE and a list of size 3 gives GONE.
                fragment.binding.footerInclude.emptyText.visibility =
                    if (almanacDay.isEmpty()) View.VISIBLE else View.GONE
            }
            // The emitted value is ignored, so every emission shows the same long toast.
            2 -> {
                val fragment = target as AlmanacGroupFragment
                Toast.makeText(fragment.requireContext(), 2131952192, Toast.LENGTH_LONG).show()
            }
            // Each of the four avatar slots is loaded only when its URL is non-empty. A slot whose
            // URL is empty keeps whatever image it already had. binding must be non-null when a
            // value arrives.
            3 -> {
                val fragment = target as PayDialogFragment
                val vipHeadImages = value as VipHeadImages

                if (vipHeadImages.first_image.isNotEmpty()) {
                    Glide.with(fragment).load(vipHeadImages.first_image).circleCrop().into(fragment.binding!!.ivHead1)
                }
                if (vipHeadImages.second_image.isNotEmpty()) {
                    Glide.with(fragment).load(vipHeadImages.second_image).circleCrop().into(fragment.binding!!.ivHead2)
                }
                if (vipHeadImages.third_image.isNotEmpty()) {
                    Glide.with(fragment).load(vipHeadImages.third_image).circleCrop().into(fragment.binding!!.ivHead3)
                }
                if (vipHeadImages.forth_image.isNotEmpty()) {
                    Glide.with(fragment).load(vipHeadImages.forth_image).circleCrop().into(fragment.binding!!.ivHead4)
                }
            }
            // A false value does nothing. Only true may open the first-use dialog.
            4 -> {
                val activity = target as BCIncenseStickActivity
                val isFirst = value as Boolean
                if (isFirst) {
                    val supportFragmentManager = activity.supportFragmentManager
                    val existing = supportFragmentManager.findFragmentByTag("FirstUseDialog")
                    // 對話框已在顯示中就不再重複開啟
                    if (existing is FirstUseDialog) {
                        // The dialog counts as already open only if its window exists, is showing
                        // and the fragment isn't being removed. In every other case a new instance
                        // is shown under the same tag.
                        val dialog = existing.dialog
                        if (dialog != null && dialog.isShowing && !existing.isRemoving) {
                            return
                        }
                    }
                    val bundle = Bundle()
                    bundle.putParcelable("type", FirstUseDialog.Type.IncenseStick)
                    val firstUseDialog = FirstUseDialog::class.java.newInstance()
                    firstUseDialog.arguments = bundle
                    // showNow commits the transaction at once. Because of that, the next
                    // emission's findFragmentByTag lookup already finds this dialog and skips
                    // opening a second one.
                    firstUseDialog.showNow(supportFragmentManager, "FirstUseDialog")
                }
            }
            // The avatar is loaded with no animation and cropped to a circle.
            5 -> {
                val fragment = target as DailyFortuneFragment
                val imageUrl = value as String?
                val request = GlideApp.with(fragment).load(imageUrl).dontAnimate().apply(RequestOptions.circleCropTransform())
                request.into(fragment.binding!!.headImageView)
            }
            // A new ProgressUpdater wraps the page for each emitted score, and the page's animator
            // drives it from that score.
            6 -> {
                val holder = target as DailyFortunePageFragment
                val score = value as Int
                val progressUpdater = ProgressUpdater(holder)
                holder.scoreAnimator.animateScore(score, progressUpdater)
            }
            // The header list changes only while the view model's current forum event is an
            // UnlikeAction. For any other event, the popular-article emission is ignored.
            7 -> {
                val fragment = target as EntireForumFragment
                val popularArticleInfo = value as List<ArticleInfo>?
                if (fragment.viewModel.forumEvent.value is ArticleAction.UnlikeAction) {
                    if (!popularArticleInfo.isNullOrEmpty()) {
                        // The footer gets its single UnlikeAction item only in the completion
                        // callback, that is, after the header list has been submitted. A null or
                        // empty list clears the header and leaves the footer alone.
                        fragment.headerAdapter.submitList(popularArticleInfo.toMutableList()) {
                            fragment.footerAdapter.submitList(listOf(ArticleAction.UnlikeAction))
                        }
                    } else {
                        fragment.headerAdapter.submitList(emptyList())
                    }
                }
            }
            // The emitted string is shown unchanged as a message toast.
            8 -> {
                val fragment = target as PersonalForumFragment
                val errorMessage = value as String
                fragment.showMessageToast(errorMessage)
            }
            // The header adapter is lazy, so reading value here creates it on first use. The
            // header then shows exactly the one emitted article.
            9 -> {
                val activity = target as SingleArticleActivity
                val articleInfo = value as ArticleInfo
                activity.headerAdapterLazy.value.submitList(listOf(articleInfo))
            }
            // The forum icon is visible only while a notification is pending.
            10 -> {
                val fragment = target as LightUpFragment
                val hasNotification = value as Boolean
                fragment.binding!!.ivForum.visibility = if (hasNotification) View.VISIBLE else View.GONE
            }
            // Only Idle and Empty are handled. Any other state, null included, throws
            // NoWhenBranchMatchedException.
            11 -> {
                val dialog = target as GodLampEditDialog
                val viewState = value as ViewState?
                when (viewState) {
                    ViewState.Idle -> {
                        dialog.showContentDialog()
                    }
                    ViewState.Empty -> {
                        dialog.dismissContentDialog()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // The forum mark follows the boolean directly: true shows it and false hides it.
            12 -> {
                val activity = target as MainActivity
                val isShowTip = value as Boolean
                if (isShowTip) {
                    activity.binding.forumMarkView.visibility = View.VISIBLE
                } else {
                    activity.binding.forumMarkView.visibility = View.GONE
                }
            }
            // The list goes straight to the adapter's submitList.
            13 -> {
                val fragment = target as DonateNoticeFragment
                val list = value as List<Nothing>?
                fragment.adapter.submitList(list)
            }
            // Unlike the avatar in case 5, this load caches all disk variants and center-crops
            // before the circle crop.
            14 -> {
                val activity = target as AccountActivity
                val imageUrl = value as String?
                val request = GlideApp.with(activity).load(imageUrl).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().apply(RequestOptions.circleCropTransform())
                request.into(activity.binding.itemIcon)
            }
            // Every state other than Success, null included, is treated as a failure and shows the
            // login error toast.
            15 -> {
                val activity = target as BaseLoginActivity
                val loginState = value as LoginViewModel.LoginState?
                if (loginState == LoginViewModel.LoginState.Success) {
                    activity.onLoginFlowFinished()
                } else {
                    val message = activity.getString(R.string.login_error)
                    activity.showInfoToast(message)
                }
            }
            // The switch icon changes in both directions. Playback starts on true, and on false
            // pauses only while the player reports it is playing, so pause isn't called in a state
            // where nothing is playing.
            16 -> {
                val fragment = target as WorshipFragment
                val isPlay = value as Boolean
                val mediaPlayer = fragment.bgmPlayer
                if (isPlay) {
                    fragment.binding!!.bgmSwitchImageView.setImageResource(2131230982)
                    mediaPlayer.start()
                } else {
                    fragment.binding!!.bgmSwitchImageView.setImageResource(2131230981)
                    if (mediaPlayer.isPlaying) {
                        mediaPlayer.pause()
                    }
                }
            }
            // Only IdleState and End have effects. Any other burner state, or null, is ignored.
            17 -> {
                val activity = target as IncenseStickActivity
                val burnerState = value as BurnerState?
                if (burnerState == BurnerState.IdleState) {
                    UserLogger.dispatchEvent(ShareEventNames(6))
                    activity.binding.sparkAnimation.playAnimation()
                    activity.binding.noBurningHintTextView.visibility = View.GONE
                    activity.binding.flameAnimation.playAnimation()
                } else if (burnerState is BurnerState.End) {
                    activity.showBurnerIsBurning(burnerState.burnerDrawable)
                    activity.showNextIncenseStickTime(burnerState.nextCanBurnerTime, true)
                    val message = activity.getString(R.string.has_complete_incense_stick)
                    activity.showIconToast(message, 2131231010)
                    // The burn count is recorded in the view model's scope, not the activity's.
                    activity.viewModel.viewModelScope.launch { IncenseStickRecordTimesCoroutine(activity.viewModel).run() }
                    if (burnerState.isShowFeverDialog) {
                        val feverType = burnerState.feverType
                        // The logged light status comes from the fever type: Rating logs LIGHT and
                        // every other type logs NON_LIGHT.
                        val lightStatus = if (feverType == FeverType.Rating) LightStatus.LIGHT else LightStatus.NON_LIGHT
                        val feverEvent = ScoreEventNames(6)
                        feverEvent.addParamProvider(lightStatus)
                        UserLogger.dispatchEvent(feverEvent)

                        val supportFragmentManager = activity.supportFragmentManager
                        // The lookup and the showNow call below use the same tag, "c", which keeps
                        // the fever dialog from stacking on repeated End emissions.
                        val existing = supportFragmentManager.findFragmentByTag("c")
                        // 對話框已在顯示中就不再重複開啟
                        val isShowing = existing is FeverDialogFragment &&
                                existing.dialog?.isShowing == true &&
                                !existing.isRemoving
                        if (!isShowing) {
                            val bundle = Bundle()
                            bundle.putParcelable("type", feverType)
                            bundle.putSerializable("from", IncenseSource.INCENSE)
                            val feverDialog = FeverDialogFragment::class.java.newInstance()
                            feverDialog.arguments = bundle
                            // By default, finishing the dialog dismisses it and closes the
                            // activity. The LightUp type then replaces this handler, so only one
                            // handler is ever active.
                            feverDialog.onFinished = {
                                feverDialog.dismiss()
                                activity.finish()
                            }
                            // 去點燈 opens the light-up tab (the rating's rate button keeps closing the screen)
                            if (feverType == FeverType.LightUp) feverDialog.onFinished = OpenMainAndFinishAction(feverDialog, activity)
                            feverDialog.showNow(supportFragmentManager, "c")
                        }
                    }
                    // An in-app review is requested on every End emission, whether or not the
                    // fever dialog was shown.
                    activity.requestInAppReview()
                }
            }
            // When incense is in stock, the button gets new text and a new background, and its
            // compound drawables are cleared. Otherwise only the background changes, and the text
            // and drawables stay as they were.
            18 -> {
                val fragment = target as BlessingResultFragment
                val isIncenseStock = value as Boolean
                if (isIncenseStock) {
                    val text = fragment.getString(2131952407)
                    val collectButton = fragment.binding!!.unlockPopularNumberButton
                    collectButton.text = text
                    collectButton.setBackgroundResource(2131231314)
                    collectButton.setCompoundDrawables(null, null, null, null)
                } else {
                    fragment.binding!!.unlockPopularNumberButton.setBackgroundResource(2131231244)
                }
            }
            // Every emission disables the submit button and puts the emitted count into both the
            // button text and the hint.
            19 -> {
                val fragment = target as ModificationFragment
                val count = value as Int?
                val confirmButton = fragment.binding!!.submit
                confirmButton.isEnabled = false
                confirmButton.setBackgroundResource(2131099724)
                confirmButton.text = fragment.getString(2131952408, count.toString())
                val countText = fragment.getString(2131951721, count.toString())
                fragment.binding!!.hint.text = countText
            }
            // An empty result shows the right icon and the title and hides the Lottie view. A
            // non-empty result does the reverse and plays the animation.
            20 -> {
                val fragment = target as SeekSignFragment
                val seekSignResult = value as SeekSignResult
                if (seekSignResult.isEmpty) {
                    fragment.binding!!.rightIcon.visibility = View.VISIBLE
                    fragment.binding!!.titleText.visibility = View.VISIBLE
                    fragment.binding!!.seekSignLottieView.visibility = View.GONE
                } else {
                    fragment.binding!!.rightIcon.visibility = View.GONE
                    fragment.binding!!.titleText.visibility = View.GONE
                    fragment.binding!!.seekSignLottieView.visibility = View.VISIBLE
                    // The animation runs in the view lifecycle's scope, so it is cancelled when
                    // the fragment's view is destroyed.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        fragment.playAnimation()
                    }
                }
            }
            // Each explain result maps to one optional callback: Third passes the current
            // authorization state to onResult, Second calls onShare and First calls onExplain.
            // Null does nothing, and so does any callback that isn't set.
            21 -> {
                val fragment = target as SignContentDialogFragment
                val resultType = value as ExplainResult?
                if (resultType == ExplainResult.ExplainResultThird) {
                    fragment.onResult?.invoke(fragment.viewModel.loginState.isAuthorized())
                } else if (resultType == ExplainResult.ExplainResultSecond) {
                    fragment.onShare?.invoke()
                } else if (resultType == ExplainResult.ExplainResultFirst) {
                    fragment.onExplain?.invoke()
                }
            }
            // The subtitle shows the task count only for a logged-in user. In every other account
            // state it shows a fixed string.
            22 -> {
                val activity = target as TaskBoardActivity
                val taskBoardCount = value as Int?
                val binding = activity.binding
                binding.subtitle.text =
                    if (activity.viewModel.userSession.accountState == AccountState.LoggedIn) {
                        taskBoardCount.toString()
                    } else {
                        activity.getString(2131952286)
                    }
            }
            // The view state is chosen from the login manager's account state, not only from the
            // emitted flag. Being logged out always gives MemberState.
            23 -> {
                val activity = target as WishActivity
                val hasWish = value as Boolean?
                when (activity.viewModel.loginManager.accountState) {
                    AccountState.LoggedOut -> {
                        activity.viewModel.mutableViewState.value = WishViewModel.ViewState.MemberState
                    }
                    AccountState.LoggedIn -> {
                        // When logged in, the emitted flag must be non-null, because the !!
                        // operator throws on null. true gives GuestState and false gives
                        // MemberState.
                        if (hasWish!!) {
                            activity.viewModel.mutableViewState.value = WishViewModel.ViewState.GuestState
                        } else {
                            activity.viewModel.mutableViewState.value = WishViewModel.ViewState.MemberState
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // The emitted value is ignored, so every emission shows the same short toast.
            24 -> {
                val fragment = target as WishEditFragment
                Toast.makeText(fragment.requireActivity(), 2131952277, Toast.LENGTH_SHORT).show()
            }
            // Only a Success state acts. Other states and null leave the dialog open.
            25 -> {
                val fragment = target as WishDialogFragment
                val wishState = value as WishState?
                if (wishState is WishState.Success) {
                    Toast.makeText(fragment.requireActivity(), 2131952412, Toast.LENGTH_SHORT).show()
                    val sharedViewModel = fragment.sharedViewModel
                    // The shared state is replaced with a Success carrying the paid state before the
                    // dialog is dismissed.
                    sharedViewModel.mutableVotiveDialog.value =
                        WishState.Success(sharedViewModel.loginManager.isAuthorized())
                    fragment.dismiss()
                }
            }
            // A null error type does nothing. A non-null one first hides the keyboard, which is
            // skipped if the fragment has no activity, then shows the error dialog on the parent
            // fragment manager with the default API action.
            26 -> {
                val fragment = target as CellphonePasswordFragment
                val errorType = value as ErrorType?
                if (errorType != null) {
                    fragment.activity?.hideKeyboard()
                    LoginDialogFragment.DialogFactory.newInstance(errorType, false, ApiAction.DEFAULT, fragment)
                        .showError(fragment.parentFragmentManager)
                }
            }
            else -> {
                // This branch is reached by every index outside 0 to 26. A non-null string is put
                // into the verification code field and the send button is enabled. Null leaves
                // both unchanged.
                val fragment = target as VisitBindVerifyFragment
                val phone = value as String?
                if (phone != null) {
                    fragment.binding!!.verifyCodeEditText.setText(phone)
                    fragment.binding!!.sendRequestButton.isEnabled = true
                }
            }
        }
    }
}
