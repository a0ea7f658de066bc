/*
 * Routes change notifications to screen-specific UI updates. A single Observer is built with a
 * target object and an integer index, and onChanged picks a branch by that index. Each branch
 * casts the target and the emitted value to the types it expects without checking them. So the
 * index, the target type and the value type must match wherever the observer is registered, or the
 * first emission throws a cast exception. Any index other than 0 to 15 falls into the last branch,
 * which treats the target as a CellphoneRegisterFragment. Branches update views, start activities,
 * replace fragments or dispatch analytics events.
 */
package com.privovio.godofwealth2.view.almanac

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.model.data.divinationblock.BlockResult
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.almanac.search.AlmanacGroupFragment
import com.privovio.godofwealth2.view.blessingceremony.seeksign.BCSeekSignFragment
import com.privovio.godofwealth2.view.fortune.FortuneFragment
import com.privovio.godofwealth2.view.fortune.LoginAlertBuilder
import com.privovio.godofwealth2.view.fortune.daily.DailyFortuneFragment
import com.privovio.godofwealth2.view.lightup.LightUpFragment
import com.privovio.godofwealth2.view.lightup.edit.GodLampEditDialog
import com.privovio.godofwealth2.view.lightup.edit.showCityPicker
import com.privovio.godofwealth2.view.setting.account.AccountActivity
import com.privovio.godofwealth2.view.setting.root.Page
import com.privovio.godofwealth2.view.setting.system.SystemActivity
import com.privovio.godofwealth2.view.worship.divinationblock.DivinationBlockActivity
import com.privovio.godofwealth2.view.worship.flower.FlowerDialogFragment
import com.privovio.godofwealth2.view.worship.flower.FlowerStatus
import com.privovio.godofwealth2.view.worship.lottery.LotteryActivity
import com.privovio.godofwealth2.view.worship.lottery.LotteryButtonsFragment
import com.privovio.godofwealth2.view.worship.lottery.blessingresult.BlessingResultFragment
import com.privovio.godofwealth2.view.worship.lottery.numberselection.NumberSelectionFragment
import com.privovio.godofwealth2.view.worship.seeksign.explain.SeekSignExplainActivity
import com.privovio.godofwealth2.view.worship.wish.edit.WishEditFragment
import com.privovio.loginlibrary.R as LoginR
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.loginlibrary.view.password.CellphonePasswordFragment
import com.privovio.loginlibrary.view.verifycode.VerifyCodeFragment
import com.privovio.loginlibrary.view.visitbind.registery.CellphoneRegisterFragment
import state.UiState
import check.CheckKind
import check.CheckStatus
import org.jetbrains.anko.alert
import app.explain.model.ExplainPoemAuth
import util.KeyboardUtils
import kotlinx.coroutines.launch
import loading.dismissLoading
import login.ApiAction
import login.ErrorType
import loginui.LoginDialogFragment
import lottery.SendEvent
import app.net.errors.ServerException
import register.RegisterEvent
import app.result2.Result
import analytics2.ToggleState
import analytics.AnalyticsEvent
import analytics.Analytics
import app.ui.helper.dismissContentDialog
import app.ui.helper.showContentDialog
import app.ui.helper.showMessageToast
import verify.InputEvent

/**
 * Observer shared by several screens; [index] selects which handler runs for [target].
 */
