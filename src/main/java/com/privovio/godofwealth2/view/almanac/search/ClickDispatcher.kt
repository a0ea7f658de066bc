/*
 * Routes one View.OnClickListener to one of fifteen screen-specific handlers, chosen by the kind
 * value fixed at construction. Each branch casts target to the single screen class that its kind
 * expects, so a listener built with a mismatched pair throws ClassCastException on its first
 * click. Kinds 2, 7 and 9 also branch on view.id, so one listener instance can serve several
 * buttons on the same screen. Branches work through the screen's own view model, binding, fragment
 * manager or the analytics logger, and the dispatcher keeps no state beyond its two constructor
 * values.
 */
package com.privovio.godofwealth2.view.almanac.search

import org.jetbrains.anko.alert
import analytics2.BuyClickEventNames
import analytics2.BuyClickWindowEventNames
import analytics2.LoginEnterEventNames
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import app.ui.helper.openCustomTab
import article.ForumNoticeInfo
import com.privovio.godofwealth2.model.remoteconfig.data.Advertisement
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.billing.pay.PayDialogFragment
import com.privovio.godofwealth2.view.blessingceremony.incensestick.BCIncenseStickActivity
import com.privovio.godofwealth2.view.fortune.tutorial.FortuneTutorialFragment
import com.privovio.godofwealth2.view.forum.entireforum.MoreToolBottomSheetDialogFragment
import com.privovio.godofwealth2.view.notification.NotificationActivity
import com.privovio.godofwealth2.view.worship.WorshipFragment
import com.privovio.godofwealth2.view.worship.flower.PresentFlowerActivity
import com.privovio.godofwealth2.view.worship.incensestick.FeverDialogFragment
import com.privovio.godofwealth2.view.worship.lottery.LotteryButtonsFragment
import com.privovio.godofwealth2.view.worship.wish.edit.WishEditFragment
import com.privovio.godofwealth2.view.worship.lottery.modification.ModificationAlertLambda2
import com.privovio.godofwealth2.view.worship.lottery.modification.ModificationFragment
import com.privovio.godofwealth2.view.worship.lottery.numberselection.NumberSelectionFragment
import com.privovio.godofwealth2.view.worship.taskboard.TaskBoardActivity
import com.privovio.godofwealth2.view.worship.wish.cardcontent.WishCardDialog

import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyActivity
import com.privovio.loginlibrary.view.registery.RegistryCellphoneFragment
import com.privovio.loginlibrary.view.visitbind.verify.VisitBindVerifyFragment
import com.google.android.material.datepicker.MaterialDatePicker
import taskboardlog.TaskBoardEventNames
import util.hideKeyboard as performRegistryAction
import org.jetbrains.anko.startActivity
import util.KeyboardUtils

/**
 * Click listener shared by several screens; [kind] selects which handler runs on [target].
 */
