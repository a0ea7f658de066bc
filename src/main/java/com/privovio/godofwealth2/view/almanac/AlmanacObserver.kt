/*
 * Applies each LiveData emission to one screen. The integer kind, fixed at construction, chooses
 * which class the owner is cast to and what type the emitted value must be. The branches show or
 * hide badges and empty-state views, format dates into headers, load avatars with Glide, fill
 * adapters, show toasts, start a launch redirect, or route a verify-code success onward. The
 * owner, kind and LiveData value type must agree. A mismatch throws ClassCastException at the
 * first emission, and any kind outside 0 to 20 is treated as the verify-code case.
 */
package com.privovio.godofwealth2.view.almanac

import app.account.AccountState
import app.account.UserPreferences
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.GlideApp
import com.privovio.godofwealth2.view.launch.BlessingCeremonyRedirect
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.view.almanac.search.AlmanacGroupFragment
import com.privovio.godofwealth2.view.almanac.search.ResultFragment
import com.privovio.godofwealth2.view.billing.pay.PayDialogFragment
import com.privovio.godofwealth2.view.fortune.FortuneFragment
import com.privovio.godofwealth2.view.fortune.daily.DailyFortuneFragment
import com.privovio.godofwealth2.view.forum.entireforum.EntireForumFragment
import com.privovio.godofwealth2.view.forum.personalforum.PersonalForumFragment
import com.privovio.godofwealth2.view.forum.singlearticle.SingleArticleActivity
import com.privovio.godofwealth2.view.launch.LaunchActivity
import com.privovio.godofwealth2.view.lightup.edit.GodLampEditDialog
import com.privovio.godofwealth2.view.notification.NotificationActivity
import com.privovio.godofwealth2.view.worship.WorshipFragment
import com.privovio.godofwealth2.view.worship.lottery.blessingresult.BlessingResultFragment
import com.privovio.godofwealth2.view.worship.lottery.modification.ModificationFragment
import com.privovio.godofwealth2.view.worship.seeksign.SeekSignFragment
import com.privovio.godofwealth2.view.worship.seeksign.classical.SignContentDialogFragment
import com.privovio.godofwealth2.view.worship.seeksign.explain.SeekSignExplainActivity
import com.privovio.godofwealth2.view.worship.taskboard.TaskBoardActivity
import com.privovio.godofwealth2.view.worship.wish.WishActivity
import com.privovio.godofwealth2.view.worship.wish.votive.WishDialogFragment
import com.privovio.loginlibrary.util.LoginPreferences
import com.privovio.loginlibrary.view.visitbind.registery.CellphonePasswordFragment
import com.privovio.loginlibrary.view.visitbind.verify.VisitBindVerifyFragment
import app.ui.helper.dismissContentDialog
import app.ui.helper.showContentDialog
import kotlinx.coroutines.launch
import app.login.view.VisitBindView
import navigation.showFragment
import org.koin.android.ext.android.get
import result.newIntent
import state.LaunchState
import util.hideKeyboard
import java.util.Calendar

/**
 * Because owner is typed Any, the compiler cannot check it; each instance serves one screen and
 * one value type, chosen by kind, for its whole life.
 */
