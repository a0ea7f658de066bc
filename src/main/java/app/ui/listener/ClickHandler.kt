/*
 * One click listener class serves many screens: each instance pairs a screen object with an
 * integer kind, and onClick uses the kind to pick a branch that casts the object to one screen
 * type and acts on it. Each branch acts on that screen in one step: it dismisses a dialog,
 * finishes an activity, starts a coroutine, shows a date picker, opens a link or email, logs an
 * event, or passes typed text to a view model. The kind and target are fixed when the handler is
 * built, so each view's listener always runs the same branch. Kind 5 also reads the clicked view's
 * id, so one handler can serve every row of the about screen.
 */
package app.ui.listener

import android.app.DatePickerDialog
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import mail.EmailHelper
import util.launchActivity
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.FirstUseDialog
import com.privovio.godofwealth2.view.almanac.search.AlmanacGroupFragment
import com.privovio.godofwealth2.view.almanac.search.AlmanacSearchCoroutine
import com.privovio.godofwealth2.view.blessingceremony.incensestick.BCIncenseStickActivity
import com.privovio.godofwealth2.view.blessingceremony.incensestick.BurnerStateReporter
import com.privovio.godofwealth2.view.fortune.FortuneDateSetListener
import com.privovio.godofwealth2.view.fortune.FortuneFragment
import com.privovio.godofwealth2.view.notification.NotificationActivity
import com.privovio.godofwealth2.view.setting.about.AboutUsActivity
import com.privovio.godofwealth2.view.setting.about.god.AboutGodActivity
import com.privovio.godofwealth2.view.worship.incensestick.FeverDialogFragment
import com.privovio.godofwealth2.view.worship.wish.cardcontent.WishCardActionDialog
import com.privovio.godofwealth2.view.worship.wish.edit.WishEditFragment
import com.privovio.godofwealth2.view.worship.wish.edit.WishEditFragment.ClearAlertConfig
import com.privovio.godofwealth2.view.worship.wish.edit.WishEditFragment.ExitAlertConfig
import com.privovio.loginlibrary.R as LoginLibraryR
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.loginlibrary.view.bind.cellphone.input.MemberBindCellphoneInputActivity
import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyActivity
import com.privovio.loginlibrary.view.bind.cellphone.verify.verify
import com.privovio.loginlibrary.view.registery.RegistryCellphoneFragment
import com.privovio.loginlibrary.view.visitbind.registery.CellphonePasswordFragment
import com.privovio.loginlibrary.view.visitbind.verify.VisitBindVerifyFragment
import com.privovio.loginlibrary.view.web.WebFragment
import app.account.AccountState
import app.incense.model.LightStatus
import app.ui.helper.openCustomTab
import analytics.AnalyticsEvent
import analytics2.HowToLightUpNormalEventNames
import java.util.Calendar
import util.KeyboardUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds a plain reference to target, so the screen stays reachable for as long as a view keeps
 * this listener attached.
 */
