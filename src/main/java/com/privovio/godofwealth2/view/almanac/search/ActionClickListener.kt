/*
 * Routes clicks for many different screens through one View.OnClickListener: the integer kind
 * picks a branch, and each branch casts target to one concrete screen type and calls into it. Some
 * branches also switch on the clicked view's id. The target is typed only as
 * View.OnCreateContextMenuListener, so the caller must pair each kind with the matching target
 * type; a mismatched pair fails with ClassCastException at click time, not at construction. The
 * listener keeps no state of its own between clicks, and every value it reads comes from the
 * target's fields, bindings or view models.
 */
package com.privovio.godofwealth2.view.almanac.search

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import util.KeyboardUtils
import com.privovio.godofwealth2.view.billing.LightUpDialog
import com.privovio.godofwealth2.view.fortune.tutorial.FortuneTutorialFragment
import com.privovio.godofwealth2.view.fortune.tutorial.FortuneTutorialViewModel
import com.privovio.godofwealth2.view.forum.entireforum.EntireForumFragment
import com.privovio.godofwealth2.view.forum.singlearticle.SingleArticleActivity
import com.privovio.godofwealth2.view.notification.forumnotice.ForumNoticeFragment
import com.privovio.godofwealth2.view.setting.baselogin.LoginSuccess
import com.privovio.godofwealth2.view.worship.incensestick.FeverDialogFragment
import com.privovio.godofwealth2.view.worship.incensestick.IncenseStickActivity
import com.privovio.godofwealth2.view.worship.incensestick.ToggleStateAction
import com.privovio.godofwealth2.view.worship.incensestick.data.FeverType
import com.privovio.godofwealth2.view.worship.lottery.modification.ModificationAlertLambda
import com.privovio.godofwealth2.view.worship.lottery.modification.ModificationFragment
import com.privovio.godofwealth2.view.worship.wish.WishActivity
import com.privovio.godofwealth2.view.worship.wish.WishViewModel
import com.privovio.godofwealth2.view.worship.wish.votive.WishDialogFragment
import com.privovio.godofwealth2.view.worship.wish.votive.saveWishAction
import com.privovio.godofwealth2.view.worship.wish.votive.loadProductAction
import com.privovio.loginlibrary.R as LoginLibraryR
import com.privovio.loginlibrary.view.bind.cellphone.input.MemberBindCellphoneInputActivity
import com.privovio.loginlibrary.view.bind.cellphone.verify.CellphoneVerifyContinueListener
import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyActivity
import com.privovio.loginlibrary.view.flowsuccess.FlowSuccessFragment
import com.privovio.loginlibrary.view.login.LoginFragment
import com.privovio.loginlibrary.view.visitbind.verify.VisitBindVerifyFragment
import com.privovio.loginlibrary.view.web.WebActivity
import com.privovio.godofwealth2.view.lightup.edit.DialogClickListener
import com.facebook.internal.WebDialog
import app.ui.helper.createLoginIntent
import app.ui.helper.launchLoginForResult
import analytics2.HowToLightUpNormalEventNames
import analytics2.LoginEnterEventNames
import analytics2.ShareEventNames
import app.incense.model.LightStatus
import app.account.AccountState
import velrovo.WishStartEvent
import org.jetbrains.anko.alert
import util.hideKeyboard
import com.privovio.godofwealth2.utils.hideKeyboard
import accountpage.AccountFragment

/**
 * Both properties are fixed at construction, so one instance always runs the same branch; each
 * screen and action needs its own instance with the right kind.
 */
