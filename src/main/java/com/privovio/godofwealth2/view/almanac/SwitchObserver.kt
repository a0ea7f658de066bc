/*
 * Routes LiveData emissions to screen-specific update code, choosing the handler by a fixed
 * integer index. Each branch of onChanged casts the stored target and the emitted value to the
 * types that branch expects, then updates views, logs events or starts other screens. The observer
 * holds no state of its own beyond the target and index. It changes only the target object and the
 * singletons it calls, so the observer must be created with an index that matches the target's
 * class. When the two do not match, the cast in that branch throws a ClassCastException on the
 * first emission.
 */
package com.privovio.godofwealth2.view.almanac

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.AccountState
import util.launchActivity
import analytics2.BuyClickEventNames
import analytics2.BuySuccessEventNames
import analytics2.ShareEventNames
import analytics2.ToggleState
import app.net.errors.ServerException
import tracking.LoginPageEvent
import com.bumptech.glide.request.RequestOptions
import com.privovio.godofwealth2.model.GlideApp
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.model.notification.TargetType
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.almanac.calendar.LunarDate
import com.privovio.godofwealth2.view.blessingceremony.seeksign.BCSeekSignFragment
import com.privovio.godofwealth2.view.blessingceremony.wish.AutoScrollCoroutine
import com.privovio.godofwealth2.view.blessingceremony.wish.BCWishActivity
import com.privovio.godofwealth2.view.fortune.FortuneFragment
import com.privovio.godofwealth2.view.fortune.daily.DailyFortuneFragment
import com.privovio.godofwealth2.view.fortune.daily.adapter.DailyFortuneFragment as DailyFortuneItemFragment
import com.privovio.godofwealth2.view.forum.ForumFragment
import com.privovio.godofwealth2.view.forum.singlearticle.SingleArticleActivity
import com.privovio.godofwealth2.view.lightup.LightUpFragment
import com.privovio.godofwealth2.view.lightup.edit.GodLampEditDialog
import com.privovio.godofwealth2.view.main.MainActivity
import com.privovio.godofwealth2.view.main.data.Page
import com.privovio.godofwealth2.view.notification.forumnotice.ForumNoticeFragment
import com.privovio.godofwealth2.view.setting.account.AccountActivity
import com.privovio.godofwealth2.view.setting.account.AccountClickListener
import com.privovio.godofwealth2.view.setting.haslogin.HasLoginSettingFragment
import com.privovio.godofwealth2.view.setting.system.SystemActivity
import com.privovio.godofwealth2.view.worship.divinationblock.DivinationBlockActivity
import com.privovio.godofwealth2.view.worship.flower.PresentFlowerActivity
import com.privovio.godofwealth2.view.worship.incensestick.IncenseStickActivity
import com.privovio.godofwealth2.view.worship.lottery.LotteryActivity
import com.privovio.godofwealth2.view.worship.seeksign.SeekSignActivity
import com.privovio.godofwealth2.view.worship.seeksign.explain.SeekSignExplainActivity
import com.privovio.godofwealth2.view.worship.taskboard.TaskBoardActivity
import com.privovio.godofwealth2.view.worship.wish.ReserveVotiveNotificationCoroutine
import com.privovio.godofwealth2.view.worship.wish.WishActivity
import com.privovio.godofwealth2.view.worship.wish.WishViewModel
import com.privovio.godofwealth2.view.worship.wish.edit.WishEditFragment
import com.privovio.godofwealth2.view.worship.wish.edit.WishEditViewModel
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.view.bind.cellphone.input.MemberBindCellphoneInputActivity
import com.privovio.loginlibrary.view.bind.cellphone.verify.CellphoneVerifyContinueListener
import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyActivity
import com.privovio.loginlibrary.view.visitbind.registery.CellphoneRegisterFragment
import com.privovio.loginlibrary.view.visitbind.verify.VisitBindVerifyFragment
import app.ui.helper.dismissContentDialog
import app.ui.helper.openCustomTab
import app.ui.helper.showContentDialog
import app.fortune.model.FortuneUserData
import fragmentnav.FragmentNavigator
import util.KeyboardUtils
import logging.AppLogger
import app.login.view.ActivityHost
import app.auth.error.PhoneFormatException
import profile.ProfileState
import taskboardlog.TaskBoardEventNames
import analytics.Analytics
import login2.VerifyData
import analytics2.LoginEnterEventNames
import java.net.UnknownHostException
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * One instance binds a single screen object to a single branch: caseIndex selects the branch, and
 * that choice fixes what class target must be and what type each emitted value must have. A
 * mismatch is not detected at construction; it surfaces only when the first value arrives and the
 * cast fails.
 */