class ClickHandler(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The kind must match the target's class. Otherwise the cast in the chosen branch throws
        // ClassCastException. Any kind not matched by a numbered branch below, negative values
        // included, reaches the last branch.
        when (kind) {
            0 -> {
                (target as FirstUseDialog).dismiss()
            }

            // Runs on the main thread in the fragment's lifecycleScope, so the search is cancelled
            // when that lifecycle is destroyed. The block is an AlmanacSearchCoroutine object
            // built from the same fragment, which launch invokes as its suspend block.
            1 -> {
                (target as AlmanacGroupFragment).lifecycleScope.launch(
                    Dispatchers.Main,
                    block = AlmanacSearchCoroutine(
                        target
                    )
                )
            }

            2 -> {
                (target as BCIncenseStickActivity).run {
                    // The star is hidden and the spark shown on every click, whether or not
                    // runIfNoFirstUseDialog goes on to run the reporter.
                    binding.starImage.visibility = View.INVISIBLE
                    binding.sparkAnimation.visibility = View.VISIBLE
                    // The reporter is built around this activity.
                    runIfNoFirstUseDialog(BurnerStateReporter(this))
                }
            }

            3 -> {
                (target as FortuneFragment).run {
                    // Calendar.getInstance gives the current moment in the device's default time
                    // zone and locale.
                    val c: Calendar = Calendar.getInstance()

                    val year = c.get(Calendar.YEAR)
                    // Calendar.MONTH is zero-based, as DatePickerDialog expects, so no adjustment
                    // is needed: on 15 March this yields 2 and the picker opens on March.
                    val month = c.get(Calendar.MONTH)
                    val day = c.get(Calendar.DAY_OF_MONTH)

                    // The chosen date goes to a FortuneDateSetListener that wraps this fragment.
                    // requireContext throws IllegalStateException if the fragment is not attached
                    // when the click arrives.
                    DatePickerDialog(
                        requireContext(),
                        R.style.MyDatePickerDialogTheme,
                        FortuneDateSetListener(this),
                        year, month, day
                    ).show()
                }
            }

            4 -> {
                (target as NotificationActivity).finish()
            }

            5 -> {
                // The cast is done once because every row of this screen shares the handler and is
                // told apart by view id below.
                val about = target as AboutUsActivity
                // Ids not listed here fall through with no effect, since this inner when has no
                // else.
                when (v.id) {
                    R.id.back -> {
                        about.finish()
                    }

                    R.id.ayw_layout -> {
                        // Each link is read from a string resource at click time and parsed into a
                        // Uri before the custom tab opens.
                        about.openCustomTab(Uri.parse(about.getString(R.string.copyright_policy_link)))
                    }

                    R.id.ay_layout -> {
                        // Starts AboutGodActivity without finishing this screen, so back returns
                        // here.
                        about.launchActivity(AboutGodActivity::class.java)
                    }

                    R.id.contactLayout -> {
                        about.run {
                            // The recipient comes from a string resource, and the subject and body
                            // are passed as empty strings.
                            EmailHelper.sendEmail(this, getString(R.string.customer_service_email), "", "")
                        }
                    }

                    R.id.pp_layout -> {
                        about.openCustomTab(Uri.parse(about.getString(R.string.privacy_policy_link)))
                    }

                    R.id.tos_layout -> {
                        about.openCustomTab(Uri.parse(about.getString(R.string.terms_of_service_link)))
                    }
                }
            }

            // The event is built and dispatched before dismiss, so a tap that closes the dialog is
            // still logged.
            6 -> {
                (target as FeverDialogFragment).run {
                    UserLogger.dispatchEvent(
                        HowToLightUpNormalEventNames(6).apply {
                            // apply attaches the NON_LIGHT status to the event before it is handed
                            // to dispatchEvent.
                            addParamProvider(LightStatus.NON_LIGHT)
                        }
                    )
                    dismiss()
                }
            }

            7 -> {
                (target as WishCardActionDialog).dismiss()
            }

/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
            8 -> {
                (target as WishEditFragment).run {
                    when (v.id) {
                        R.id.clear -> {
                            dismiss()
                        }

                        R.id.save -> {
                            //紀錄事件
                            UserLogger.dispatchEvent(AnalyticsEvent(8))
                            viewModel.run {
                                // The draft is stored before the account check, so it is kept on
                                // both the logged-out and logged-in paths. A null wishData is
                                // stored as an empty string.
                                saveTempWishContent(
                                    wishData.value ?: ""
                                )
                                when (accountStateRepository.getAccountState()) {
                                    AccountState.LoggedOut -> {
                                        DialogBuilder.create(
                                            context = requireActivity(),
                                            contentId = R.string.not_login_dialog_content,
                                            cancelStringId = null,
                                            listener = ExitAlertConfig(target)
                                        ).show()
                                    }

                                    AccountState.LoggedIn -> {
                                        //盡早確認並提示沒有祈福內容
                                        val checkWishContent =
                                            binding.contentEditText.text.isNotEmpty()
                                        // isNotEmpty counts any character, so text of only spaces
                                        // passes this check.
                                        if (!checkWishContent) {
                                            Toast.makeText(
                                                requireActivity(),
                                                R.string.no_wish_content_toast,
                                                Toast.LENGTH_SHORT
                                            )
                                                .show()
                                            // Returns from onClick itself, so an empty wish skips
                                            // the position save, the alert and the save below.
                                            return
                                        }
                                        //儲存當下點的神明位置
                                        sharedWishViewModel.savePosition(sharedWishViewModel.position.value)
                                        val showAlert = viewModel.isShowClearAlert()
                                        // When the clear alert is shown, viewModel.save() is not
                                        // reached on this click. Saving happens only on a click
                                        // where isShowClearAlert() returns false.
                                        if (showAlert) {
                                            viewModel.setShowClearAlert()
                                            DialogBuilder.create(
                                                context = requireActivity(),
                                                contentId = R.string.clear_dialog_content,
                                                cancelStringId = R.string.clear_dialog_cancel,
                                                listener = ClearAlertConfig(target)
                                            ).show()
                                        } else {
                                            //儲存祈福內容
                                            if (binding.toggle.isChecked) {
                                                // Publishing reads the toggle at save time, so only
                                                // its state at this click matters. It runs before
                                                // viewModel.save().
                                                sharedWishViewModel.publishWishToForum(
                                                    binding.contentEditText.text.toString()
                                                )
                                            }
                                            viewModel.save()
                                        }
                                    }
                                }
                            }
                        }

                        R.id.shade -> {
                            binding.rootConstraintLayout.hideSoftKeyboard()
                        }

                        R.id.share_switch_layout -> {
                            // Flips the switch from its row as well as from the switch itself.
                            binding.toggle.isChecked = !binding.toggle.isChecked
                        }
                    }
                }
            }

*/
            9 -> {
                // The cast value is named service and used for both its binding and its view
                // model.
                val service = (target as MemberBindCellphoneInputActivity)
                // toString takes the field's text as it is at the moment of the click. Nothing
                // here checks or trims it, so an empty entry is passed on as an empty string.
                val cellphone = service.binding.inputEdit.text.toString()
                // Sending the code is left to the view model. This branch only supplies the
                // number.
                service.viewModel.startSendSmsCode(cellphone)
            }

            10 -> {
                val service = target as MemberBindCellphoneVerifyActivity
                // Reads the number to verify in the same way as kind 9, from this activity's own
                // input field.
                val cellphone = service.binding.inputEdit.text.toString()
                // verify runs inside the activity's lifecycleScope, which uses the main dispatcher
                // and is cancelled when the activity is destroyed.
                service.lifecycleScope.launch { service.viewModel.verify(cellphone) }
            }

            11 -> {
                (target as RegistryCellphoneFragment).apply {
                    // If loginActivity is null, the click does nothing and no web page is shown.
                    loginActivity?.let { theActivity ->
                        LoginLibraryMainActivity.showFragmentWithTag(
                            activity = theActivity,
                            fragment2Hide = target as RegistryCellphoneFragment,
                            newFragment = WebFragment.newInstance(
                                url = getString(LoginLibraryR.string.loginlibrary_service_policy_url),
                                title = getString(LoginLibraryR.string.loginlibrary_service_web_page_title)
                            ),
                            fragmentTag = "WebFragment"
                        )
                    }
                }
            }

            12 -> {
                // Only the fragment's activity is used here.
                val service = (target as CellphonePasswordFragment)
                // activity is null once the fragment is detached, and then the keyboard is left as
                // it is.
                service.activity?.let { KeyboardUtils.hideKeyboard(it) }
            }

            else -> {
                (target as VisitBindVerifyFragment).run {
                    // Every kind without its own branch above ends here and casts target to
                    // VisitBindVerifyFragment before asking it for a verify code.
                    requestVerifyCode()
                }
            }
        }
    }

}