class AlmanacChangeObserver(
  val target: Any,
  val index: Int
) : Observer<Any?> {
  /**
   * The casts are unchecked, so a null value reaching a branch that casts to a non-null type
   * throws. The List casts also cannot verify the element type at runtime.
   */
  override fun onChanged(it: Any?) {
    when (index) {
      0 -> {
        val binding = (target as AlmanacFragment).binding
        (it as List<String>).apply {
          // binding!! throws if the fragment's binding has been cleared. The spread passes the
          // list elements as varargs in list order, so an empty list calls setupItems with no
          // items.
          binding!!.filterView.setupItems(*toTypedArray())
        }
      }

      1 -> {
        val binding = (target as AlmanacGroupFragment).binding
        // This cast accepts null: the label is hidden for null or "" and shown for any other text.
        binding.label.isGone = (it as String?).isNullOrEmpty()
      }

      2 -> {
        val fragment = target as BCSeekSignFragment
        (it as ExplainPoemAuth).let { poem ->
          val intent = Intent(fragment.requireActivity(), SeekSignExplainActivity::class.java)
          // The poem's number travels under the key "number" for the explain screen to read.
          intent.putExtra("number", poem.number)
          // The result comes back to this fragment's onActivityResult tagged with request code
          // 883.
          fragment.startActivityForResult(intent, 883)
        }
      }

      3 -> {
        val fortuneFragment = target as FortuneFragment
        it.let {
          val page = it as Page
          when (page) {
            Page.Login -> {
              // Only Page.Login reacts. The alert appears only when isLoggedIn currently holds
              // true; a false or unset value shows nothing.
              fortuneFragment.wishViewModel.isLoggedIn.value?.let {
                if (it == true) {
                  val dialogBuilder = LoginAlertBuilder(fortuneFragment)
                  fortuneFragment.requireActivity().alert(
                    2131951856,
                    null,
                    dialogBuilder
                  ).show()
                }
              }
            }
            else -> {}
          }
        }
      }

      4 -> {
        val fragment = target as DailyFortuneFragment
        // The emitted value is never read, so any emission, including null, shows the network
        // error toast.
        Toast.makeText(fragment.requireActivity(), R.string.network_error, Toast.LENGTH_SHORT).show()
      }

      5 -> {
        val fragment = target as LightUpFragment
        // Idle shows the content dialog, Empty dismisses it, and every other ViewState leaves it
        // as it is.
        when (it as ViewState) {
          ViewState.Idle -> fragment.showContentDialog()
          ViewState.Empty -> fragment.dismissContentDialog()
          else -> {}
        }
      }

      6 -> {
        val view = target as GodLampEditDialog
        val cities = it as List<String>
        // The listener is an inner class of the dialog and receives the same list that is handed
        // to the picker.
        val listener = view.CityPickerListener(cities)
        showCityPicker(view.requireActivity(), cities, listener)
      }

      7 -> {
        val activity = target as AccountActivity
        activity.let { a ->
          when (it as UiState) {
            UiState.NickNameSaved -> {
              Toast.makeText(
                a, activity.getString(R.string.setting_nickname_success), Toast.LENGTH_SHORT
              ).show()
            }

            UiState.HeadImageSaved -> {
              Toast.makeText(
                a, activity.getString(R.string.setting_head_image_success), Toast.LENGTH_SHORT
              ).show()
            }

            // Both failure states share one generic network error toast.
            UiState.NickNameFailed, UiState.HeadImageFailed -> {
              Toast.makeText(
                a, a.getString(R.string.network_error), Toast.LENGTH_SHORT
              ).show()
            }

            UiState.Idle -> {
              // Idle ends the activity and reports RESULT_OK to whoever started it.
              a.setResult(Activity.RESULT_OK)
              a.finish()
            }

            UiState.Modified -> {
              a.binding.title.isSelected = true
            }
          }
        }
      }

      8 -> {
        val activity = target as SystemActivity
        (it as Boolean).let { checked ->
          activity.binding.online.isChecked = checked
          UserLogger.dispatchEvent(
            AnalyticsEvent(1).apply {
              addParamProvider(if (checked) ToggleState.ON else ToggleState.OFF)
            }
          )
        }
      }

      9 -> {
        val activity = target as DivinationBlockActivity
        it.let {
          val blockResult = it as BlockResult
          // The view is made visible and given the animation for the result's type before the
          // coroutine is launched. The coroutine runs in lifecycleScope, so it is cancelled when
          // the activity is destroyed.
          activity.binding.animationView.run {
            isVisible = true
            setAnimation(blockResult.type.resource)
            activity.lifecycleScope.launch(
              block = DivinationBlockActivity.AnimationStartCoroutine(activity)
            )
          }
        }
      }

      10 -> {
        val a = target as FlowerDialogFragment
        it.let {
          val status = it as FlowerStatus?
          if (status != FlowerStatus.NotPresented && status != null) {
            a.binding!!.confirmButton.text = "先不換，要換的時候通知我"
            when (status) {
              FlowerStatus.Cause -> {
                // Clickability is only ever switched off here; nothing in this branch sets it back
                // to true.
                a.binding!!.optionOne.isClickable = false
              }
              FlowerStatus.Smoothly -> {
                a.binding!!.optionTwo.isClickable = false
              }
              FlowerStatus.Wealth -> {
                a.binding!!.optionThree.isClickable = false
              }
              else -> {}
            }
          } else {
            a.binding!!.confirmButton.text = "放棄獻花機會"
          }
        }
      }

      11 -> {
        val lrb = target as LotteryActivity
        (it as Boolean).let { isEmptySet ->
          if (isEmptySet) {
            lrb.supportFragmentManager.beginTransaction().replace(
              R.id.container, LotteryButtonsFragment().apply { arguments = null }
            ).commit()
          } else {
            lrb.supportFragmentManager.beginTransaction().replace(
              R.id.container, BlessingResultFragment().apply { arguments = null }
            ).commit()
          }
        }
      }

      12 -> {
        val fragment = target as NumberSelectionFragment
        (it as Boolean).let { isReachLimit ->
          if (isReachLimit) {
            fragment.binding!!.action.apply {
              isEnabled = true
              setBackgroundResource(2131100606)
              text = fragment.getString(2131951687)

              // The FIRST_SEND event is sent on every true emission, not only the first.
              UserLogger.dispatchEvent(
                SendEvent().apply { addParamProvider(SendEvent.SendType.FIRST_SEND) }
              )
            }
          }
        }
      }

      13 -> {
        val activity = target as SeekSignExplainActivity
        val content = it as String
        // lines() splits on any line break. For "a\nb\nc" the title becomes "a" and the subtitle
        // "c", and the middle line is not shown. A single line fills both views with the same
        // text, and "" leaves both empty.
        val qs = content.lines()
        activity.binding.sectionFive.titleText.text = qs.firstOrNull().orEmpty()
        activity.binding.sectionFive.subtitleText.text = qs.lastOrNull().orEmpty()
      }

      14 -> {
        val fragment = target as WishEditFragment
        val success = it as Boolean
        // A false result shows no message at all.
        if (success) {
          fragment.showMessageToast("願望發佈成功")
        }
      }

      15 -> {
        val fragment = target as VerifyCodeFragment
        when (val event = it as Result) {
          is Result.Success -> fragment.run {
            // The custom style is tracked first. An email or phone check result is then tracked
            // only for Valid or Invalid, and an Invalid phone also records a RegisterEvent.
            viewModel.customStyle?.let {
              Analytics.track(it)
              when {
                it.kind == CheckKind.Email -> {
                  when (it.status) {
                    CheckStatus.Valid -> Analytics.track(InputEvent("EmailChecked", CheckStatus.Valid))
                    CheckStatus.Invalid -> Analytics.track(InputEvent("EmailChecked", CheckStatus.Invalid))
                    else -> {}
                  }
                }

                it.kind == CheckKind.Phone -> {
                  when (it.status) {
                    CheckStatus.Valid -> Analytics.track(InputEvent("PhoneNumberChecked", CheckStatus.Valid))
                    CheckStatus.Invalid -> {
                      Analytics.track(InputEvent("PhoneNumberChecked", CheckStatus.Invalid))
                      Analytics.track(RegisterEvent())
                    }
                    else -> {}
                  }
                }
              }
            }

            loginActivity?.loginModule?.loginResultHolder?.listener?.onRegisterFailed()
            keepBackPressHandler = true
            // Everything from here on runs only while the fragment is attached to an activity.
            activity?.run {
              KeyboardUtils.hideKeyboard(this)
              if (!keepBackPressHandler) {
                loginActivity?.backPressHandler = null
              }
              // The password screen receives the result's bundle plus this fragment's qualifier
              // and page title under fixed argument keys.
              val passwordFragment = CellphonePasswordFragment().apply {
                arguments = bundleOf(
                  "argument_bundle" to event.bundle,
                  "argument_qualifier_param" to fragment.qualifier,
                  "argument_page_title" to fragment.pageTitle
                )
              }

              // The fragment is swapped in under this tag only when loginActivity is non-null;
              // otherwise nothing navigates.
              loginActivity?.run {
                LoginLibraryMainActivity.replaceFragment(
                  this, passwordFragment, "RegistryCellphonePasswordFragment"
                )
              }
            }
          }
          is Result.Failure -> event.throwable.run {
            // A ServerException shows its own message in a dialog whose confirm button only
            // dismisses it. Any other throwable goes to the generic server error display.
            if (this is ServerException) {
              AlertDialog.Builder(fragment.requireContext())
                .setMessage(message)
                .setPositiveButton(LoginR.string.common_dialog_confirm) { dialog, which ->
                  dialog.dismiss()
                }
                .show()
            } else {
              fragment.showError(ErrorType.SERVER_ERROR, ApiAction.DEFAULT)
            }
          }
          else -> {}
        }
      }

      else -> {
        val registerFragment = target as CellphoneRegisterFragment
        // A null error type is ignored. Otherwise loading is dismissed if the fragment still has
        // an activity, and the error dialog is shown through the parent fragment manager.
        when (val errorType = it as ErrorType?) {
          null -> {}
          else -> {
            registerFragment.activity?.let {
              it.dismissLoading()
            }
            // The register fragment itself is handed to the factory along with the error type and
            // the default action.
            LoginDialogFragment.DialogFactory.newInstance(
              errorType,
              false,
              ApiAction.DEFAULT,
              registerFragment
            ).showError(registerFragment.parentFragmentManager)
          }
        }
      }
    }
  }
}