class SwitchObserver(@JvmField val target: Any, @JvmField val caseIndex: Int) : Observer<Any?> {

    /**
     * Every branch casts target and value first and then works only on those cast references. An
     * index of 0 to 19 selects its own branch. Any other index, negative or above 19, falls into
     * the last branch, which treats target as a CellphoneRegisterFragment.
     */
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                val fragment = target as AlmanacFragment
                val calendar = value as Calendar
                val year = calendar[Calendar.YEAR]
                // Calendar.MONTH counts from 0, so +1 gives the month as displayed: March is 2 in
                // Calendar and becomes 3. DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so a
                // Saturday gives 7 - 1 = 6.
                val month = calendar[Calendar.MONTH] + 1
                val day = calendar[Calendar.DATE]
                // 0 is Sunday, 6 is Saturday
                val weekday = calendar[Calendar.DAY_OF_WEEK] - 1

                val viewModel = fragment.almanacViewModel
                // The data load runs in the view model's scope, so it is cancelled with the view
                // model and not with the fragment's view. Both the month and week views are then
                // marked with the same date, which keeps them in step.
                viewModel.viewModelScope.launch { TodayCalendarLoader(viewModel, year, month, day).load() }
                AlmanacFragment.selectDate(fragment.monthView, year, month, day)
                AlmanacFragment.selectDate(fragment.weekView, year, month, day)

                // Weekdays 1 to 5 get one color and Sunday (0) and Saturday (6) get the other. The
                // chosen color is applied to the day, year and date texts below.
                val dateColor = if (weekday != 0 && weekday != 6) {
                    ContextCompat.getColor(fragment.requireContext(), 2131099764)
                } else {
                    ContextCompat.getColor(fragment.requireContext(), 2131099685)
                }

