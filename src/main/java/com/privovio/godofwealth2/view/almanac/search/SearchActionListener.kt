/*
 * Routes clicks from many unrelated screens through one View.OnClickListener, where each instance
 * pairs a target object with an integer action code. onClick casts the target to the screen type
 * that code expects and then acts on it. Most branches go back, finish or dismiss; the settings
 * branch switches again on the clicked view's id to launch screens, open store pages, share text
 * or show dialogs that are guarded against duplicates. The code and the target type are matched
 * only by whoever builds the listener, and a mismatched pair throws ClassCastException when
 * clicked.
 */
package com.privovio.godofwealth2.view.almanac.search

import analytics2.ScoreEventNames
import analytics2.BuyClickWindowEventNames
import analytics2.ShareEventNames
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.forum.entireforum.EntireForumFragment
import com.privovio.godofwealth2.view.forum.personalforum.PersonalForumFragment
import com.privovio.godofwealth2.view.forum.singlearticle.SingleArticleActivity
import com.privovio.godofwealth2.view.setting.about.AboutUsActivity
import com.privovio.godofwealth2.view.setting.account.AccountActivity
import com.privovio.godofwealth2.view.setting.haslogin.HasLoginRefreshAction
import com.privovio.godofwealth2.view.setting.haslogin.HasLoginSettingFragment
import com.privovio.godofwealth2.view.setting.system.SystemActivity
import com.privovio.godofwealth2.view.worship.divinationblock.firstuse.FinishViewModelCoroutine
import com.privovio.godofwealth2.view.worship.divinationblock.firstuse.SecondPageFragment
import com.privovio.godofwealth2.view.worship.flower.PresentFlowerActivity
import com.privovio.godofwealth2.view.worship.incensestick.FeverDialogFragment
import com.privovio.godofwealth2.view.worship.incensestick.IncenseStickDialogFragment
import com.privovio.godofwealth2.view.worship.incensestick.data.FeverType
import com.privovio.godofwealth2.view.worship.wish.edit.WishEditFragment
import com.privovio.godofwealth2.view.worship.wish.DevotionHintDialog
import com.privovio.loginlibrary.view.base.BaseLoginFragment
import com.privovio.loginlibrary.view.bind.cellphone.input.MemberBindCellphoneInputActivity
import com.privovio.loginlibrary.view.login.GoogleSignInContinuation
import com.privovio.loginlibrary.view.login.LoginFragment
import app.ui.click.ConfirmDialogFragment
import app.forum.event.WishSortSwitchEvent
import app.incense.model.IncenseSource
import kotlinx.coroutines.launch
import logging.AppLogger
import login.LoginType
import article.ArticleAction
import util.launchActivity
import util.openPlayStore

/**
 * Click listener shared by several screens; [actionType] selects which handler runs on [target].
 */
