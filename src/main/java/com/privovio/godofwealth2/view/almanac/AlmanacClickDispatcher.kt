/*
 * Routes click events from many screens through one listener class: an instance pairs an owner
 * object with an integer kind, and onClick casts the owner to the screen type that kind names and
 * runs that screen's click logic. Most branches then choose further by the clicked view's id or
 * identity, so one kind can serve several buttons of the same screen. The handlers either change
 * state on the owner or its view model, open dialogs and activities, log analytics events, or
 * start network and sign-in work in Rx chains and coroutines. Long-running work is tied to the
 * owner's lifecycle, through view-model disposables, viewModelScope or the fragment view's
 * lifecycleScope.
 */
package com.privovio.godofwealth2.view.almanac

import android.app.DatePickerDialog
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import analytics2.BuyClickWindowEventNames
import analytics2.BuySuccessEventNames
import analytics2.HowToLightUpNormalEventNames
import analytics2.LogoutSuccessEventNames
import analytics2.ScoreEventNames
import event.ClickEvent
import com.privovio.godofwealth2.ListenerAdapter
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.CallbackAdapter
import com.privovio.godofwealth2.model.data.GodLamp
import com.privovio.godofwealth2.model.usecase.RxLambdaAdapter
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.respository.god.remote.GodRemoteMapper
import com.privovio.godofwealth2.view.almanac.calendar.DayDetailDialog
import com.privovio.godofwealth2.view.almanac.filter.FilterView
import com.privovio.godofwealth2.view.almanac.search.SearchActivity
import com.privovio.godofwealth2.view.blessingceremony.BlessingCeremonyActivity
import com.privovio.godofwealth2.view.blessingceremony.CeremonyStep
import com.privovio.godofwealth2.view.blessingceremony.incensestick.BCIncenseStickActivity
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.view.blessingceremony.seeksign.BCSeekSignActivity
import com.privovio.godofwealth2.view.blessingceremony.wish.BCWishActivity
import com.privovio.godofwealth2.view.blessingceremony.wish.BlessingWishDialog
import com.privovio.godofwealth2.view.lightup.edit.DatePickerListener
import com.privovio.godofwealth2.view.lightup.edit.DefaultStateSetter
import com.privovio.godofwealth2.view.lightup.edit.DialogClickListener
import com.privovio.godofwealth2.view.lightup.edit.ErrorHandler
import com.privovio.godofwealth2.view.lightup.edit.GodLampEditDialog
import com.privovio.godofwealth2.view.lightup.edit.LampResponseToModel
import com.privovio.godofwealth2.view.lightup.edit.LampResponseUnwrapper
import com.privovio.godofwealth2.view.lightup.edit.LampResultPublisher
import com.privovio.godofwealth2.view.setting.system.SystemActivity
import com.privovio.godofwealth2.view.setting.system.SystemViewModel
import com.privovio.godofwealth2.view.worship.flower.FlowerDialogFragment
import com.privovio.godofwealth2.view.worship.flower.PresentFlowerActivity
import com.privovio.godofwealth2.view.worship.taskboard.TaskBoardActivity
import com.privovio.loginlibrary.R as LoginR
import com.privovio.loginlibrary.util.LoginPreferences
import com.privovio.loginlibrary.util.LoginUiUtils
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.loginlibrary.view.login.LoginFragment
import com.privovio.loginlibrary.view.registery.RegistryAnonymousLoginAction
import com.privovio.loginlibrary.view.registery.RegistryCellphoneFragment
import com.privovio.loginlibrary.view.registery.RegistryEmailFragment
import com.privovio.loginlibrary.view.registery.RegistrySignInCompleteListener
import com.privovio.loginlibrary.view.registery.cellphone.GoogleSignInCoroutine
import com.privovio.loginlibrary.view.registery.cellphone.RegistryCellphoneViewModel
import com.privovio.loginlibrary.view.registery.cellphone.RequestVerifyCodeCoroutine
import com.privovio.loginlibrary.view.verifycode.VerifyCodeFragment
import com.privovio.loginlibrary.view.visitbind.registery.CellphoneRegisterFragment
import com.privovio.loginlibrary.view.web.WebFragment
import com.google.firebase.auth.FirebaseAuth
import app.ui.listener.DatePickerDialogFragment
import app.ui.click.ConfirmDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import util.KeyboardUtils
import kotlinx.coroutines.launch
import logging.AppLogger
import login.ApiAction
import login.ErrorType
import login.LoginPage
import login.LoginType
import app.model.EarthlyBranch
import tracking.LoginPageEvent
import app.profile.model.AgeGroup
import analytics.Analytics
import lampresult.LampEditEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Click listener shared by several screens; [kind] selects the handler that runs for [owner].
 */
