/*
 * Updates many different screens from one LiveData observer class, choosing a branch by the
 * integer kind given at construction. Each branch casts the stored target to one screen type and
 * the emitted value to that screen's payload, then writes into the screen's binding, shows or
 * hides dialogs and toasts, or starts image loads. The observer keeps no state between emissions,
 * so every update depends only on the new value and on what the target currently exposes. The code
 * that creates an observer must pair each kind with the matching target and LiveData payload type,
 * because a mismatched pair throws a ClassCastException on the first emission.
 */
package com.privovio.godofwealth2.view.almanac

import android.graphics.Color
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import app.account.AccountState
import app.account.UserPreferences
import article.ArticleAction
import article.ArticleEvent
import article.ArticleInfo
import com.privovio.godofwealth2.utils.gone
import com.bumptech.glide.Glide
import com.privovio.godofwealth2.model.GlideApp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.model.data.seeksign.SeekSignResult
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.almanac.search.AlmanacGroupFragment
import com.privovio.godofwealth2.view.almanac.search.ResultFragment
import com.privovio.godofwealth2.view.almanac.tutorial.AlmanacTutorialViewModel
import com.privovio.godofwealth2.view.billing.pay.ErrorAlertSetup
import com.privovio.godofwealth2.view.billing.pay.PayDialogFragment
import com.privovio.godofwealth2.view.billing.pay.PurchaseViewModel
import com.privovio.godofwealth2.view.blessingceremony.incensestick.BCIncenseStickActivity
import com.privovio.godofwealth2.view.fortune.daily.DailyFortuneFragment
import com.privovio.godofwealth2.view.forum.entireforum.EntireForumFragment
import com.privovio.godofwealth2.view.forum.personalforum.PersonalForumFragment
import com.privovio.godofwealth2.view.forum.singlearticle.SingleArticleActivity
import com.privovio.godofwealth2.view.lightup.LightUpFragment
import com.privovio.godofwealth2.view.lightup.edit.GodLampEditDialog
import com.privovio.godofwealth2.view.notification.NotificationActivity
import com.privovio.godofwealth2.view.worship.WorshipFragment
import com.privovio.godofwealth2.view.worship.lottery.blessingresult.BlessingResultFragment
import com.privovio.godofwealth2.view.worship.lottery.modification.ModificationFragment
import com.privovio.godofwealth2.view.worship.seeksign.SeekSignFragment
import com.privovio.godofwealth2.view.worship.seeksign.classical.ShareCountDownTimer
import com.privovio.godofwealth2.view.worship.seeksign.classical.SignContentDialogFragment
import com.privovio.godofwealth2.view.worship.seeksign.explain.SeekSignExplainActivity
import com.privovio.godofwealth2.view.worship.taskboard.TaskBoardActivity
import com.privovio.godofwealth2.view.worship.wish.WishActivity
import com.privovio.godofwealth2.view.worship.wish.cardcontent.WishCardActionDialog
import com.privovio.godofwealth2.view.worship.wish.votive.WishDialogFragment
import com.privovio.loginlibrary.view.visitbind.verify.VisitBindVerifyFragment
import org.jetbrains.anko.alert
import app.ui.helper.dismissContentDialog
import app.ui.helper.dismissMessageDialog
import app.ui.helper.showContentDialog
import app.ui.helper.showIconToast
import app.ui.helper.showMessageDialog
import app.ui.helper.showMessageToast
import incense.IncenseResult
import login.ApiAction
import login.ErrorType
import loginui.LoginDialogFragment
import app.explain.model.PoemStatus
import util.hideKeyboard
import app.model.Wish
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The target is typed as Any and the kind as Int, so nothing at construction checks that they
 * agree. Kinds 0 through 21 each name a screen, and every other number falls to the final branch.
 */