class SearchActionListener(
    val target: Any,
    val actionType: Int
) : View.OnClickListener {
    /**
     * actionType is fixed at construction, so an instance always runs the same branch; only the
     * settings and sign-in branches read v, and they switch on v.id.
     */
    override fun onClick(v: View) {
        when (actionType) {
            ACTION_TOOLBAR_NAVIGATION -> {
                // The cast on its own line smart-casts target to this type for the rest of the
                // branch and throws at once if the listener was built with another type.
                target as ResultFragment
                // activity is null once the fragment is detached, so a late click does nothing
                // instead of crashing.
                target.activity?.onBackPressed()
            }
            ACTION_TOOLBAR_ALMANAC_NAVIGATION -> {
                target as AlmanacGroupFragment
                target.activity?.onBackPressed()
            }

            ACTION_TOOLBAR_GROUP_NAVIGATION -> {
                target as EntireForumFragment
                // Setting forumEvent's value notifies whatever observes it; the log call records
                // the switch as the POPULAR sort.
                target.viewModel.forumEvent.value = ArticleAction.UnlikeAction
                UserLogger.logWishSortSwitch(WishSortSwitchEvent.SortType.POPULAR)
            }
            ACTION_READ_ANNOUNCEMENT -> {
                target as PersonalForumFragment
                // If no banner is loaded, or the banner has no article id, the click is ignored.
                val articleId = target.viewModel.bannerData.value?.articleId
                if (articleId != null) {
                    val context = target.requireContext()
                    // Because the fragment starts the activity itself, the result for request code
                    // 107 comes back to this fragment.
                    target.startActivityForResult(SingleArticleActivity.IntentBuilder.createIntent(articleId, context, false, openType = 1), 107)
                }
            }
            ACTION_APPLY_STYLE -> {
                target as HasLoginSettingFragment
                // Each case compares the raw view id with a fixed integer; an id not listed
                // matches no case and the click does nothing.
                when (v.id) {
                    2131361806 -> {
                        target.requireActivity().launchActivity(AboutUsActivity::class.java)
                    }
                    2131361908 -> {
                        val context = target.requireContext()
                        val packageName = target.getString(R.string.play_store_app_3)
                        // The three store branches differ only in the string resource for the
                        // package name and the callback class bound to target.
                        context.openPlayStore(packageName, HasLoginSettingFragment.PlayStoreApp3Callback(target))
                    }
                    2131361910 -> {
                        val context = target.requireContext()
                        val packageName = target.getString(R.string.play_store_app_1)
                        context.openPlayStore(packageName, HasLoginSettingFragment.PlayStoreApp1Callback(target))
                    }
                    2131361913 -> {
                        val context = target.requireContext()
                        val packageName = target.getString(R.string.play_store_app_2)
                        context.openPlayStore(packageName, HasLoginSettingFragment.PlayStoreApp2Callback(target))
                    }
                    2131362185 -> {
                        // Paid state is read at click time and handed to the dialog only through
                        // its arguments, under "is_paid".
                        val isPaid = target.viewModel.repository.isAuthorized()
                        val fragmentManager = target.childFragmentManager
                        // Do nothing while the dialog is already showing
                        val shown = fragmentManager.findFragmentByTag("SupportDonateDialog")
                        // Returns early only if all three hold: the tagged fragment has the
                        // expected type, its dialog is visible and it is not being removed. A
                        // dialog that is being dismissed therefore does not block a new one.
                        if (shown is ConfirmDialogFragment && shown.dialog?.isShowing == true && !shown.isRemoving) {
                            return
                        }
                        // Built with the no-argument constructor, so all input has to travel in
                        // arguments or in fields set before showing.
                        val dialog = ConfirmDialogFragment::class.java.newInstance()
                        dialog.arguments = bundleOf("is_paid" to isPaid)
                        dialog.onConfirm = HasLoginRefreshAction(target)
                        // showNow commits at once, so the tag can be found straight away and a
                        // quick second click hits the check above.
                        dialog.showNow(fragmentManager, "SupportDonateDialog")
                    }
                    2131362193, 2131363113, 2131363153 -> {
                        // These three ids only write a debug log line.
                        AppLogger.d("Show set wallpaper tutorial!")
                    }
                    2131362211 -> {
                        // Started from the fragment, so request code 104 is delivered to this
                        // fragment's result handling.
                        target.startActivityForResult(Intent(target.requireContext(), AccountActivity::class.java), 104)
                    }
                    2131362381 -> {
                        target.activity?.finish()
                    }
                    2131362383 -> {
                        target.handleIncenseClick()
                    }
                    2131362592 -> {
                        target.handleMemberClick()
                    }
                    2131362840 -> {
                        // The event is sent before the duplicate check, so it is recorded even
                        // when the check swallows the click.
                        UserLogger.dispatchEvent(ScoreEventNames(0))
                        val fragmentManager = target.childFragmentManager
                        // Do nothing while the dialog is already showing
                        val shown = fragmentManager.findFragmentByTag("c")
                        if (shown is FeverDialogFragment && shown.dialog?.isShowing == true && !shown.isRemoving) {
                            return
                        }
                        val bundle = Bundle()
                        // The rating type goes in as a Parcelable under "type" and the source as a
                        // Serializable under "from".
                        bundle.putParcelable("type", FeverType.Rating)
                        bundle.putSerializable("from", IncenseSource.ACCOUNT)
                        val dialog = FeverDialogFragment::class.java.newInstance()
                        dialog.arguments = bundle
                        // The listener wraps the dialog instance it will be attached to.
                        dialog.listener = HasLoginSettingFragment.RatingListener(dialog)
                        dialog.showNow(fragmentManager, "c")
                    }
                    2131362913 -> {
                        // handleIncenseClick runs before the duplicate check, so it runs on every
                        // click.
                        target.handleIncenseClick()
                        // Unlike the other two dialogs, this one is looked up and shown through
                        // the parent fragment manager, so tag "u" is checked there.
                        val fragmentManager = target.parentFragmentManager
                        // Do nothing while the dialog is already showing
                        val shown = fragmentManager.findFragmentByTag("u")
                        if (shown is IncenseStickDialogFragment && shown.dialog?.isShowing == true && !shown.isRemoving) {
                            return
                        }
                        val bundle = Bundle()
                        bundle.putString("from", "from_account")
                        val dialog = IncenseStickDialogFragment::class.java.newInstance()
                        dialog.arguments = bundle
                        dialog.showNow(fragmentManager, "u")
                    }
                    2131362919 -> {
                        // The share event is logged before the attempt, so it is counted even if
                        // no app can handle the intent.
                        UserLogger.dispatchEvent(ShareEventNames(0))
                        val text = target.getString(R.string.share_text)
                        val context = target.requireActivity()
                        try {
                            val intent = Intent(Intent.ACTION_SEND)
                            intent.type = "text/plain"
                            intent.putExtra(Intent.EXTRA_SUBJECT, "")
                            intent.putExtra(Intent.EXTRA_TEXT, text)
                            // A chooser with a null title uses the platform default; if nothing
                            // can handle it, ActivityNotFoundException is caught and only printed.
                            context.startActivity(Intent.createChooser(intent, null))
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                    2131363029 -> {
                        UserLogger.dispatchEvent(BuyClickWindowEventNames(1))
                        val intent = Intent(target.requireContext(), SystemActivity::class.java)
                        // Started from the host activity rather than the fragment, so request code
                        // 101 goes to the activity's result handling.
                        target.activity?.startActivityForResult(intent, 101)
                    }
                }
            }
            ACTION_FINISH_GUIDANCE -> {
                target as SecondPageFragment
                val viewModel = target.viewModel
                // Runs in viewModelScope, so the work outlives this fragment's view and stops only
                // when the view model is cleared.
                viewModel.viewModelScope.launch(block = FinishViewModelCoroutine(viewModel, null))
            }
            ACTION_FINISH_DIALOG -> {
                target as WishEditFragment
                target.dismiss()
            }
            ACTION_FINISH_DIALOG_FRAGMENT -> {
                target as PresentFlowerActivity
                // Finishes the whole activity, not a dialog.
                target.finish()
            }
            ACTION_CLOSE_DIALOG -> {
                target as DevotionHintDialog
                target.dismiss()
            }

            ACTION_OPEN_PRIVACY_POLICY -> {
                target as MemberBindCellphoneInputActivity
                val url =
                    target.getString(com.privovio.loginlibrary.R.string.loginlibrary_privacy_policy_url)
                val title =
                    target.getString(com.privovio.loginlibrary.R.string.loginlibrary_privacy_web_page_title)
                // The URL and page title both come from the login library's string resources.
                val intent = com.privovio.loginlibrary.view.web.WebActivity.newIntent(
                    activity = target,
                    url = url,
                    title = title
                )
                target.startActivity(intent)
            }
            ACTION_FINISH_ACTIVITY -> {
                target as BaseLoginFragment
                val activity = target.loginActivity
                // If loginActivity is null, the click has no effect.
                activity?.finish()
            }
            else -> {
                // Every action code not matched above lands here, ACTION_THIRD_PARTY_SIGN_IN
                // included, so target has to be a LoginFragment.
                target as LoginFragment
                // Clicks on any other view inside the login page match neither id and do nothing.
                when (v.id) {
                    com.privovio.loginlibrary.R.id.fb_sign_in_constraintLayout -> {
                        // Status is set and the callback registered before the task starts; the
                        // task is tied to the view lifecycle and is cancelled if the view is
                        // destroyed.
                        target.loginStatus = LoginType.FACEBOOK_LOGIN
                        target.registerCallback()
                        target.viewLifecycleOwner.lifecycleScope.launch(
                            block = LoginFragment.FacebookSignInTask(target, null)
                        )
                    }
                    com.privovio.loginlibrary.R.id.google_sign_in_constraintLayout -> {
                        target.loginStatus = LoginType.GOOGLE_LOGIN
                        target.registerCallback()
                        val viewModel = target.viewModel
                        // This provider's task runs in the view model's scope instead, so it
                        // survives the view being destroyed.
                        viewModel.viewModelScope.launch(
                            block = GoogleSignInContinuation(viewModel, target, null)
                        )
                    }
                }
            }
        }
    }

    /**
     * Codes are matched by value only, so each must stay distinct; 6 and 7 are listed out of
     * order, and any value not listed here falls into the sign-in branch.
     */
    companion object {
        const val ACTION_TOOLBAR_NAVIGATION = 0
        const val ACTION_TOOLBAR_ALMANAC_NAVIGATION = 1
        const val ACTION_TOOLBAR_GROUP_NAVIGATION = 2
        const val ACTION_READ_ANNOUNCEMENT = 3
        const val ACTION_APPLY_STYLE = 4
        const val ACTION_FINISH_GUIDANCE = 5
        const val ACTION_FINISH_DIALOG = 7
        const val ACTION_FINISH_DIALOG_FRAGMENT = 6
        const val ACTION_CLOSE_DIALOG = 8
        const val ACTION_OPEN_PRIVACY_POLICY = 9
        const val ACTION_FINISH_ACTIVITY = 10
        /** The login page's Google and Facebook boxes: the LoginFragment branch. */
        const val ACTION_THIRD_PARTY_SIGN_IN = 11
    }
}