class AlmanacClickDispatcher(
    val owner: Any,
    val kind: Int,
) : android.view.View.OnClickListener {

    /**
     * Dispatch has two levels: kind picks the branch and the owner's type, then v.id or v itself
     * picks the action, so one instance can be set on several views of one screen; an id that no
     * branch matches does nothing.
     */
    override public fun onClick(v: View) {
        // Each kind casts owner to one fixed type, so a kind paired with a different owner fails
        // with ClassCastException at the first cast. Any kind outside 0 to 13 does nothing.
        when (this.kind) {
            // Almanac screen: opens the day detail dialog, opens the date picker or opens search,
            // depending on which view was tapped.
            0 -> {
                val almanacFragment = this.owner as com.privovio.godofwealth2.view.almanac.AlmanacFragment

                when (v.id) {
                    // Nothing happens when no day detail has been loaded yet; the null check below
                    // covers that.
                    R.id.eventDetail -> {
                        try {
                            val almanacDisplayItem = almanacFragment.almanacViewModel.dayDetailLive.value
                            if (almanacDisplayItem != null) {
                                // Title is the "suit to do" label plus the lunar date; the body
                                // puts the appropriate events and the avoided events on two lines.
                                val string: String = almanacFragment.getString(R.string.suit_to_do) + " : " + almanacDisplayItem.lunarDateInChinese

                                val string2: String = almanacFragment.getString(R.string.suitForList) + ":" + almanacDisplayItem.appropriateOfEvents + "\n" + almanacFragment.getString(R.string.tabooList) + ":" + almanacDisplayItem.avoidOfEvents

                                // The cast and the parse both throw on bad input
                                // (ClassCastException, ParseException); both land in the catch
                                // below, which shows a toast instead of the dialog.
                                val dateFormat = almanacFragment.fullDateFormat as SimpleDateFormat
                                // parse can return null without throwing; the current time is used
                                // then, so the dialog always gets a non-null date.
                                val parse: Date = dateFormat.parse(almanacDisplayItem.solarDate) ?: Date()
                                val dayDetailDialog =
                                    DayDetailDialog(almanacFragment, string, string2, parse)
                                dayDetailDialog.show()
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            // The literal 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(v.context, R.string.error_calendar_event_detail, 0
                            ).show()
                        }
                    }
                    R.id.showNextMonthCalendarButton -> {
                        // The picker opens on the currently selected date, or on today when none
                        // is selected yet.
                        val value: Calendar =
                            almanacFragment.almanacViewModel.selectedDateLive.value ?: Calendar.getInstance()

                        val childFragmentManager: androidx.fragment.app.FragmentManager = almanacFragment.getChildFragmentManager()

                        // Duplicate-open guard: a picker already shown under the same tag, and not
                        // being removed, makes a repeated tap return early instead of stacking a
                        // second picker.
                        val findFragmentByTag: Fragment? = childFragmentManager.findFragmentByTag("o8.c")
                        if (findFragmentByTag != null && findFragmentByTag is DatePickerDialogFragment) {
                            val dialog: android.app.Dialog? = findFragmentByTag.getDialog()
                            if (dialog != null && dialog.isShowing() && !findFragmentByTag.isRemoving()) {
                                return
                            }
                        }

                        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the
                        // month passed here is Calendar's zero-based month.
                        val createArguments: android.os.Bundle =
                            DatePickerDialogFragment.ArgsFactory.createArguments(
                                GodLamp.Birthday(value.get(1), value.get(2), value.get(5)), true, false
                            )
                        val newInstance: DatePickerDialogFragment =
                            DatePickerDialogFragment::class.java.newInstance()
                        newInstance.setArguments(createArguments)
                        // The listener gets the fragment so the picked date can reach the almanac
                        // screen.
                        newInstance.onDateSetListener = (
                            com.privovio.godofwealth2.view.almanac.SelectedDateListener(almanacFragment)
                        )
                        // showNow commits the fragment transaction at once, so the tag lookup
                        // above finds this picker if the button is tapped again right away.
                        newInstance.showNow(childFragmentManager, "o8.c")
                    }
                    R.id.textSearchFortune -> {
                        UserLogger.dispatchEvent(HowToLightUpNormalEventNames(1))
                        val viewModel: com.privovio.godofwealth2.view.almanac.AlmanacViewModel =
                            almanacFragment.almanacViewModel
                        // The hint is hidden on screen and the flag is saved as false, so the hint
                        // stays off from now on.
                        viewModel.searchHintEvent.setValue(false)
                        val edit: android.content.SharedPreferences.Editor =
                            viewModel.preferences.prefs.edit()
                        edit.putBoolean("is_almanac_show_search_hint", false)
                        // apply writes the preference asynchronously; the activity below starts
                        // without waiting for the write.
                        edit.apply()
                        almanacFragment.startActivity(
                            android.content.Intent(v.context,
                                SearchActivity::class.java
                            )
                        )
                    }
                }
            }
            // Filter view: the tap clears the current choice, shows the toggle label (0 is
            // View.VISIBLE) and reports the cleared value through onChangeCallback.
            1 -> {
                val filterView = this.owner as FilterView
                filterView.checkedItem = ""
                filterView.filterToggleTextView.setVisibility(0)
                filterView.onChangeCallback(filterView.checkedItem)
            }
            // Blessing ceremony: the current step picks the next activity, and each launch logs
            // its own analytics event.
            2 -> {
                val blessingCeremonyActivity: BlessingCeremonyActivity =
                    this.owner as BlessingCeremonyActivity

                // FirstStep and SecondStep are compared with ==, ThirdStep is matched with is; any
                // other value, null included, only reaches the debug log.
                val currentStep = blessingCeremonyActivity.viewModel.step.value

                if (currentStep == CeremonyStep.FirstStep) {
                    // All three steps use the same request code 888, so the activity's result
                    // handler tells them apart by other means than the code.
                    blessingCeremonyActivity.startActivityForResult(
                        android.content.Intent(blessingCeremonyActivity,
                            BCIncenseStickActivity::class.java,
                        ), 888)
                    UserLogger.dispatchEvent(LogoutSuccessEventNames(1))
                } else if (currentStep == CeremonyStep.SecondStep) {
                    blessingCeremonyActivity.startActivityForResult(
                        android.content.Intent(blessingCeremonyActivity,
                            BCWishActivity::class.java,)
                        , 888)
                    UserLogger.dispatchEvent(BuySuccessEventNames(2))
                } else if (currentStep is CeremonyStep.ThirdStep) {
                    blessingCeremonyActivity.startActivityForResult(
                        android.content.Intent(blessingCeremonyActivity,
                            BCSeekSignActivity::class.java
                        ), 888
                    )
                    UserLogger.dispatchEvent(BuyClickWindowEventNames(2))
                } else {
                    AppLogger.d("Blessing Ceremony Current Step : " + blessingCeremonyActivity.viewModel.step.value)
                }
            }
            // Wish dialog: the clicked view picks which preset wish text is put into the content
            // field, overwriting what was typed.
            3 -> {
                val blessingWishDialog = this.owner as BlessingWishDialog
                // binding!! throws if the dialog's view is already destroyed.
                val dialogBlessingWishBinding = blessingWishDialog.binding!!
                // Views are matched by identity, not by id.
                if (v == dialogBlessingWishBinding.helperText) {
                    dialogBlessingWishBinding.contentEditText.setText(blessingWishDialog.getString(R.string.recommend_wish, ""))
                } else if (v == dialogBlessingWishBinding.titleText) {
                    dialogBlessingWishBinding.contentEditText.setText(blessingWishDialog.getString(R.string.piranayaguan, ""))
                } else if (v == dialogBlessingWishBinding.errorText) {
                    dialogBlessingWishBinding.contentEditText.setText(blessingWishDialog.getString(R.string.wucaiminghua, ""))
                } else {
                    // Any clicked view other than the three named above gets this fourth preset.
                    dialogBlessingWishBinding.contentEditText.setText(blessingWishDialog.getString(R.string.jjianxingshun, ""))
                }
            }
            // Lamp edit dialog: picks the birthday, closes, saves, or chooses the lunar hour, by
            // the id of the tapped view.
            4 -> {
                val dialog = this.owner as GodLampEditDialog
                when (v.id) {
                    R.id.birthDayTextView -> {
                        val instance2 = Calendar.getInstance()
                        // The picker opens on today's date, and DatePickerListener receives the
                        // date the user picks.
                        val datePickerDialog: DatePickerDialog = android.app.DatePickerDialog(dialog.requireContext(
                        ), 2132017469,
                            DatePickerListener(dialog), instance2.get(1), instance2.get(2), instance2.get(5))
                        datePickerDialog.show()
                    }
                    R.id.cancel_button -> dialog.dismiss()
                    // Save runs the checks in a fixed order and reports only the first one that
                    // fails through resultSource; the request is sent only when all of them pass.
                    R.id.saveButton -> {
                        val editViewModel = dialog.editViewModel
                        val lamp = editViewModel.lamp
                        // Empty name is checked first, then a birthday with any field still at -1,
                        // then an unknown time, then the location, which needs city, area and
                        // address all non-empty.
                        val isEmpty: Boolean = lamp.name.length == 0
                        val singleLiveEvent = editViewModel.resultSource
                        val isValid: Boolean
                        if (isEmpty) {
                            singleLiveEvent.setValue(LampEditEvent.EmptyName)
                            isValid = false
                        } else if (lamp.birthday.year == -1 || lamp.birthday.month == -1 || lamp.birthday.day == -1) {
                            singleLiveEvent.setValue(LampEditEvent.InvalidBirthday)
                            isValid = false
                        } else if (lamp.time.isUnknown()) {
                            singleLiveEvent.setValue(LampEditEvent.UnknownTime)
                            isValid = false
                        } else if (lamp.city.length != 0 && lamp.area.length != 0 && lamp.address.length != 0) {
                            isValid = true
                        } else {
                            singleLiveEvent.setValue(LampEditEvent.MissingLocation)
                            isValid = false
                        }
                        if (isValid) {
                            val birthday: GodLamp.Birthday = lamp.birthday
                            val year2: Int = birthday.year
                            // Age is the difference of calendar years only, with no month or day
                            // taken into account; a difference of 24 falls in 18 to 24 and gives
                            // EIGHTEEN.
                            val year: Int = Calendar.getInstance().get(1)
                            val ageGroup: AgeGroup
                            // Each bracket is half-open; a difference of 65 or more, or a negative
                            // one when the birth year lies after the current year, gives OTHERS.
                            if (0 <= year - year2 && year - year2 < 18) {
                                ageGroup = AgeGroup.ZERO
                            } else if (year - year2 >= 18 && year - year2 < 25) {
                                ageGroup = AgeGroup.EIGHTEEN
                            } else if (year - year2 >= 25 && year - year2 < 35) {
                                ageGroup = AgeGroup.TWENTY_FIVE
                            } else if (year - year2 >= 35 && year - year2 < 45) {
                                ageGroup = AgeGroup.THIRTY_FIVE
                            } else if (year - year2 >= 45 && year - year2 < 55) {
                                ageGroup = AgeGroup.FORTY_FIVE
                            } else if (year - year2 >= 55 && year - year2 < 65) {
                                ageGroup = AgeGroup.FIFTY_FIVE
                            } else {
                                ageGroup = AgeGroup.OTHERS
                            }
                            // firebaseLogger.value reads the lazy logger, so the first save
                            // creates it; the age group and the city are set as user properties
                            // before the request starts.
                            UserLogger.firebaseLogger.value.setUserProperty(
                                ageGroup.userProperty.key as String, ageGroup.value
                            )
                            UserLogger.firebaseLogger.value.setUserProperty("縣市", lamp.city)
                            // The birthday is formatted with "-" as separator; the network call
                            // runs on the io scheduler, is unwrapped and mapped to the model
                            // there, and its result is then handed to the main thread for the
                            // success and error handlers.
                            val disposable = editViewModel.repository.requestGodLamp(
                                lamp.name, GodLamp.BirthdayFormatter.formatBirthday(
                                    lamp.birthday, "-",
                                )
                                ,
                                lamp.time.hour, lamp.time.minute,
                                lamp.city, lamp.area, lamp.address
                            ).subscribeOn(Schedulers.io())
                                .map(
                                    RxLambdaAdapter(
                                        4,
                                        LampResponseUnwrapper as (Any?) -> Any?
                                    )
                                )
                                .map(
                                    GodRemoteMapper(
                                        3,
                                        LampResponseToModel(editViewModel) as (Any?) -> Any?
                                    )
                                )
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(
                                    GodRemoteMapper(
                                        6,
                                        DefaultStateSetter(editViewModel) as (Any?) -> Any?
                                    )
                                )
                                .doFinally {
                                    // Runs after success, error or disposal, so the view state is
                                    // always reset to Empty when the request ends.
                                    editViewModel.state.value = ViewState.Empty
                                }
                                .subscribe(
                                    ListenerAdapter(
                                        6,
                                        LampResultPublisher(
                                            editViewModel
                                        ) as (Any?) -> Any?
                                    ), CallbackAdapter(7,
                                        ErrorHandler(
                                            editViewModel
                                        )
                                    )
                                )
                            // Added to the view model's disposables so clearing them cancels a
                            // request still in flight.
                            editViewModel.disposables.add(disposable)
                        }
                    }
                    // Nothing opens until timeData has a value and the dialog is still attached to
                    // a context.
                    R.id.lunarTimeTextView -> {
                        val value2 = dialog.editViewModel.timeData.value
                        if (value2 != null) {
                            val context = dialog.getContext()
                            if (context != null) {
                                // An unknown time maps through hour 23 to pick which lunar hour is
                                // preselected; a known time uses its own hour.
                                val fromHour = EarthlyBranch.fromHour(
                                    if (value2.isUnknown()) 23 else value2.hour)
                                val builder = AlertDialog.Builder(context)
                                // The single-choice list is preselected at fromHour.position, and
                                // DialogClickListener with 0 handles the user's choice.
                                builder.setSingleChoiceItems(R.array.lunar_hours,
                                    fromHour.position, DialogClickListener(dialog, 0))
                                // The shown dialog is stored on the edit dialog so it stays
                                // reachable after this click returns.
                                dialog.alertDialog = builder.show()
                            }
                        }
                    }
                }
            }
            // System settings: the sound effect setting follows the switch.
            5 -> {
                val activity = this.owner as SystemActivity

                val viewModel2: SystemViewModel = activity.viewModel
                // For a compound button the state has already toggled when onClick runs, so this
                // reads the new value.
                val checked = activity.binding.online.isChecked()
                viewModel2.setSoundEffectEnable(checked)
            }
            // Confirm dialog: runs the confirm callback when one is set; this branch itself does
            // not dismiss the dialog.
            6 -> {
                val actionDialog = this.owner as ConfirmDialogFragment
                val onConfirm = actionDialog.onConfirm
                if (onConfirm != null) {
                    onConfirm.invoke()
                }
            }
            // Flower dialog: runs the cancel callback when one is set, then dismisses either way.
            7 -> {
                val flowerDialogFragment: FlowerDialogFragment =
                    this.owner as FlowerDialogFragment
                val onCancel = flowerDialogFragment.onCancel
                if (onCancel != null) {
                    onCancel.invoke()
                }
                // Dismiss runs after the callback, so the callback still sees a live dialog.
                flowerDialogFragment.dismiss()
            }
            // Task board: logs the event, then opens the flower screen through the registered
            // launcher, so its result comes back to the task board's launcher callback.
            8 -> {
                val taskBoardActivity: TaskBoardActivity =
                    this.owner as TaskBoardActivity
                UserLogger.dispatchEvent(ScoreEventNames(4))
                taskBoardActivity.presentFlowerLauncher.launch(
                    android.content.Intent(taskBoardActivity,
                        PresentFlowerActivity::class.java)
                )
            }
            // Login screen "forgot password": tracks two events, tells the login result listener,
            // then switches to the forgot-password page.
            9 -> {
                val loginFragment = this.owner as LoginFragment
                Analytics.track(ClickEvent("ClickForgetPassword"))
                Analytics.track(LoginPageEvent("點擊忘記密碼"))
                val loginActivity = loginFragment.loginActivity
                if (loginActivity != null) {
                    // Each link of the chain may be null; any null one skips the notification but
                    // not the page switch below.
                    loginActivity.loginModule?.loginFlowManager?.loginResultListener?.onLoginAccountLocked()
                }
                val loginActivity2 = loginFragment.loginActivity
                if (loginActivity2 != null) {
                    LoginLibraryMainActivity.showFragment(loginActivity2, loginFragment, LoginPage.FORGOTPASSWORD)
                }
            }
            // Cellphone registration: handles the privacy link, the next-step button, and the
            // Facebook, Google and guest sign-in buttons by view id.
            10 -> {
                val registryCellphoneFragment = this.owner as RegistryCellphoneFragment

                val viewModelLazy = registryCellphoneFragment.viewModel
                val id2: Int = v.id
                // The privacy policy opens in a WebFragment under the tag "WebFragment", using the
                // URL and title from the login library's strings.
                if (id2 == LoginR.id.privacy_license_text_textView) {
                    val loginActivity3 = registryCellphoneFragment.loginActivity
                    if (loginActivity3 != null) {
                        LoginLibraryMainActivity.showFragmentWithTag(loginActivity3, registryCellphoneFragment,
                            WebFragment.newInstance(registryCellphoneFragment.getString(LoginR.string.loginlibrary_privacy_policy_url),
                                registryCellphoneFragment.getString(LoginR.string.loginlibrary_privacy_web_page_title)
                            ), "WebFragment")
                    }
                } else {
                    val next_step_button: Int = LoginR.id.next_step_button
                    // Next step first clears any earlier error look (hidden label, normal
                    // background, normal text style), then validates the number.
                    if (id2 == next_step_button) {
                        var binding = registryCellphoneFragment.binding!!
                        binding.labelThree.setVisibility(View.GONE)
                        // The normal background is tinted with the register style's background
                        // color, or android.R.color.white when no style is set.
                        val drawable = LoginUiUtils.createTintedBackground(registryCellphoneFragment.requireContext(),
                            LoginR.drawable.shape_edittext_normal_background,
                            registryCellphoneFragment.loginActivity?.registerStyle?.backgroundColor
                                ?: android.R.color.white
                        )
                        binding = registryCellphoneFragment.binding!!
                        binding.inputEdit.setBackground(drawable)
                        binding = registryCellphoneFragment.binding!!
                        registryCellphoneFragment.applyEditTextStyle(binding.inputEdit)
                        binding = registryCellphoneFragment.binding!!
                        // The number is checked as typed; only when valid are the digits
                        // extracted.
                        if (LoginUiUtils.run { binding.inputEdit.text.toString().isValidPhone() }) {
                            binding = registryCellphoneFragment.binding!!
                            // Every run of non-digits is removed, so "0912-345 678" becomes
                            // "0912345678" before the code request.
                            val replace: String = Regex("\\D+").replace(binding.inputEdit.text.toString(), "")
                            val value3: RegistryCellphoneViewModel = viewModelLazy
                            // The request runs in viewModelScope, so it keeps running across view
                            // recreation and is cancelled only when the view model is cleared.
                            value3.viewModelScope.launch { RequestVerifyCodeCoroutine(value3, replace)() }
                        } else {
                            binding = registryCellphoneFragment.binding!!
                            // Invalid number: the error label is shown again and the field's
                            // background gets the error look.
                            binding.labelThree.setVisibility(0)
                            val drawable2 = registryCellphoneFragment.binding!!.inputEdit.getBackground()
                            // mutate keeps the color change from reaching other views that share
                            // the same drawable state; a background that isn't a GradientDrawable
                            // gets no error styling.
                            val mutate = drawable2?.mutate() as? GradientDrawable
                            if (mutate != null) {
                                mutate.setColor(
                                    ContextCompat.getColor(registryCellphoneFragment.requireContext(),
                                        registryCellphoneFragment.loginActivity?.registerStyle?.backgroundColor ?: android.R.color.white
                                    )
                                )
                                // The border width comes from a dimension resource, cut to whole
                                // pixels by toInt, and the border color falls back to the
                                // library's error color when the style gives none.
                                mutate.setStroke(registryCellphoneFragment.getResources().getDimension(LoginR.dimen.loginlibrary_editText_error_border_width).toInt(),
                                    ContextCompat.getColor(registryCellphoneFragment.requireContext(),
                                        registryCellphoneFragment.loginActivity?.registerStyle?.errorBorderColor
                                            ?: LoginR.color.loginlibrary_editText_error_color
                                    )
                                )
                            }
                        }
                    } else {
                        val fb_sign_in_constraintLayout: Int = LoginR.id.fb_sign_in_constraintLayout
                        val default = ApiAction.DEFAULT

                        val registerPolicyNotConfirm = ErrorType.PRIVACY_NOT_CONFIRM
                        // Facebook, Google and guest sign-in all require the agreement checkbox;
                        // when it is unchecked each path reports PRIVACY_NOT_CONFIRM with the
                        // DEFAULT action instead.
                        if (id2 == fb_sign_in_constraintLayout) {
                            val isChecked = registryCellphoneFragment.binding!!.agreeCheckBox.isChecked()
                            if (isChecked) {
                                Analytics.track(ClickEvent("ClickFacebookRegister"))
                                Analytics.track(LoginPageEvent("註冊頁點擊FB註冊"))
                                registryCellphoneFragment.registerCallback()
                                // The status on the result holder is set before login starts: 3 on
                                // this Facebook path and 4 on the Google path below.
                                registryCellphoneFragment.loginActivity?.loginModule?.loginResultHolder?.status = 3
                                registryCellphoneFragment.setLoginStatus(LoginType.FACEBOOK_REGISTER)
                                val viewLifecycleOwner = registryCellphoneFragment.getViewLifecycleOwner()
                                // fbLogin runs in the fragment view's lifecycleScope, so it is
                                // cancelled when the view is destroyed.
                                viewLifecycleOwner.lifecycleScope.launch {
                                    registryCellphoneFragment.loginActivity?.loginModule?.fbLogin() }
                            } else {
                                registryCellphoneFragment.showVerifyCodeResult(registerPolicyNotConfirm, default)
                            }
                        } else if (id2 == LoginR.id.google_sign_in_constraintLayout) {
                            val binding = registryCellphoneFragment.binding!!
                            val agreeCheckBox = binding.agreeCheckBox
                            if (agreeCheckBox.isChecked()) {
                                Analytics.track(ClickEvent("ClickGoogleRegister"))
                                registryCellphoneFragment.registerCallback()
                                registryCellphoneFragment.loginActivity?.loginModule?.loginResultHolder?.status = 4
                                registryCellphoneFragment.setLoginStatus(LoginType.GOOGLE_REGISTER)
                                val value2: RegistryCellphoneViewModel = viewModelLazy
                                // Unlike Facebook, Google sign-in runs in viewModelScope.
                                value2.viewModelScope.launch { GoogleSignInCoroutine(value2, registryCellphoneFragment)() }
                            } else {
                                registryCellphoneFragment.showVerifyCodeResult(registerPolicyNotConfirm, default)
                            }
                        } else if (id2 == LoginR.id.guest_button) {
                            // Guest entry: uses the guest credentials stored in preferences, or
                            // creates an anonymous account when none are stored.
                            val binding = registryCellphoneFragment.binding!!
                            val agreeCheckBox2 = binding.agreeCheckBox
                            if (agreeCheckBox2.isChecked()) {
                                Analytics.track(ClickEvent("REG_VisitorEntrance_click"))
                                registryCellphoneFragment.registerCallback()
                                val loginPreferences2 = LoginPreferences.Companion.getInstance(registryCellphoneFragment.requireContext())
                                // Both reads default to an empty string when nothing is stored.
                                val string: String = loginPreferences2.getPrefs().getString("loginLibrary_guest_account", "")!!
                                val string2: String = loginPreferences2.getPrefs().getString("loginLibrary_guest_password", "")!!
                                // No stored guest account yet: sign in anonymously first
                                if (string.isBlank() && string2.isBlank()) {
                                    // Loading is hidden before the anonymous sign-in starts; the
                                    // completion listener receives the auth instance and the
                                    // preferences along with the fragment.
                                    registryCellphoneFragment.hideLoading()
                                    val instance = FirebaseAuth.getInstance()
                                    instance.signInAnonymously().addOnCompleteListener(
                                        RegistrySignInCompleteListener(registryCellphoneFragment, instance, loginPreferences2))
                                } else {
                                    // Taken whenever at least one stored value is non-blank, so a
                                    // pair with only one blank value is still passed to the
                                    // anonymous login action.
                                    val viewLifecycleOwner = registryCellphoneFragment.getViewLifecycleOwner()
                                    viewLifecycleOwner.lifecycleScope.launch {
                                        RegistryAnonymousLoginAction(registryCellphoneFragment, string, string2)() }
                                }
                            } else {
                                registryCellphoneFragment.showVerifyCodeResult(registerPolicyNotConfirm, default)
                            }
                        }
                    }
                }
            }
            // Email registration: the tap only hides the soft keyboard; requireActivity throws if
            // the fragment is detached.
            11 -> {
                val registryEmailFragment = this.owner as RegistryEmailFragment
                val requireActivity = registryEmailFragment.requireActivity()
                KeyboardUtils.hideKeyboard(requireActivity)
            }
            // Verify-code screen: the tap submits the entered code.
            12 -> {
                val verifyCodeFragment = this.owner as VerifyCodeFragment
                verifyCodeFragment.submitVerifyCode()
            }
            // Cellphone binding registration: the tap clears focus in the host activity.
            13 -> {
                val cellphoneRegisterFragment = this.owner as CellphoneRegisterFragment
                val activity2 = cellphoneRegisterFragment.getActivity()
                if (activity2 != null) {
                    // Whichever view has focus loses it; nothing happens when the fragment has no
                    // activity or no view is focused.
                    activity2.currentFocus?.clearFocus()
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
                    CoroutineResultUtils.clearFocus(activity2)
                }
            }
            else -> {
                val anchoredPopup = this.owner as AnchoredPopup
                // The anchor may already be gone. Then the scroll listener removal is skipped and
                // the popup is still dismissed.
                val anchor: View? = anchoredPopup.getAnchorRef().get()
                if (anchor != null) {
                    val viewTreeObserver: android.view.ViewTreeObserver? = anchor.getViewTreeObserver()
                    if (viewTreeObserver != null) {
                        // The scroll listener is removed before dismissing, so it no longer fires
                        // for this popup.
                        viewTreeObserver.removeOnScrollChangedListener(anchoredPopup.getScrollListener())
                    }
                }
                val popupWindow = anchoredPopup.getPopupWindow()
                if (popupWindow != null) {
                    popupWindow.dismiss()
*/
                }
            }
        }
    }
}