class AlmanacFieldObserver(val target: Any, val kind: Int) : Observer<Any?> {
  /**
   * Runs on every emission and dispatches once on kind. The casts to generic types
   * (List<ArticleInfo>?, Set<String>?) are unchecked at runtime, so a wrong element type surfaces
   * only later, when an element is used.
   */
  override fun onChanged(value: Any?) {
    // Declared outside the when so that the kind 6 commit callback can capture and read the state
    // saved just before submitList. It starts as null on each emission.
    var parcelable: Parcelable? = null
    when (kind) {
      0 -> {
        val fragment = target as AlmanacFragment
        val isVisible = value as Boolean
        // The popup appears only when the value is true and the tutorial has reached DONE. Any
        // other combination dismisses the popup, but only if it is currently showing.
        if (isVisible && fragment.tutorialViewModel.currentStep.value == AlmanacTutorialViewModel.Step.DONE) {
          fragment.showSearchPopup()
        } else if (fragment.searchPopup.isShowing) {
          fragment.searchPopup.dismiss()
        }
      }
      1 -> {
        val fragment = target as ResultFragment
        val calendar = value as Calendar
        // Kinds 1 and 2 share the same formatting step, each using its own fragment's dateFormat,
        // but they write to different header views.
        val dateString = fragment.dateFormat.format(calendar.time)
        val binding = fragment.binding
        binding.headerInclude.down.text = dateString
      }
      2 -> {
        val fragment = target as AlmanacGroupFragment
        val calendar = value as Calendar
        val dateString = fragment.dateFormat.format(calendar.time)
        val binding = fragment.binding
        binding.status.up.text = dateString
      }
      3 -> {
        val fragment = target as PayDialogFragment
        val event = value as PurchaseViewModel.PurchaseEvent
        // Events are compared by equality, so only the four listed instances are handled.
        // FailureEvent matches but does nothing.
        if (event == PurchaseViewModel.PurchaseEvent.SuccessEvent) {
          val listener = ErrorAlertSetup(fragment)
          fragment.requireActivity().alert(2131952283, null, listener).show()
        } else if (event == PurchaseViewModel.PurchaseEvent.PendingEvent) {
          Toast.makeText(fragment.requireActivity(), 2131952361, Toast.LENGTH_SHORT).show()
        } else if (event == PurchaseViewModel.PurchaseEvent.CancelledEvent) {
          // This branch logs the page, runs the optional callback, shows a toast and dismisses the
          // dialog, in that order. The callback and the toast therefore run while the fragment is
          // still attached.
          val binding = fragment.binding!!
          binding.memberStatusTextView.text = "已是點燈會員"
          UserLogger.logPage(fragment.logPage)
          fragment.callback?.invoke()
          Toast.makeText(fragment.requireActivity(), 2131952364, Toast.LENGTH_SHORT).show()
          fragment.dismiss()
        } else if (event == PurchaseViewModel.PurchaseEvent.FailureEvent) {
        }
      }
      4 -> {
        val activity = target as BCIncenseStickActivity
        val result = value as IncenseResult
        // When burning, the burner image and the next incense time are shown. The toast is added
        // only when the result is not marked as restored.
        if (result.isBurning) {
          activity.showBurnerIsBurning(result.burnerDrawableResId)
          activity.showNextIncenseStickTime(result.nextIncenseTime, false)
          if (!result.isRestored) {
            val message = activity.getString(2131951920)
            activity.showIconToast(message, 2131231010)
          }
        } else {
          activity.prepareIncenseStick()
        }
      }
      5 -> {
        val fragment = target as DailyFortuneFragment
        val isLoading = value as Boolean
        // The content dialog and the loading overlay are switched together, so the overlay is
        // visible exactly while the dialog is up.
        if (isLoading) {
          fragment.showContentDialog(true)
          val binding = fragment.binding!!
          binding.loadingFrameLayout.visibility = View.VISIBLE
        } else {
          fragment.dismissContentDialog()
          val binding = fragment.binding!!
          binding.loadingFrameLayout.visibility = View.GONE
        }
      }
      6 -> {
        val fragment = target as EntireForumFragment
        val articles = value as List<ArticleInfo>?
        if (fragment.viewModel.forumEvent.value is ArticleAction.LikeAction && articles != null) {
          // The block runs only when the latest forum event is a LikeAction and the list is
          // non-null. Other list emissions are left to other observers.
          val binding = fragment.binding!!
          val listView = binding.recyclerView
          val layoutManager = listView.layoutManager
          if (layoutManager != null) {
            // The scroll state is saved before the new list is submitted. Replacing the adapter's
            // contents can move the list, and this captured state is what puts it back.
            parcelable = layoutManager.onSaveInstanceState()
          }
          // toList() hands the adapter a new list instance; a ListAdapter ignores a submit of the
          // same instance it already holds. The lambda runs after the diff is committed, which is
          // when restoring the saved scroll state takes effect.
          fragment.headerAdapter.submitList(articles.toList()) {
            val currentBinding = fragment.binding!!
            val currentListView = currentBinding.recyclerView
            val currentLayoutManager = currentListView.layoutManager
            // If the layout manager is null at commit time, the saved state is dropped and the
            // list keeps whatever position the diff left.
            currentLayoutManager?.onRestoreInstanceState(parcelable)
          }
        }
      }
      7 -> {
        val fragment = target as PersonalForumFragment
        val event = value as ArticleEvent
        // Each event type gets its own reaction. ArticleEmpty, ArticleError and ArticleRetry match
        // but do nothing here. ArticleRetry is matched by equality, while the other events are
        // matched by type.
        if (event is ArticleEvent.ArticleDeleting) {
          val binding = fragment.binding!!
          binding.list.scrollToPosition(0)
          fragment.showIconToast(
            "文章發佈成功",
            2131231010,
            2131231280,
            2131100598
          )
        } else if (event is ArticleEvent.ArticleLoading) {
          fragment.showMessageToast("文章集氣成功")
        } else if (event is ArticleEvent.ArticleCancel) {
          fragment.showMessageToast("文章回覆成功")
        } else if (event is ArticleEvent.ArticleRefresh) {
          val binding = fragment.binding!!
          binding.refresh.isRefreshing = false
        } else if (event is ArticleEvent.ArticleEmpty) {
        } else if (event is ArticleEvent.ArticleError) {
        } else if (event == ArticleEvent.ArticleRetry) {
        }
      }
      8 -> {
        val activity = target as SingleArticleActivity
        val preferences = value as UserPreferences
        val headImage = preferences.headImage
        // An empty headImage string skips the load, so the view keeps whatever image it already
        // had.
        if (headImage.length > 0) {
          val request = GlideApp.with(activity).load(headImage).centerCrop().apply(RequestOptions.circleCropTransform())
          val binding = activity.binding
          request.into(binding.apply)
        }
      }
      9 -> {
        val fragment = target as LightUpFragment
        val preferences = value as UserPreferences
        val headImage = preferences.headImage
        // The remote avatar loads only when the account is LoggedIn and headImage is non-empty.
        // Any other account state, or an empty image, loads the bundled drawable resource instead.
        // Both paths crop to a circle and skip the fade animation.
        if (preferences.accountState is AccountState.LoggedIn && headImage.length > 0) {
          val request = GlideApp.with(fragment).load(headImage)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .apply(RequestOptions.circleCropTransform())
          val binding = fragment.binding!!
          request.into(binding.avatarImageView)
        } else {
          val request = GlideApp.with(fragment).load(2131230924)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .apply(RequestOptions.circleCropTransform())
          val binding = fragment.binding!!
          request.into(binding.avatarImageView)
        }
      }
      10 -> {
        val dialog = target as GodLampEditDialog
        val message = value as String
        Toast.makeText(dialog.requireActivity(), message, Toast.LENGTH_SHORT).show()
      }
      11 -> {
        val activity = target as NotificationActivity
        val hasUnread = value as Boolean
        val currentTab = activity.binding.viewPager.currentItem
        // The label is updated only while the pager shows the tab at index 1. LoggedOut hides the
        // label. LoggedIn shows it, white when there are unread items and Color.rgb(244, 220, 167)
        // otherwise. Other account states leave the label unchanged.
        if (currentTab != null && currentTab == 1) {
          when (activity.viewModel.forumRepository.accountState) {
            AccountState.LoggedOut -> {
              val binding = activity.binding
              binding.label.gone()
            }
            AccountState.LoggedIn -> {
              val binding = activity.binding
              binding.label.visibility = View.VISIBLE
              if (hasUnread) {
                val currentBinding = activity.binding
                currentBinding.label.setTextColor(Color.rgb(255, 255, 255))
              } else {
                val currentBinding = activity.binding
                currentBinding.label.setTextColor(Color.rgb(244, 220, 167))
              }
            }
            else -> {}
          }
        }
      }
      12 -> {
        val fragment = target as WorshipFragment
        val hasNotification = value as Boolean
        // A true value shows hasReadView and a false value removes it from layout through gone().
        if (hasNotification) {
          val binding = fragment.binding!!
          binding.hasReadView.visibility = View.VISIBLE
        } else {
          val binding = fragment.binding!!
          binding.hasReadView.gone()
        }
      }
      13 -> {
        val fragment = target as BlessingResultFragment
        // The six number views are collected in display order, first to sixth, so that index i of
        // the sorted numbers lands in view i.
        val luckyNumberSet = value as Set<String>?
        val views = mutableListOf<TextView>()
        with(fragment.binding!!) {
          views.add(luckyNumberFirstTextView)
          views.add(luckyNumberSecondTextView)
          views.add(luckyNumberThirdTextView)
          views.add(luckyNumberFourthTextView)
          views.add(luckyNumberFifthTextView)
          views.add(luckyNumberSixthTextView)
        }
        // A null or empty set leaves all six views unchanged.
        if (!luckyNumberSet.isNullOrEmpty()) {
          // The strings are parsed with toInt before sorting, so the order is numeric rather than
          // text order. For example, {"23", "5", "7"} sorts to 5, 7, 23, whereas sorting the
          // strings would give "23", "5", "7". A string that is not an integer throws
          // NumberFormatException.
          val numbers = luckyNumberSet.toList()
          val sortedNumbers = ArrayList<Int>()
          numbers.forEachIndexed { index, s ->
            val text = numbers[index]
            sortedNumbers.add(text.toInt())
          }
          sortedNumbers.sort()
          // The loop runs over the six views and reads sortedNumbers by the same index, so the set
          // is expected to hold six numbers.
          views.forEachIndexed { index, view ->
            view.text = sortedNumbers[index].toString()
          }
        }
      }
      14 -> {
        val fragment = target as ModificationFragment
        val isReachLimit = value as Boolean
        // Only a true value changes the button: it is enabled, restyled and relabelled. A false
        // value leaves the button as it is.
        if (isReachLimit) {
          val binding = fragment.binding!!
          binding.submit.isEnabled = isReachLimit
          binding.submit.setBackgroundResource(2131100603)
          binding.submit.setText(fragment.getString(2131951687))
        }
      }
      15 -> {
        val fragment = target as SeekSignFragment
        val result = value as SeekSignResult
        val binding = fragment.binding!!
        // The last poem sign image is visible whenever the result is not empty and gone otherwise.
        binding.lastPoemSignImageView.visibility = if (!result.isEmpty) View.VISIBLE else View.GONE
      }
      16 -> {
        val fragment = target as SignContentDialogFragment
        val status = value as PoemStatus
        // The third and fourth statuses share the share-button text and differ only in the explain
        // text. The fifth status uses a different text for each button. The first status locks
        // sharing until the end of the day, and the second status shares and then moves the view
        // model to the third status.
        if (status is PoemStatus.PoemStatusThird) {
          val binding = fragment.binding!!
          binding.explainButton.text = fragment.getString(2131952371)
          val actionBinding = fragment.binding!!
          actionBinding.shareButton.text = fragment.getString(2131952427)
        } else if (status is PoemStatus.PoemStatusFourth) {
          val binding = fragment.binding!!
          binding.explainButton.text = fragment.getString(2131951830)
          val actionBinding = fragment.binding!!
          actionBinding.shareButton.text = fragment.getString(2131952427)
        } else if (status is PoemStatus.PoemStatusFifth) {
          val binding = fragment.binding!!
          binding.explainButton.text = fragment.getString(2131952316)
          val actionBinding = fragment.binding!!
          actionBinding.shareButton.text = fragment.getString(2131952431)
        } else if (status is PoemStatus.PoemStatusFirst) {
          val binding = fragment.binding!!
          binding.explainButton.text = fragment.getString(2131952316)
          val actionBinding = fragment.binding!!
          // The share button is dimmed by setting its background alpha to 100 out of 255 and is
          // also disabled, so it looks inactive and cannot be tapped.
          actionBinding.shareButton.background.alpha = 100
          val enableBinding = fragment.binding!!
          enableBinding.shareButton.isEnabled = false
          // Both calendars start from the current instant. Only the hour, minute and second of
          // endOfDay are changed, so the milliseconds stay equal and the difference comes out in
          // whole seconds.
          val now = Calendar.getInstance(Locale.TAIWAN).clone() as Calendar
          val endOfDay = Calendar.getInstance(Locale.TAIWAN).clone() as Calendar
          endOfDay.set(Calendar.HOUR_OF_DAY, 23)
          endOfDay.set(Calendar.MINUTE, 59)
          endOfDay.set(Calendar.SECOND, 59)
          // For example, at 22:30:15 the remaining time is 1 h 29 min 44 s, which is 5,384,000 ms.
          // At 23:59:59 the difference is 0, and Math.abs keeps the duration from being negative.
          val remaining = Math.abs(endOfDay.timeInMillis - now.timeInMillis)
          val viewModel = fragment.viewModel
          // The timer receives the view model, which gives it the means to update the sign state
          // when the countdown ends.
          ShareCountDownTimer(remaining, viewModel).start()
        } else if (status is PoemStatus.PoemStatusSecond) {
          // The share callback runs first, if one is set. Then the status is set to
          // PoemStatusThird, which emits again and lands in the third-status branch above.
          fragment.onShare?.invoke()
          val viewModel = fragment.viewModel
          viewModel.signStatusState.value = PoemStatus.PoemStatusThird
        }
      }
      17 -> {
        val activity = target as SeekSignExplainActivity
        val title = value as String
        val binding = activity.binding
        activity.title = title
      }
      18 -> {
        val activity = target as TaskBoardActivity
        val count = value as Int?
        val binding = activity.binding
        // The count text is shown only when the session is LoggedIn. Any other account state shows
        // a fixed string resource instead.
        val countText = if (activity.viewModel.userSession.accountState == AccountState.LoggedIn) {
          count.toString()
        } else {
          activity.getString(2131952286)
        }
        binding.hint.text = countText
      }
      19 -> {
        val activity = target as WishActivity
        val state = value as ViewState
        // Idle shows a message dialog and Empty dismisses it. Every other ViewState is ignored, so
        // a dialog stays open until Empty arrives.
        when (state) {
            ViewState.Idle -> {
              activity.showMessageDialog(false, "")
            }
            ViewState.Empty -> {
              activity.dismissMessageDialog()
            }
            else -> {}
          }
      }
      20 -> {
        val dialog = target as WishCardActionDialog
        val wish = value as Wish
        val binding = dialog.binding!!
        binding.contentTextView.text = wish.content
        val dateBinding = dialog.binding!!
        // The update time is read as epoch milliseconds and formatted with the pattern yyyy/MM/dd
        // in the Taiwan locale. The result is placed into a string resource as its format
        // argument.
        val dateText = dialog.getString(
          2131952674,
          SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN).run {
            format(Date(wish.updateTime))
          }
        )
        dateBinding.dateTextView.text = dateText
      }
      21 -> {
        val fragment = target as WishDialogFragment
        val state = value as ViewState
        // Idle shows the content dialog and Empty dismisses it. Other states leave the dialog as
        // it is.
        when (state) {
            ViewState.Idle -> {
              fragment.showContentDialog(false)
            }
            ViewState.Empty -> {
              fragment.dismissContentDialog()
            }
            else -> {}
          }
      }
      else -> {
        // Every kind outside 0 through 21 reaches this branch, so any other number must be paired
        // with a VisitBindVerifyFragment target.
        val fragment = target as VisitBindVerifyFragment
        val errorType = value as ErrorType?
        if (errorType != null) {
          // The keyboard is hidden first so it does not cover the error dialog. If the fragment
          // has no activity, this step is skipped and the dialog is still shown.
          fragment.activity?.hideKeyboard()
          // A null error type shows nothing. Otherwise a login error dialog is built with the
          // fragment passed as its last argument and shown through the parent fragment manager.
          LoginDialogFragment.DialogFactory.newInstance(
            errorType,
            false,
            ApiAction.DEFAULT,
            fragment
          ).showError(fragment.parentFragmentManager)
        }
      }
    }
  }
}