class ClickDispatcher(
	val target: Any,
	val kind: Int
) : View.OnClickListener {

	/**
	 * The outer when reads only kind, so a given kind always reaches the same screen class; a view
	 * id that none of the inner branches of kinds 2, 7 or 9 lists does nothing.
	 */
	override fun onClick(view: View) {
		when (kind) {
			0 -> {
				val fr = target as ResultFragment
				fr.showDatePicker(false)
			}

			1 -> {
				val fr = target as AlmanacGroupFragment
				fr.showDatePicker(false)
			}

			2 -> {
				val fr = target as PayDialogFragment
				val log = fr.logPage
				// logPage is read once before branching, so both purchase paths below pass the
				// same value to startPurchase.
				when (view.id) {
					2131361872 -> {
						val linkStatus = fr.walletViewModel.advertisement.value as Advertisement?
						val website = linkStatus?.websiteUrl ?: ""
						// A null flag does nothing. A true flag opens the advertisement's website
						// in a custom tab, and a false flag takes the purchase path instead.
						fr.walletViewModel.flag.value?.let { status ->
							if (status == true) {
								// An advertisement with no websiteUrl gives an empty string here,
								// so no event is logged and no tab opens.
								if (website.isNotEmpty()) {
									UserLogger.dispatchEvent(BuyClickWindowEventNames(0))
									fr.activity?.let {
										val uriLink = Uri.parse(website)
										it.openCustomTab(uriLink)
									}
								}
							} else if (fr.payViewModel.purchaseState.value != ViewState.Idle) {
								// This line is reached only when flag is false and purchaseState
								// is not Idle. The event is logged only together with a purchase
								// start, while the id below logs before checking.
								UserLogger.dispatchEvent(BuyClickEventNames(0))
								fr.payViewModel.startPurchase(fr.requireActivity(), log)
							}
						}
					}

					2131361948 -> {
						fr.dismiss()
					}

					2131362013 -> {
						// The buy click is logged before purchaseState is checked, so it is
						// recorded even when purchaseState is Idle and no purchase starts.
						UserLogger.dispatchEvent(BuyClickEventNames(0))
						if (fr.payViewModel.purchaseState.value != ViewState.Idle) {
							fr.payViewModel.startPurchase(fr.requireActivity(), log)
						}
					}

					2131363028 -> {
						val message: Int = 2131952293
						val title: Int = 2131952292
						// The alert is built on the hosting activity, and requireActivity throws
						// if the fragment is detached. ConfirmAlertSetup receives the fragment and
						// is passed to alert together with the two resource ids.
						val positiveButtonClick = com.privovio.godofwealth2.view.billing.pay.ConfirmAlertSetup(fr)
						fr.requireActivity().alert(title, message, positiveButtonClick).show()
					}
				}
			}

			3 -> {
				val ac = target as BCIncenseStickActivity
				// The result code is set before finish so the caller receives 884 when this
				// activity closes.
				ac.setResult(884)
				ac.finish()
			}

			4 -> {
				val fr = target as FortuneTutorialFragment
				val vm = fr.viewModel
				vm.advanceStep()
			}

			5 -> {
				val fr = target as MoreToolBottomSheetDialogFragment
				fr.dismiss()
			}

			6 -> {
				val ac = target as NotificationActivity
				// The action depends on the page shown in viewPager. Page 0 goes through
				// setReadAllDonateMessage, page 1 marks the forum notices read, and any other page
				// does nothing.
				val cur = ac.binding.viewPager.currentItem
				if (cur == 0) {
					val vm = ac.viewModel
					vm.setReadAllDonateMessage()
					val titleView = ac.binding.label
					titleView.setTextColor(Color.rgb(244, 220, 167)) // 已讀過
				} else if (cur == 1) {
					val vm = ac.viewModel
					val previous = vm.forumMessageItems.value ?: emptyList()

					// Update message as read
					val updateItems: List<ForumNoticeInfo> =
						previous.toMutableList()
					.map { message ->
							ForumNoticeInfo(
								notificationId = message.notificationId,
								notificationType = message.notificationType,
								notificationMessage = message.notificationMessage,
								fanImageUrl = message.fanImageUrl,
								fanNickname = message.fanNickname,
								isRead = true,
								notifyTime = message.notifyTime,
								relatedArticleId = message.relatedArticleId
							)
						}

					// A whole new list is assigned, with every notice copied and isRead set to
					// true, so observers of forumMessageItems receive one update.
					vm.forumMessageItems.value = updateItems

					// Persist last notification time
					val lastMessageTime =
						(vm.forumMessageItems.value ?: emptyList()).first().notifyTime
					// The stored time is the notifyTime of the first item in the list that was
					// just assigned above.
					val sp: SharedPreferences =
						vm.forumMessageUseCase.preferences.prefs
					sp.edit().run {
						// The time is saved under last_forum_notification_time. apply writes in
						// the background, so the click does not wait on disk.
						putLong(
							"last_forum_notification_time",
							lastMessageTime
						)
						apply()
					}

					val titleView = ac.binding.label
					titleView.setTextColor(Color.rgb(244, 220, 167)) // 已讀過
				}
			}

			7 -> {
				val fr = target as WorshipFragment
				when (view.id) {
					// Both of these ids open the present-flower screen. Each first clears the
					// flower alert in memory and in preferences, so its highlight stays hidden
					// afterwards.
					2131362241, 2131362772 -> {
						fr.viewModel.apply {
							showPresentFlowerAlert = false
							preferences.setPresentFlowerAlert(false)
						}
						fr.binding!!.highlightPresentFlowerEntranceGroup.visibility = View.GONE
						// The task board highlight stays visible only while its own alert is
						// pending: showTaskBoardAlert true gives VISIBLE, false gives GONE.
						fr.binding!!.highlightTaskBoardEntranceGroup.visibility =
							if (fr.viewModel.showTaskBoardAlert) View.VISIBLE else View.GONE

						val intent =
							Intent(
								fr.requireContext(),
								PresentFlowerActivity::class.java
							).apply {
								// PresentFlowerActivity receives is_come_from_worship set to true
								// with this intent.
								putExtra(
									"is_come_from_worship",
									true
								)
							}
						fr.startActivity(intent)
					}

					// These two ids clear the task board alert in the same way, log the task board
					// event with source WORSHIP, and then start TaskBoardActivity through Anko.
					2131362242, 2131363053 -> {
						fr.viewModel.apply {
							showTaskBoardAlert = false
							preferences.setTaskBoardAlert(false)
						}
						fr.binding!!.highlightTaskBoardEntranceGroup.visibility = View.GONE
						UserLogger.dispatchEvent(
							TaskBoardEventNames().apply {
								addParamProvider(
									TaskBoardEventNames.Source.WORSHIP
								)
							}
						)
						fr.requireActivity().run {
							startActivity<TaskBoardActivity>()
						}
					}

					// This id only dismisses the flower alert and updates both highlights, without
					// opening any screen.
					2131362400 -> {
						fr.viewModel.apply {
							showPresentFlowerAlert = false
							preferences.setPresentFlowerAlert(false)
						}
						fr.binding!!.highlightPresentFlowerEntranceGroup.visibility = View.GONE
						fr.binding!!.highlightTaskBoardEntranceGroup.visibility =
							if (fr.viewModel.showTaskBoardAlert) View.VISIBLE else View.GONE
					}

					// This id only dismisses the task board alert and hides its highlight.
					2131362404 -> {
						fr.viewModel.apply {
							showTaskBoardAlert = false
							preferences.setTaskBoardAlert(false)
						}
						fr.binding!!.highlightTaskBoardEntranceGroup.visibility = View.GONE
					}
				}
			}

			8 -> {
				val fr = target as FeverDialogFragment
				// onFinished is optional, so a null callback makes this click do nothing.
				fr.onFinished?.invoke()
			}

			9 -> {
				val fr = target as LotteryButtonsFragment
				when (view.id) {
					2131362065 -> {
						// After logging the event, the container with the given view id in the
						// parent fragment manager is replaced. The back-stack entry lottery lets
						// back navigation return to these buttons.
						UserLogger.dispatchEvent(LoginEnterEventNames(4))
						val numberFragment = NumberSelectionFragment().apply {
							arguments = null // 沒有參數要傳給他
						}
						fr.parentFragmentManager.beginTransaction().also {
							it.replace(2131362326, numberFragment)
							it.addToBackStack("lottery")
							it.commit()
						}
					}

					2131361978 -> {
						val fragmentManager = fr.parentFragmentManager
						// The tag d finds an existing wish editor. If its dialog is still showing
						// and not being removed, the click returns, so quick taps do not stack
						// dialogs. showNow commits at once, so the next click can already find the
						// tag.
						val existing = fragmentManager.findFragmentByTag("d")
						if (existing != null && existing is WishEditFragment) {
							val shownDialog = existing as DialogFragment
							// Do nothing while the tagged dialog is still on screen
							if (shownDialog.dialog?.isShowing == true && !shownDialog.isRemoving) {
								return
							}
						}
						WishEditFragment().apply {
							arguments = null
						}.showNow(fragmentManager, "d")
					}

					2131361948 -> {
						// Back handling belongs to the activity, and nothing happens while the
						// fragment has no activity.
						fr.activity?.onBackPressed()
					}
				}
			}

			10 -> {
				val fr: ModificationFragment = target as ModificationFragment
				val callback = ModificationAlertLambda2(fr)
				// The alert is built on the hosting activity with a null second argument.
				// ModificationAlertLambda2 holds the fragment and is passed in as the dialog
				// setup.
				fr.requireActivity().alert(2131951899, null, callback).show()
			}

			11 -> {
				val fr = target as WishCardDialog
				fr.dismiss()
			}

			12 -> {
				val ac = target as MemberBindCellphoneVerifyActivity
				// The keyboard is hidden first, and only then is the request repeated through the
				// view model.
				KeyboardUtils.hideKeyboard(ac)
				ac.viewModel.requestAgainCoroutine()
			}

			13 -> {
				val fr = target as RegistryCellphoneFragment
				// performRegistryAction is the import alias of util.hideKeyboard, so this branch
				// only runs that extension on the activity.
				fr.requireActivity().performRegistryAction()
			}

			14 -> {
				val fr = target as VisitBindVerifyFragment
				fr.submitVerifyCode()
			}

			else -> {
				// Any kind not matched above, including values over 14 or below 0, lands here. Its
				// merged branch was MaterialDatePicker's own internal click handler: dropped.
			}
		}
	}
}