class AlmanacObserver(val owner: Any, val kind: Int) :
    Observer<Any?> {
    /**
     * Each branch casts owner and t before it uses them, so a wrong pairing fails on the first
     * emitted value, not when the observer is built. For example, kind 1 given a Calendar for a
     * ResultFragment writes the formatted time into the header's down text.
     */
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val fragment = owner as AlmanacFragment
                val hasNotification = t as Boolean
                // The null-checked chain makes this a no-op when the fragment has no view yet or
                // no longer has one, or when the layout lacks the dot.
                fragment.view?.findViewById<View>(R.id.notification_dot)?.isVisible = hasNotification
            }
            1 -> {
                val fragment = owner as ResultFragment
                val calendar = t as Calendar
                // The fragment's own dateFormat decides the pattern, so the same Calendar can look
                // different on each screen.
                fragment.binding.headerInclude.down.text =
                    fragment.dateFormat.format(calendar.time)
            }
            2 -> {
                val fragment = owner as AlmanacGroupFragment
                val calendar = t as Calendar
                // This is the same idea as kind 1, but it writes to the status section's up field
                // of the group screen.
                fragment.binding.status.up.text =
                    fragment.dateFormat.format(calendar.time)
            }
            3 -> {
                val fragment = owner as PayDialogFragment
                // The emitted value is ignored, so every emission shows the same failure toast;
                // requireActivity throws if the fragment is detached.
                Toast.makeText(fragment.requireActivity(), R.string.failed_information, Toast.LENGTH_SHORT).show()
            }
            4 -> {
                val fragment = owner as FortuneFragment
                val userPreferences = t as UserPreferences
                val imageUrl = userPreferences.headImage
                // The remote avatar is used only when both hold. A logged-in user with an empty
                // headImage, or a logged-out user with any URL, gets the default drawable.
                if (userPreferences.accountState is AccountState.LoggedIn && imageUrl.isNotEmpty()) {
                    // Only the remote image is circle-cropped; binding!! throws if the view
                    // binding has already been cleared.
                    GlideApp.with(fragment)
                        .load(imageUrl)
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(fragment.binding!!.headImageView)
                } else {
                    // This fallback loads the bundled default head without circleCrop, so its
                    // shape comes from the drawable itself.
                    GlideApp.with(fragment)
                        .load(R.drawable.default_member_head)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(fragment.binding!!.headImageView)
                }
            }
            5 -> {
                // This branch repeats kind 4's avatar rules for the daily fortune screen's own
                // binding.
                val fragment = owner as DailyFortuneFragment
                val userPreferences = t as UserPreferences
                val imageUrl = userPreferences.headImage
                if (userPreferences.accountState is AccountState.LoggedIn && imageUrl.isNotEmpty()) {
                    GlideApp.with(fragment)
                        .load(imageUrl)
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(fragment.binding!!.headImageView)
                } else {
                    GlideApp.with(fragment)
                        .load(R.drawable.default_member_head)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(fragment.binding!!.headImageView)
                }
            }
            6 -> {
                val fragment = owner as EntireForumFragment
                val boolean = t as Boolean
                // Only the flag on the header adapter is stored here; nothing in this branch asks
                // the adapter to redraw.
                fragment.headerAdapter.cachedFlag = boolean
            }
            7 -> {
                val fragment = owner as PersonalForumFragment
                @Suppress("UNCHECKED_CAST")
                val articles = t as List<Nothing>
                // toList hands the adapter a new list instance, since a ListAdapter skips a
                // submitList call that passes the same instance it already holds.
                fragment.adapter.submitList(articles.toList())
                // The commit callback runs after the diff has been applied, so the empty-state and
                // list visibility is set again once the data is really shown.
                fragment.adapter.submitList(articles.toList()) {
                    if (articles.isEmpty()) {
                        fragment.binding!!.content.isVisible = true
                        fragment.binding!!.list.isGone = true
                    } else {
                        fragment.binding!!.content.isGone = true
                        fragment.binding!!.list.isVisible = true
                    }
                }
                // Visibility is also set at once, so the swap between empty text and list does not
                // wait for the diff to finish.
                if (articles.isEmpty()) {
                    fragment.binding!!.content.isVisible = true
                    fragment.binding!!.list.isGone = true
                } else {
                    fragment.binding!!.list.isVisible = true
                    fragment.binding!!.content.isGone = true
                }
            }
            8 -> {
                val activity = owner as SingleArticleActivity
                @Suppress("UNCHECKED_CAST")
                val list = t as List<Nothing>?
                activity.commentAdapter.apply {
                    // The test is true only for a non-null, non-empty list; both null and empty
                    // submit emptyList, which clears the comments.
                    if ((list == null || list.isEmpty()).not()) {
                        submitList(list?.toList())
                    } else {
                        submitList(emptyList())
                    }
                }
            }
            9 -> {
                val activity = owner as LaunchActivity
                val launchState = t as LaunchState
                // Only the first and second launch states start the redirect; every other state is
                // ignored. The coroutine runs in the activity's lifecycleScope, so it is cancelled
                // if the activity is destroyed.
                if (launchState == LaunchState.LaunchStateSecond || launchState == LaunchState.LaunchStateFirst) {
                    activity.lifecycleScope.launch {
                        BlessingCeremonyRedirect(activity)()
                    }
                }
            }
            10 -> {
                val fragment = owner as GodLampEditDialog
                // This is the same value-ignoring failure toast as kind 3, for the lamp edit
                // dialog.
                Toast.makeText(fragment.requireActivity(), R.string.failed_information, Toast.LENGTH_SHORT).show()
            }
            11 -> {
                val activity = owner as NotificationActivity
                val bool = t as Boolean
                val badgeView =
                    activity.binding.three.getTabAt(1)?.customView?.findViewById<View>(R.id.badge_view)
                badgeView?.let {
                    // The badge is visible only when the value is true and the forum repository's
                    // account is logged in; a true value while logged out hides it.
                    it.isVisible = (bool && activity.viewModel.forumRepository.accountState is AccountState.LoggedIn)
                }
            }
            12 -> {
                val fragment = owner as WorshipFragment
                val isNewDate = t as Boolean
                // Only true clears the stored lucky numbers; false leaves them as they are.
                if (isNewDate) {
                    fragment.viewModel.deleteLuckyNumberList()
                }
            }
            13 -> {
                val fragment = owner as BlessingResultFragment
                val state = t as Boolean
                // Only false changes the button, to the unactivated background with white text;
                // true leaves its current styling untouched.
                if (!state) {
                    val button = fragment.binding!!.actionButton
                    button.setBackgroundResource(R.drawable.shape_lottery_blessing_number_fix_button_unactivated)
                    button.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
                }
            }
            14 -> {
                val fragment = owner as ModificationFragment
                @Suppress("UNCHECKED_CAST")
                val list = t as List<Int>
                // The list is assigned as a plain property, so the full notifyDataSetChanged is
                // what makes the list redraw.
                fragment.adapter.numbers = list
                fragment.binding!!.list.adapter?.notifyDataSetChanged()
            }
            15 -> {
                val fragment = owner as SeekSignFragment
                // Idle opens the content dialog with the true argument and Empty dismisses it;
                // every other ViewState is ignored.
                when (t as ViewState) {
                    ViewState.Idle -> {
                        fragment.showContentDialog(true)
                    }
                    ViewState.Empty -> {
                        fragment.dismissContentDialog()
                    }
                    else -> Unit
                }
            }
            16 -> {
                val fragment = owner as SignContentDialogFragment
                val state = t as String
                // The emitted string is inserted into the share_to_text format resource to build
                // the share button's label.
                fragment.binding!!.shareButton.text = fragment.getString(R.string.share_to_text, state)
            }
            17 -> {
                val activity = owner as SeekSignExplainActivity
                val state = t as String
                // The emitted string replaces the poem section's text directly, with no
                // formatting.
                activity.binding.poemSection.contentTextView.text = state
            }
            18 -> {
                val activity = owner as TaskBoardActivity
                val state = t as Int?
                activity.binding.hint.text = state.toString()
            }
            19 -> {
                val activity = owner as WishActivity
                val state = t as String
                // The emitted string itself becomes the toast message, so the ViewModel decides
                // the wording.
                Toast.makeText(activity, state, Toast.LENGTH_SHORT).show()
            }
            20 -> {
                val fragment = owner as WishDialogFragment
                val state = t as String
                Toast.makeText(fragment.requireActivity(), state, Toast.LENGTH_SHORT).show()
            }
            else -> {
                // This branch catches every kind not listed above, negative numbers and anything
                // above 20 included.
                val fragment = owner as VisitBindVerifyFragment
                // A null value does nothing, and false also falls through without any action; only
                // true continues.
                val loginSucceeded = t as Boolean?
                loginSucceeded?.let {
                    if (it) {
                        // LoginPreferences is taken from Koin, and a missing isGuestLogin key
                        // counts as false, which leads to the finish path.
                        if (fragment.get<LoginPreferences>().getPrefs().getBoolean("isGuestLogin", false)) {
                            val countryCode = fragment.countryCode
                            val cellphone = fragment.cellphone
                            // The SMS code is read from the edit text at the moment of emission,
                            // not from what was sent earlier.
                            val verifyCode = fragment.binding!!.verifyCodeEditText.text.toString()
                            // These argument keys must match the ones CellphonePasswordFragment
                            // reads, or it gets null for each one.
                            val cellphonePasswordFragment = CellphonePasswordFragment().apply {
                                arguments = Bundle().apply {
                                    putString("argument_country_code_key", countryCode)
                                    putString("argument_cellphone", cellphone)
                                    putString("argument_sms_code", verifyCode)
                                }
                            }
                            // showRegistry runs only the first time; skipNavigation is then set,
                            // so later successes still push the password fragment but skip this
                            // call.
                            if (!fragment.skipNavigation) {
                                (fragment.activity as? VisitBindView)?.showRegistry(null)
                            }
                            fragment.skipNavigation = true
                            // The keyboard is hidden before the password fragment is shown under
                            // the tag RegistryCPFull.
                            fragment.activity?.hideKeyboard()
                            (fragment.activity as? AppCompatActivity)?.let { activity ->
                                activity.showFragment(
                                    cellphonePasswordFragment,
                                    "RegistryCPFull"
                                )
                            }
                        } else {
                            // For non-guests, the cellphone is returned to the caller with
                            // RESULT_OK before the activity finishes, so the caller receives it in
                            // its result.
                            fragment.activity?.setResult(
                                Activity.RESULT_OK,
                                newIntent(fragment.cellphone)
                            )
                            fragment.activity?.finish()
                        }
                    }
                }
            }
        }
    }
}