class ActionClickListener(
    /**
     * 被點擊之後會Callback到的Instance
     */
    val target: View.OnCreateContextMenuListener,
    /**
     * 決定要執行哪一個點擊動作
     */
    val kind: Int
) : View.OnClickListener {

    /**
     * v may be null. Branches that switch on v?.id then match no id and do nothing, while branches
     * that never look at v still run in full.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Each branch casts with as, so pairing kind 0 with any target other than a
                // ResultFragment throws ClassCastException at this line; the same holds for every
                // other kind and its type.
                val instance = target as ResultFragment
                instance.showDatePicker(true)
            }
            1 -> {
                val instance = target as AlmanacGroupFragment
                instance.showDatePicker(true)
            }
            2 -> {
                val instance = target as LightUpDialog
                // Only the cancel and light-up ids are handled; a click from any other view in the
                // dialog does nothing.
                when (v?.id) {
                    R.id.cancel_imageView -> {
                        instance.dismiss()
                    }
                    R.id.light_up_button -> {
                        // onLightUpClick is nullable, so even with no callback set the dialog is
                        // still dismissed and the login-enter event is still logged.
                        instance.onLightUpClick?.invoke()
                        instance.dismiss()
                        UserLogger.dispatchEvent(LoginEnterEventNames(8))
                    }
                }
            }
            // Fortune 教學前進到下一步
            3 -> {
                val instance = target as FortuneTutorialFragment
                val viewModel = instance.viewModel
                // Advances the tutorial one step per click: STEP1 to STEP2, STEP2 to STEP3, then
                // STEP3 to DONE. A null step, meaning the LiveData has no value yet, jumps
                // straight to DONE. For example, three clicks starting from STEP1 end at DONE and
                // call hideWidgetTutorial once; any further click keeps DONE and calls it again.
                val nextStep = when (viewModel.stepLiveData.value) {
                    FortuneTutorialViewModel.TutorialStep.STEP1 -> {
                        FortuneTutorialViewModel.TutorialStep.STEP2
                    }
                    FortuneTutorialViewModel.TutorialStep.STEP2 -> {
                        FortuneTutorialViewModel.TutorialStep.STEP3
                    }
                    FortuneTutorialViewModel.TutorialStep.STEP3,
                    null -> {
                        viewModel.useCase.hideWidgetTutorial()
                        FortuneTutorialViewModel.TutorialStep.DONE
                    }
                    FortuneTutorialViewModel.TutorialStep.DONE -> {
                        viewModel.useCase.hideWidgetTutorial()
                        FortuneTutorialViewModel.TutorialStep.DONE
                    }
                }
                // Assigning value rather than posting it needs the main thread, which click
                // callbacks run on.
                viewModel.stepLiveData.value = nextStep
            }
            // FORUM_BANNER 按下後到某篇特定文章
            4 -> {
                val instance = target as EntireForumFragment
                // A missing banner, or a banner with no articleId, ends the click silently with no
                // navigation.
                val data = instance.viewModel.bannerData.value ?: return
                val articleId = data.articleId ?: return
                val context = instance.requireContext()
                // Request code 107 identifies this launch when the result comes back to the
                // fragment.
                instance.startActivityForResult(
                    SingleArticleActivity.IntentBuilder.createIntent(articleId, context, false, openType = 1),
                    107
                )
            }
            // forum notice login
            5 -> {
                val instance = target as ForumNoticeFragment
                val activity = instance.requireActivity()
                instance.launchLoginForResult(
                    activity,
                    LoginSuccess(),
                    LogPage.Forum
                )
            }
            // 跳轉到login
            6 -> {
                val instance = target as AccountFragment
                when (v?.id) {
                    R.id.accountfragment_headerlayout -> {
                        // activity is null when the fragment is detached, and then the click is
                        // dropped before anything is logged.
                        val context = instance.activity ?: return
                        val success = LoginSuccess()
                        UserLogger.logLoginEnter(LogPage.Account)
                        val intent = context.createLoginIntent(success)
                        // The launch goes through the activity rather than the fragment, so the
                        // result for request code 100 is delivered to the activity's
                        // onActivityResult.
                        context.startActivityForResult(intent, 100)
                    }
                    R.id.topToolbar_backBtn -> {
                        instance.activity?.finish()
                    }
                }
            }
            // 關閉 ratingDialog
            7 -> {
                val instance = target as FeverDialogFragment
                // Only the Rating fever type logs the event. Every other type just dismisses the
                // dialog.
                if (instance.feverType == FeverType.Rating) {
                    UserLogger.dispatchEvent(
                        HowToLightUpNormalEventNames(6).apply {
                            addParamProvider(LightStatus.LIGHT)
                        }
                    )
                }
                instance.dismiss()
            }
            8 -> {
                val instance = target as IncenseStickActivity
                // The star and spark visibility swap happens before the call below, whatever
                // runIfNoFirstUseDialog then does with the action.
                instance.binding.starImage.visibility = View.INVISIBLE
                instance.binding.sparkAnimation.visibility = View.VISIBLE
                instance.runIfNoFirstUseDialog(
                    action = ToggleStateAction(instance)
                )
            }
            9 -> {
                val instance = target as ModificationFragment
                val clickLambda = ModificationAlertLambda(
                    fragment = instance
                )
                // The message comes from a resource and there is no title. clickLambda configures
                // the dialog, and alert only builds it; show() is what puts it on screen.
                instance.requireActivity().alert(
                    message = R.string.Lottery_should_modification,
                    title = null,
                    init = clickLambda
                ).show()
            }
            10 -> {
                val instance = target as WishActivity
                when (v?.id) {
                    R.id.wishActivity_closeBtn -> {
                        instance.finish()
                    }
                    R.id.img_problem -> {

                        instance.showConfirmDialog()
                        instance.showCardContentDialog()
                    }
                    R.id.wishActivity_lotteryButton -> {
                        // Whether the user counts as a member is decided by the ViewState subtype,
                        // not by the login manager. A member state opens the edit dialog, and any
                        // other state opens the same two dialogs as the img_problem button.
                        val viewStateAfterLogin =
                            instance.viewModel.viewState.value is WishViewModel.ViewState.MemberState
                        if (viewStateAfterLogin) {
                            // isLoading is a nullable Boolean, and comparing it to true treats
                            // null as not loading. The share event is logged in addition to the
                            // edit flow, not in place of it.
                            if (instance.viewModel.isLoading.value == true) {
                                UserLogger.dispatchEvent(ShareEventNames(7))
                            }

                            // Only the two listed account states log a start event. The edit
                            // dialog below is shown either way.
                            when (instance.viewModel.loginManager.accountState) {
                                AccountState.LoggedIn -> {
                                    UserLogger.dispatchEvent(
                                        WishStartEvent().apply {
                                            addParamProvider(WishStartEvent.WishStartStatus.LOGIN)
                                        }
                                    )
                                }
                                AccountState.LoggedOut -> {
                                    UserLogger.dispatchEvent(
                                        WishStartEvent().apply {
                                            addParamProvider(WishStartEvent.WishStartStatus.NON_LOGIN)
                                        }
                                    )
                                }
                            }
                            instance.showEditDialog()
                        } else {
                            instance.showConfirmDialog()
                            instance.showCardContentDialog()
                        }
                    }
                }
            }
            11 -> {
                /** WishDialog*/
                val instance = target as WishDialogFragment
                when (v?.id) {
                    R.id.wishDialog_confirmBtn -> {
                        // An empty wish shows a toast and returns before anything is saved or
                        // reloaded.
                        if (instance.binding!!.contentEditText.text.isEmpty()) {
                            Toast.makeText(
                                instance.requireActivity(),
                                R.string.wish_mind_dialog_no_wish_message,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            return
                        }


                        // These three actions are issued in this order from a single click, and
                        // the dialog is not dismissed in this branch.
                        instance.viewModel.saveWishAction()
                        instance.viewModel.loadProductAction()
                        instance.sharedViewModel.loadTop20Action()

                    }
                    R.id.dialog_cancel -> {
                        instance.dismiss()
                    }

                    R.id.wishDialog_miss -> {
                        // Tapping this view flips the toggle, so a checked toggle becomes
                        // unchecked and the reverse.
                        val isSecret = instance.binding!!.toggle.isChecked
                        instance.binding!!.toggle.isChecked = isSecret.not()
                    }

                    R.id.wishDialog_rootLayout -> {
                        // Tapping the background hides the soft keyboard, using the dialog's root
                        // view.
                        instance.binding!!.rootView.hideKeyboard()
                    }
                }
            }

            12 -> {
                val instance = target as MemberBindCellphoneInputActivity
                // The title and the URL both come from the login library's resources, and the page
                // opens in that library's WebActivity.
                val title = instance.getString(LoginLibraryR.string.loginlibrary_service_web_page_title)
                val url = instance.getString(LoginLibraryR.string.loginlibrary_privacy_policy_url)
                instance.startActivity(
                    WebActivity.IntentFactory.newIntent(instance, url, title)
                )
            }

            13 -> {
                val instance = target as MemberBindCellphoneVerifyActivity
                // Any dialog already on screen is dismissed before the field is replaced, so
                // repeated taps leave only one dialog showing.
                if (instance.dialog?.isShowing == true) {
                    instance.dialog?.dismiss()
                }
                instance.dialog = AlertDialog.Builder(instance)
                    .setTitle(LoginLibraryR.string.loginlibrary_give_up_verify_title)
                    .setMessage(LoginLibraryR.string.loginlibrary_give_up_verify_message)
                    .setPositiveButton(
                        LoginLibraryR.string.loginlibrary_dialog_continue_verify,
                        CellphoneVerifyContinueListener()
                    )
                    .setNegativeButton(
                        LoginLibraryR.string.loginlibrary_dialog_give_up,
                        DialogClickListener(instance, 1)
                    )
                    .show()
            }

            14 -> {
                val instance = target as FlowSuccessFragment
                // registerCallback runs before applyConfig. loginActivity is nullable, so
                // applyConfig can receive null here.
                instance.registerCallback()
                instance.viewModel.applyConfig(
                    instance.loginActivity?.loginModule
                )
            }
            15 -> {
                val instance = target as LoginFragment
                val binding = instance.binding!!
                // Reloads the captcha shown in the login form.
                binding.captchaView.refresh()
            }
            16 -> {
                val instance = target as VisitBindVerifyFragment
                // If the fragment has no activity, the click is ignored.
                val activity = instance.activity ?: return
                activity.hideKeyboard()
            }
            else -> {
                // Every kind outside 0 to 16, negative values included, lands here and is treated
                // as a WebDialog.
                val instance = target as WebDialog
                instance.cancel()
            }
        }
    }
}