                // The !! throws a NullPointerException if a date arrives while the fragment's
                // binding is null.
                val dateLayout = fragment.binding!!.filterContent.buttonCard.inner
                dateLayout.day.setTextColor(dateColor)
                dateLayout.year.setTextColor(dateColor)
                dateLayout.year.text = "${year}年 ${LunarDate(weekday).format()}"
                // A trailing space is added only when both month and day are single digits. For
                // example, March 5 gives "3月5日 ", while December 5 gives "12月5日" with no space.
                val dates = "$month" + "月" + "$day" + "日" + if (month < 10 && day < 10) " " else ""
                dateLayout.date.text = dates
                dateLayout.date.setTextColor(dateColor)
            }
            1 -> {
                val fragment = target as BCSeekSignFragment
                val state = value as ViewState
                // Idle shows the content dialog and Empty dismisses it. Any other ViewState
                // reaching this observer throws NoWhenBranchMatchedException.
                when (state) {
                    ViewState.Idle -> {
                        fragment.showContentDialog(true)
                    }
                    ViewState.Empty -> {
                        fragment.dismissContentDialog()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            2 -> {
                val activity = target as BCWishActivity
                // element type is not needed here, the list is handed over as it is
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Nothing>
                // The adapter kept in resultCallback gets the whole list at once, and
                // notifyDataSetChanged rebinds every row because no diff is computed.
                val adapter = activity.resultCallback
                adapter.items = list
                adapter.notifyDataSetChanged()
                // The orientation is set on the lazily held layout manager before it is attached,
                // so the marquee lays out horizontally from the first pass.
                activity.layoutManager.value.orientation = LinearLayoutManager.HORIZONTAL
                activity.binding.marqueeList.layoutManager = activity.layoutManager.value
                activity.binding.marqueeList.setHasFixedSize(true)
                activity.binding.marqueeList.setItemViewCacheSize(25)
                activity.binding.marqueeList.adapter = adapter
                // Every emission starts another AutoScrollCoroutine in the activity's
                // lifecycleScope. Earlier runs are not cancelled here, and all of them end when
                // that lifecycle is destroyed.
                activity.lifecycleScope.launch { AutoScrollCoroutine(true, activity).run() }
            }
            3 -> {
                val fragment = target as FortuneFragment
                val data = value as FortuneUserData
                fragment.binding!!.nameEditText.setText(data.name)
                val birthday: String
                // A dash-separated birthday is shown with slashes, so "1990-05-01" becomes
                // "1990/05/01". Any other format is shown unchanged.
                if (data.birthday.contains("-")) {
                    birthday = data.birthday.replace("-", "/")
                    fragment.binding!!.labelText.text = birthday
                } else {
                    birthday = data.birthday
                    fragment.binding!!.labelText.text = birthday
                }
                fragment.binding!!.zodiacContentEditText.setText(data.zodiac)
            }
            4 -> {
                val fragment = target as DailyFortuneFragment
                // A null value clears the description text.
                val text = value as String?
                fragment.binding!!.descriptionTextView.text = text
            }
            5 -> {
                val fragment = target as DailyFortuneItemFragment
                val isFirstOpen = value as Boolean
                // Only true changes anything. False leaves the hint layout with whatever
                // visibility it already has, so this branch never hides the hint.
                if (isFirstOpen) {
                    fragment.binding.hintLayout.hinitConstraintlayout.visibility = View.VISIBLE
                }
            }
            6 -> {
                val fragment = target as ForumFragment
                val hasNotification = value as Boolean
                // The scrim is shown while there is a notification and removed from layout (GONE)
                // otherwise.
                fragment.binding.scrim.visibility = if (hasNotification) View.VISIBLE else View.GONE
            }
            7 -> {
                val fragment = target as LightUpFragment
                // The emitted value is ignored, so every emission shows the same short toast.
                Toast.makeText(fragment.requireActivity(), 2131952277, Toast.LENGTH_SHORT).show()
            }
            8 -> {
                val dialog = target as GodLampEditDialog
                val valueString = value as String
                val cityText = dialog.binding!!.areaTextView
                // An empty string shows a placeholder text from resources in cityColor. Any other
                // string is shown as is in areaColor.
                if (valueString.isEmpty()) {
                    cityText.setTextColor(dialog.cityColor)
                    cityText.text = dialog.getString(2131952372)
                } else {
                    cityText.setTextColor(dialog.areaColor)
                    cityText.text = valueString
                }
            }
            9 -> {
                val activity = target as MainActivity
                val targetType = value as TargetType?
                AppLogger.log(targetType)

                // A null targetType matches no listed case and falls into the final else branch,
                // which selects the Worship tab. Branches that open an activity select a tab
                // first, so the main screen is on that tab when the new activity closes.
                when (targetType) {
                    TargetType.MainPage -> {
                        // already on the main page, nothing to open
                    }
                    TargetType.IncenseStickPage -> {
                        activity.mainViewModel.selectPage(Page.Worship)
                        UserLogger.dispatchEvent(BuySuccessEventNames(6))
                        activity.launchActivity(IncenseStickActivity::class.java)
                    }
                    TargetType.WishPage -> {
                        activity.mainViewModel.selectPage(Page.Worship)
                        activity.launchActivity(WishActivity::class.java)
                    }
                    TargetType.DivinationBlockPage -> {
                        activity.mainViewModel.selectPage(Page.Worship)
                        UserLogger.dispatchEvent(ShareEventNames(5))
                        activity.launchActivity(DivinationBlockActivity::class.java)
                    }
                    TargetType.SeekSignPage -> {
                        UserLogger.dispatchEvent(BuyClickEventNames(7))
                        activity.mainViewModel.selectPage(Page.Worship)
                        activity.launchActivity(SeekSignActivity::class.java)
                    }
                    TargetType.AlmanacPage -> {
                        activity.mainViewModel.selectPage(Page.Almanac)
                    }
                    TargetType.LightUpPage -> {
                        activity.mainViewModel.selectPage(Page.Light)
                    }
                    TargetType.ForumPage -> {
                        activity.mainViewModel.selectPage(Page.Forum)
                    }
                    TargetType.FortunePage -> {
                        activity.mainViewModel.selectPage(Page.Fortune)
                    }
                    TargetType.FlowerPage -> {
                        activity.mainViewModel.selectPage(Page.Worship)
                        activity.launchActivity(PresentFlowerActivity::class.java)
                    }
                    // The task board event carries a BROADCAST source parameter before it is
                    // dispatched.
                    TargetType.TaskBoardPage -> {
                        val event = TaskBoardEventNames()
                        event.addParamProvider(TaskBoardEventNames.Source.BROADCAST)
                        UserLogger.dispatchEvent(event)
                        activity.mainViewModel.selectPage(Page.Worship)
                        activity.launchActivity(TaskBoardActivity::class.java)
                    }
                    is TargetType.WebView -> {
                        // WebView targets open the URL in a custom tab inside the app.
                        val uri = Uri.parse(targetType.url)
                        activity.openCustomTab(uri)
                    }
                    is TargetType.Browser -> {
                        val url: String = targetType.url
                        // Browser targets go to any app that handles ACTION_VIEW. If no app can
                        // handle the intent, the exception is caught and printed, and nothing
                        // opens.
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(url)
                            activity.startActivity(intent)
                        } catch (ex: ActivityNotFoundException) {
                            ex.printStackTrace()
                        }
                    }
                    is TargetType.SingleArticlePage -> {
                        activity.mainViewModel.selectPage(Page.Forum)
                        // The extra defaults to false when the main activity was not started with
                        // it. Its value is passed on to the article screen's intent.
                        val fromDynamicLink = activity.intent.getBooleanExtra("is_from_dynamic_link", false)
                        activity.startActivity(SingleArticleActivity.IntentBuilder.createIntent(targetType.postId, activity, fromDynamicLink, 1))
                    }
                    TargetType.LotteryPage -> {
                        activity.mainViewModel.selectPage(Page.Worship)
                        UserLogger.dispatchEvent(BuyClickEventNames(7))
                        // Unlike the other pages, the lottery screen is started for a result, with
                        // request code 0.
                        activity.startActivityForResult(Intent(activity, LotteryActivity::class.java), 0)
                    }
                    else -> {
                        activity.mainViewModel.selectPage(Page.Worship)
                    }
                }
            }
            10 -> {
                val fragment = target as ForumNoticeFragment
                // element type is not needed here, the list is handed over as it is
                @Suppress("UNCHECKED_CAST")
                val data = value as List<Nothing>
                // toList() passes a new list instance rather than the observed one.
                fragment.adapter.value.submitList(data.toList())
            }
            11 -> {
                val activity = target as AccountActivity
                val message = value as String
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
            12 -> {
                val fragment = target as HasLoginSettingFragment
                val profile = value as ProfileState
                // Glide center-crops the head image and then applies a circle crop before loading
                // it into imageSeven.
                val requestBuilder = GlideApp.with(fragment).load(profile.headImage)
                    .centerCrop().apply(RequestOptions.circleCropTransform())
                requestBuilder.into(fragment._binding!!.imageSeven)

                fragment._binding!!.textSeven.text = profile.nickname

                // isAuthrize picks one of two resource strings for the login state text.
                val loginStateString = if (profile.isAuthrize) {
                    fragment.getString(2131951954)
                } else {
                    fragment.getString(2131952290)
                }
                fragment._binding!!.textEight.text = loginStateString

                // The donated amount is followed directly by a resource suffix, for example 150
                // gives "150" followed by that suffix.
                val cellphoneTitleString = profile.donatedAmount.toString() + fragment.getString(2131951815)
                fragment._binding!!.titleText.text = cellphoneTitleString
            }
            13 -> {
                val activity = target as SystemActivity
                val data = value as Boolean
                // The switch mirrors the emitted value. The toggle event below is dispatched on
                // every emission, including the first value delivered when the observer is
                // attached.
                activity.binding.online.isChecked = data

                val toggleState = if (data) ToggleState.ON else ToggleState.OFF
                val event = BuySuccessEventNames(1)
                event.addParamProvider(toggleState)
                UserLogger.dispatchEvent(event)
            }
            14 -> {
                val activity = target as DivinationBlockActivity
                val valueDouble = value as Double
                // The emitted angle is a Double and is narrowed to Float for View.rotation.
                activity.binding.iconEnd.rotation = valueDouble.toFloat()
            }
            15 -> {
                val activity = target as SeekSignExplainActivity
                // A null value clears the content text.
                val valueString = value as String?
                activity.binding.semanticSection.contentTextView.text = valueString
            }
            16 -> {
                val activity = target as WishActivity
                val state = value as WishViewModel.ViewState?
                when (state) {
                    is WishViewModel.ViewState.MemberState -> {
                        // The flag is false when the intent has no extras or no such key.
                        val pushOpen = activity.intent?.extras?.getBoolean("is_come_from_notification") ?: false
                        if (pushOpen) {
                            activity.showEditDialog()
                        } else {
                            val isFirstWish = activity.viewModel.isFirstWish()
                            // Without the notification flag, the edit dialog opens only if the
                            // view model has not marked the event as handled. It also needs either
                            // no loading in progress or a logged-out account. isLoading.value !=
                            // true also treats a null loading value as not loading.
                            if (!activity.viewModel.isHandled &&
                                (activity.viewModel.isLoading.value != true ||
                                        activity.viewModel.loginManager.accountState is AccountState.LoggedOut)
                            ) {
                                activity.showEditDialog()
                            }
                            // The devotion hint can appear in addition to the edit dialog, because
                            // the two checks are independent.
                            if (isFirstWish) {
                                activity.showDevotionHintDialog()
                            }
                        }

                        activity.binding.actionButton.visibility = View.VISIBLE
                        activity.binding.backdrop.visibility = View.GONE
                        activity.binding.actionButton.setText(2131952164)
                    }
                    is WishViewModel.ViewState.GuestState -> {
                        val pushOpen = activity.intent?.extras?.getBoolean("is_come_from_notification") ?: false
                        // A guest opening from a notification gets the card content dialog, and
                        // only when the view model has not yet marked it handled.
                        if (pushOpen && !activity.viewModel.isHandled) {
                            activity.showCardContentDialog()
                        }
                        if (activity.viewModel.isFirstWish()) {
                            activity.showDevotionHintDialog()
                        }

                        activity.binding.actionButton.visibility = View.VISIBLE
                        val wishCard = activity.binding.backdrop
                        wishCard.visibility = View.VISIBLE
                        // The backdrop starts fully transparent and fades in over 300 ms.
                        // setListener(null) clears any listener left on the view's shared animator
                        // from an earlier animation.
                        wishCard.alpha = 0f
                        wishCard.animate()
                                .alpha(1f)
                                .setDuration(300)
                                .setListener(null)
                                .start()
                        activity.binding.actionButton.setText(2131952380)
                    }
                    else -> {}
                }
            }
            17 -> {
                val fragment = target as WishEditFragment
                val event = value as WishEditViewModel.WishEditEvent?
                if (event is WishEditViewModel.WishEditEvent.CloseEvent) {
                    // Only a CloseEvent acts. Null and any other event are ignored.
                    UserLogger.dispatchEvent(LoginEnterEventNames(9))
                    val wishViewModel = fragment.sharedWishViewModel
                    // The notification reservation runs in the shared wish view model's scope, so
                    // it is tied to that view model's lifetime rather than to this fragment, which
                    // is dismissed right after.
                    wishViewModel.viewModelScope.launch { ReserveVotiveNotificationCoroutine(wishViewModel).invokeSuspend() }
                    // The result callback is told true before dismissal. If the callback is null,
                    // the call is skipped.
                    fragment.onResultCallback?.invoke(true)
                    fragment.dismiss()
                }
            }
            18 -> {
                val activity = target as MemberBindCellphoneInputActivity
                val response = value as Result<*>
                when {
                    // ServerException and PhoneFormatException show their own message, which may
                    // be null. UnknownHostException maps to a network error string, and any other
                    // failure maps to a generic server error string.
                    response.isFailure -> {
                        val error = response.exceptionOrNull()
                        val message: String? = if (error is ServerException) {
                            error.message
                        } else if (error is PhoneFormatException) {
                            error.message
                        } else if (error is UnknownHostException) {
                            activity.getString(R.string.loginlibrary_network_error)
                        } else {
                            activity.getString(R.string.loginlibrary_server_error)
                        }
                        AlertDialog.Builder(activity)
                                .setMessage(message)
                                .setPositiveButton(R.string.login_library_dialog_confirm, AccountClickListener(1))
                                .show()
                    }
                    // The success value is cast to String and handed to the verify screen's
                    // launcher. A non-String success value throws ClassCastException here.
                    response.isSuccess -> {
                        Analytics.track(LoginPageEvent("EnterPhoneNumber"))
                        val input = MemberBindCellphoneVerifyActivity.CellphoneVerifyContract.ExtraData(response.getOrThrow() as String)
                        activity.verifyLauncher.launch(input)
                    }
                    else -> {}
                }
            }
            19 -> {
                val activity = target as MemberBindCellphoneVerifyActivity
                @Suppress("UNCHECKED_CAST")
                val contents = value as Result<Unit>
                val resultException = contents.exceptionOrNull()
                // A null exception means success: the screen returns RESULT_OK to its caller and
                // finishes with its exit transition.
                if (resultException == null) {
                    Analytics.track(LoginPageEvent("Success"))
                    activity.setResult(Activity.RESULT_OK)
                    activity.finishAfterTransition()
                } else {
                    // ServerException shows its own message, UnknownHostException maps to an
                    // unknown-host string, and anything else maps to a generic server error
                    // string.
                    val message: String? = if (resultException is ServerException) {
                        resultException.message
                    } else if (resultException is UnknownHostException) {
                        activity.getString(R.string.loginlibrary_unknown_host_error)
                    } else {
                        activity.getString(R.string.loginlibrary_server_error)
                    }
                    AlertDialog.Builder(activity)
                            .setMessage(message)
                            .setPositiveButton(R.string.login_library_dialog_confirm, CellphoneVerifyContinueListener())
                            .show()
                }
            }
            else -> {
                val fragment = target as CellphoneRegisterFragment
                val verifyData = value as VerifyData?

                if (verifyData != null) {
                    val country = fragment.binding!!.cellphoneCountryCodeSpinner.selectedItem.toString()
                    val phoneString = fragment.binding!!.registryCellphoneAccountEditText.text.toString()
                    // All non-digits are stripped, so "0912-345 678" becomes "0912345678".
                    val phone = phoneString.replace("\\D+".toRegex(), "")
                    (fragment.activity as? ActivityHost)?.let { host ->
                        host.getActivity()?.let { KeyboardUtils.hideKeyboard(it) }
                    }

                    (fragment.activity as? AppCompatActivity)?.let { activity ->
                        val fragmentManager = fragment.parentFragmentManager
                        // Both values come from the server-side VerifyData and are forwarded
                        // unchanged to the verify fragment.
                        val verifyCodeDuration: Int = verifyData.verifyCodeDuration
                        val verifyCodeResendInterval: Int = verifyData.verifyCodeResendInterval
                        val verifyPageTitle = fragment.getString(R.string.visit_bind_registry_cellphone_title)
                        // An existing fragment under the "VerifyFragment" tag is reused. This
                        // keeps repeated emissions from stacking verify screens.
                        var verifyFragment = fragmentManager.findFragmentByTag("VerifyFragment") as? VisitBindVerifyFragment
                        if (verifyFragment == null) {
                            verifyFragment = VisitBindVerifyFragment()
                            val args = Bundle()
                            args.putInt("VerifyTypeKey", 1)
                            args.putInt("verify_code_duration_key", verifyCodeDuration)
                            // The same duration fills both duration keys, and prepareAndShow below
                            // receives it twice in the same way.
                            args.putInt("verify_code_duration_num_key", verifyCodeDuration)
                            args.putInt("verify_code_resend_interval_key", verifyCodeResendInterval)
                            args.putString("country_code_key", country)
                            args.putString("cellphone_key", phone)
                            args.putString("password_key", null)
                            args.putString("verify_page_title_key", verifyPageTitle)
                            verifyFragment.arguments = args
                        } else {
                            // A reused fragment gets the fresh values through prepareAndShow
                            // instead of new arguments. Its existing arguments bundle stays as
                            // first set.
                            verifyFragment.prepareAndShow(verifyCodeDuration, verifyCodeDuration, verifyCodeResendInterval, country, phone, null, verifyPageTitle)
                        }
                        // The verify fragment is shown under the same tag used for the lookup
                        // above, which lets later emissions find it.
                        FragmentNavigator.show(activity, fragment, verifyFragment, "VerifyFragment")
                    }
                }
            }
        }
    }
}
