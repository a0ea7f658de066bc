/*
 * Routes LiveData emissions to UI updates for many unrelated screens through a single Observer
 * type. Each instance pairs a target screen, view or view list with an integer kind, and onChanged
 * picks a branch by that kind, casts both the target and the emitted value to the types that
 * branch expects, and then updates views, shows dialogs or toasts, or starts activities. The kind
 * and target must match when the observer is created, because nothing checks them before the
 * casts. Kind 1 also builds toggle buttons and registers a further observer for each of them.
 */
package com.privovio.godofwealth2.view.almanac.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import org.jetbrains.anko.alert
import com.privovio.godofwealth2.utils.gone
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.data.GodLamp
import com.privovio.godofwealth2.model.data.seeksign.ShareText
import com.privovio.godofwealth2.view.FirstUseDialog
import com.privovio.godofwealth2.view.billing.pay.PayDialogFragment
import com.privovio.godofwealth2.view.forum.entireforum.EntireForumFragment
import com.privovio.godofwealth2.view.forum.personalforum.PersonalForumFragment
import com.privovio.godofwealth2.view.forum.singlearticle.SingleArticleActivity
import com.privovio.godofwealth2.view.fortune.FortuneFragment
import com.privovio.godofwealth2.view.fortune.daily.AlertDialogAction
import com.privovio.godofwealth2.view.fortune.daily.DailyFortuneFragment
import com.privovio.godofwealth2.view.launch.LaunchActivity
import com.privovio.godofwealth2.view.launch.ShowAlertDialogAction
import com.privovio.godofwealth2.view.launch.ShowUpdateDialogAction
import com.privovio.godofwealth2.view.lightup.LightUpFragment
import com.privovio.godofwealth2.view.lightup.edit.GodLampEditDialog
import com.privovio.godofwealth2.view.setting.haslogin.HasLoginSettingFragment
import com.privovio.godofwealth2.view.setting.root.Page
import com.privovio.godofwealth2.view.setting.root.SettingRootActivity
import com.privovio.godofwealth2.view.worship.WorshipFragment
import com.privovio.godofwealth2.view.worship.incensestick.IncenseStickActivity
import com.privovio.godofwealth2.view.worship.lottery.blessingresult.BlessingResultAction
import com.privovio.godofwealth2.view.worship.lottery.blessingresult.BlessingResultAlertAction
import com.privovio.godofwealth2.view.worship.lottery.blessingresult.BlessingResultFragment
import com.privovio.godofwealth2.view.worship.seeksign.SeekSignFragment
import com.privovio.godofwealth2.view.worship.seeksign.classical.SignContentDialogFragment
import com.privovio.godofwealth2.view.worship.seeksign.explain.OverallFortuneScoreAnimator
import com.privovio.godofwealth2.view.worship.seeksign.explain.ScoreProgressHandler
import com.privovio.godofwealth2.view.worship.seeksign.explain.SeekSignExplainActivity
import com.privovio.godofwealth2.view.worship.taskboard.TaskBoardActivity
import com.privovio.godofwealth2.view.worship.wish.WishActivity
import com.privovio.godofwealth2.view.worship.wish.votive.WishDialogFragment
import app.ui.helper.shareText
import app.ui.helper.showInfoToast
import app.ui.helper.showMessageToast
import article.ArticleAction
import fortune.OverallFortune
import state.AppStatus2
import lampresult.LampResult
import login.LoginFragment
import com.privovio.godofwealth2.view.almanac.search.AlmanacSearchViewModel.SearchMode

// Shared observer that handles the value for one of several screens, selected by [kind].
class DispatchingObserver(
    val target: Any,
    val kind: Int,
) : Observer<Any?> {

    /**
     * Casts to a plain class throw if the target or value has another type, and a null value fails
     * any cast to a non-null type. Casts to Map, List or Set check only the outer type, so wrong
     * element types fail later, when an element is read.
     */
    override fun onChanged(value: Any?) {
        // Kinds 0 to 20 each have their own branch, and every other kind, negative or too large,
        // falls into the final branch. That branch casts the target to WishDialogFragment.
        when (kind) {
            // 1. Almanac ResultFragment mode observer
            0 -> {
                val fragment = target as ResultFragment
                val mode = value as SearchMode
                // The title is read once and reused, so the header and the footer show the same
                // text. The emitted mode only triggers the refresh and is not read.
                val searchTitle = fragment.getSearchTitle()
                fragment.binding.titleText.text = searchTitle
                fragment.binding.footerInclude.footerText.text = fragment.getString(
                    R.string.almanac_result_wish,
                    searchTitle,
                )
            }

            // 2. Almanac GroupFragment categories observer
            1 -> {
                val fragment = target as AlmanacGroupFragment
                val selected = value as Map<String, List<String>>
                // Each map entry becomes one category section, added in the map's iteration order.
                // The key is the heading and the list holds the keywords shown as toggle buttons.
                val groups = selected
                groups.forEach { (categoryTag, items) ->
                    val layout = fragment.layoutInflater.inflate(
                        R.layout.fragment_almanac_group_category, fragment.binding.track, false
                    )
                    fragment.binding.track.addView(layout)
                    layout.findViewById<TextView>(R.id.titleText).text = categoryTag
                    val table = layout.findViewById<TableLayout>(R.id.keywordLayout)

                    // Buttons are laid out four to a row. For itemIndex 5, row 5 / 4 = 1 is reused
                    // if the table already has a second child. Otherwise getChildAt returns null
                    // and a new row is appended. Indexes 4 to 7 therefore share the second row.
                    items.forEachIndexed { itemIndex, item ->
                        val row = (table.getChildAt(itemIndex / 4) as? TableRow) ?: run {
                            val r = TableRow(fragment.requireContext()).apply {
                                layoutParams = TableLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                // A weight sum of 4 splits the row into four equal slots, matching
                                // the divisor used to pick the row.
                                weightSum = 4f
                            }
                            table.addView(r)
                            r
                        }
                        val button = fragment.layoutInflater.inflate(
                            R.layout.view_toggle_button, row, false
                        ) as FrameLayout
                        val toggleButton = button.findViewById<ToggleButton>(R.id.root)
                        // The tag joins the category and keyword with no separator. For example,
                        // category "A" and item "B" give "AB".
                        toggleButton.tag = "$categoryTag$item"
                        toggleButton.text = item
                        toggleButton.textOff = item
                        toggleButton.textOn = item
                        val clickListener = ClickListener(toggleButton, fragment, item, 0)
                        toggleButton.setOnClickListener(clickListener)
                        row.addView(button)

                        // Each button gets its own query observer tied to the view lifecycle, so a
                        // category with six items adds six observers. They are removed when the
                        // fragment's view is destroyed.
                        fragment.searchViewModel.query.observe(
                            fragment.viewLifecycleOwner,
                            ToggleStateObserver(toggleButton, item, fragment)
                        )
                    }
                }
            }

            // 3. Payment message observer
            2 -> {
                val fragment = target as PayDialogFragment
                // The string is shown as it was emitted, with no formatting or resource lookup.
                val error = value as String
                fragment.showMessageToast(error)
            }

            // 4. Fortune setting observer
            3 -> {
                val fragment = target as FortuneFragment
                val isSetting = value as Boolean
                // A false value does nothing, so the dialog is only ever opened here, never
                // closed.
                if (isSetting) {
                    fragment.showWishDialog()
                }
            }

            // 5. Daily fortune dialog observer
            4 -> {
                val fragment = target as DailyFortuneFragment
                val show = value as Boolean
                if (show) {
                    // The alert uses the activity rather than the fragment as its context.
                    // AlertDialogAction receives the fragment so it can act on it.
                    fragment.requireActivity().alert(
                        R.string.reSkin,
                        R.string.reSkin_sub,
                        AlertDialogAction(fragment)
                    ).show()
                }
            }

            // 6. Entire forum action observer
            5 -> {
                val fragment = target as EntireForumFragment
                val action = value as ArticleAction
                // A LikeAction loads the latest articles and highlights the left header. An
                // UnlikeAction loads the popular articles and highlights the right header. The two
                // branches swap the background and text colour of each header.
                if (action is ArticleAction.LikeAction) {
                    fragment.viewModel.loadLatestArticles(true)
                    // The binding is force-unwrapped, so an emission after the view binding is
                    // cleared throws.
                    fragment.binding!!.headerLeft.setBackgroundResource(R.drawable.artistle_type_tag_background)
                    fragment.binding!!.headerLeft.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.colorWhite
                        )
                    )
                    fragment.binding!!.headerRight.setBackgroundResource(R.drawable.type_tag_background)
                    fragment.binding!!.headerRight.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.color1F2E68
                        )
                    )
                } else if (action is ArticleAction.UnlikeAction) {
                    fragment.viewModel.loadPopularArticles()
                    fragment.binding!!.headerLeft.setBackgroundResource(R.drawable.type_tag_background)
                    fragment.binding!!.headerLeft.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.color1F2E68
                        )
                    )
                    fragment.binding!!.headerRight.setBackgroundResource(R.drawable.artistle_type_tag_background)
                    fragment.binding!!.headerRight.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.colorWhite
                        )
                    )
                }
                // This runs for every action type, including ones that match neither branch. The
                // footer adapter always receives a one-element list holding the latest action.
                fragment.footerAdapter.submitList(listOf(action))
            }

            // 7. Personal forum cached mode observer
            6 -> {
                val fragment = target as PersonalForumFragment
                val isCache = value as Boolean
                // The flag is written to the adapter. Whether the list redraws depends on the
                // adapter, which this branch does not notify.
                fragment.adapter.cachedFlag = isCache
            }

            // 8. Single article message observer
            7 -> {
                val activity = target as SingleArticleActivity
                val message = value as String
                activity.showInfoToast(message)
            }

            // 9. Launch screen app status observer
            8 -> {
                val activity = target as LaunchActivity
                val status = value as AppStatus2
                // Maintenance and update states both show an alert with the server message and no
                // title, and differ only in the dialog action. Only NoneStatus continues straight
                // to automatic login.
                when (status) {
                    is AppStatus2.MaintainStatus -> {
                        activity.alert(
                            status.message, null, ShowAlertDialogAction(activity)
                        ).show()
                    }

                    is AppStatus2.UpdateAvailable -> {
                        activity.alert(
                            status.message, null, ShowUpdateDialogAction(
                                activity, status
                            )
                        ).show()
                    }

                    is AppStatus2.NoneStatus -> activity.autoLogin()
                }
            }

            // 10. Light-up lamp info observer
            9 -> {
                val fragment = target as LightUpFragment
                val lamp = value as GodLamp
                // The lamp name fills both the name label and the title label.
                val fullName = lamp.name
                fragment.binding!!.nameText.text = fullName
                fragment.binding!!.titleText.text = fullName
                // The info text has three lines: lunar year and zodiac, then lunar birthday and
                // hour, then city, area and address joined with no spaces.
                val year = "${lamp.lunarYear}年 ${lamp.zodiac}\n"
                val month =
                    "${lamp.lunarBirthday} ${lamp.lunarHour}時生\n"
                val location = "${lamp.city}${lamp.area}${lamp.address}"
                val brandDesc = year + month + location
                fragment.binding!!.infoText.text = brandDesc
            }

            // 11. God lamp edit result observer
            10 -> {
                val dialog = target as GodLampEditDialog
                val result = value as LampResult
                // Results other than Success leave the dialog open and show nothing.
                if (result is LampResult.Success) {
                    // The saved lamp is written into the shared light-up view model before the
                    // dialog closes, so observers of that LiveData receive the new lamp.
                    dialog.lightupViewModel.lamp.value = result.lamp
                    dialog.dismiss()
                    // Show saved message toast
                    Toast.makeText(dialog.requireActivity(), R.string.settingSactivity_saved, Toast.LENGTH_SHORT).show()
                }
            }

            // 12. Setting root activity page observer
            11 -> {
                val activity = target as SettingRootActivity
                val page = value as Page
                // Pages other than Login and Setting leave the container as it is.
                if (page == Page.Login) {
                    val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
                    // Creating the fragment by reflection needs a public no-argument constructor.
                    // Each transaction replaces whatever sits in settingContainer.
                    val fragment = LoginFragment::class.java.newInstance()
                    fragment.arguments = null
                    fragmentTransaction.replace(R.id.settingContainer, fragment)
                    fragmentTransaction.commit()
                } else if (page == Page.Setting) {
                    val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
                    val arguments = Bundle()
                    // The Setting page receives "from" taken from the intent's "open_type" extra.
                    // It becomes an empty string when the intent or the extra is missing.
                    arguments.putString(
                        "from", activity.intent?.getStringExtra("open_type").orEmpty()
                    )
                    val fragment = HasLoginSettingFragment::class.java.newInstance()
                    fragment.arguments = arguments
                    fragmentTransaction.replace(R.id.settingContainer, fragment)
                    fragmentTransaction.commit()
                }
            }

            // 13. Worship lucky number visible observer
            12 -> {
                val fragment = target as WorshipFragment
                val isOpenLuckyNumber = value as Boolean
                // True makes the layout visible. Any other value hides it.
                if (isOpenLuckyNumber) {
                    fragment.binding!!.blessingNumberConstraintLayout.visibility = View.VISIBLE
                } else {
                    fragment.binding!!.blessingNumberConstraintLayout.gone()
                }
            }

            // 14. IncenseStick first use guide observer
            13 -> {
                val activity = target as IncenseStickActivity
                val isFirst = value as Boolean
                if (isFirst) {
                    // A false value shows nothing, so the guide appears only when the first-use
                    // flag is true.
                    FirstUseDialog.showFragment(activity.supportFragmentManager, FirstUseDialog.Type.IncenseStick)
                }
            }

            // 15. Blessing result screen action observer
            14 -> {
                val fragment = target as BlessingResultFragment
                // The action is nullable. Null and unlisted actions fall to the empty else branch
                // and do nothing.
                val action = value as BlessingResultAction?
                when (action) {
                    BlessingResultAction.DO_INCENSE_STICK -> {
                        val intent = Intent(fragment.requireContext(), IncenseStickActivity::class.java)
                        intent.putExtra("page_tag", "b")
                        // The incense stick screen is opened for a result with request code 105
                        // and page tag "b". The fragment's result handler is what tells this
                        // request apart from others.
                        fragment.startActivityForResult(intent, 105)
                    }
                    BlessingResultAction.SHOW_DIALOGUE -> fragment.requireActivity().alert(
                        R.string.popular_number_alert,
                        null,
                        BlessingResultAlertAction
                    ).show()
                    // Modification always starts popular-number selection at index 0.
                    BlessingResultAction.DO_MODIFICATION -> fragment.selectPopularNumber(0)
                    else -> {}
                }
            }

            // 16. Modification lucky number observer
            15 -> {
                val cachedTextViews = target as List<TextView>
                // A null or empty set leaves every cached view as it was.
                val luckyNumberSet = value as Set<String>?
                if (luckyNumberSet?.isNotEmpty() == true) {
                    // The strings are converted to integers before sorting, so the order is
                    // numeric. For example, {"12", "3", "7"} becomes 3, 7, 12, where string
                    // sorting would put "12" first. A string that is not a number throws
                    // NumberFormatException.
                    val sortedNumbers = luckyNumberSet.toList().map { it.toInt() }.sorted()
                    // The i-th smallest number goes to the i-th view in the cached list.
                    cachedTextViews.forEachIndexed { index, textView ->
                        textView.text = sortedNumbers[index].toString()
                    }
                }
            }

            // 17. Seek sign error observer
            16 -> {
                val fragment = target as SeekSignFragment
                val error = value as Throwable
                // The Throwable is not read. The user always sees the same fixed message resource.
                Toast.makeText(fragment.requireActivity(), R.string.preference_logout_error, Toast.LENGTH_SHORT).show()
            }

            // 18. Seek sign classical share observer
            17 -> {
                val fragment = target as SignContentDialogFragment
                val state = value as ShareText
                // The share text is built from the sign number and its explanation, then handed to
                // shareText along with the code 10089.
                val desc = fragment.getString(
                    R.string.poem_share_text,
                    state.number,
                    state.explain
                )
                fragment.requireActivity().shareText(desc, 10089)
            }

            // 19. Seek sign explain observer
            18 -> {
                val activity = target as SeekSignExplainActivity
                val fortune = value as OverallFortune
                // Scores arrive as strings and go through toIntOrNull with 0 as the fallback. So
                // "85" gives 85, while a blank or non-numeric score gives 0 rather than throwing.
                val setOne = fortune.overallFortuneScore.toIntOrNull() ?: 0
                activity.binding.sectionOne.title.text = fortune.overallFortune
                // Only the overall score is animated, through the activity's animator and a
                // handler bound to the activity. The category scores below are set directly.
                OverallFortuneScoreAnimator.animateScore(activity.scoreAnimator, setOne, ScoreProgressHandler(activity))
                val scoreUnit = activity.getString(R.string.score)
                // Each of the six categories (wealth, career, love, relationships, health and
                // study) fills three views: a progress value, a text of the score followed by the
                // score unit, and a description. For example, a wealth score of "72" sets the
                // progress to 72 and the text to 72 plus the unit.
                activity.binding.sectionOne.wealthBar.progress =
                    fortune.wealthScore.toIntOrNull() ?: 0
                activity.binding.sectionOne.wealthScoreText.text =
                    "${fortune.wealthScore.toIntOrNull() ?: 0}${scoreUnit}"
                activity.binding.sectionOne.wealthDescription.text = fortune.wealth
                activity.binding.sectionOne.divider.progress =
                    fortune.careerScore.toIntOrNull() ?: 0
                activity.binding.sectionOne.arrow.text =
                    "${fortune.careerScore.toIntOrNull() ?: 0}${scoreUnit}"
                activity.binding.sectionOne.icon.text = fortune.career
                activity.binding.sectionOne.badge.progress =
                    fortune.loveScore.toIntOrNull() ?: 0
                activity.binding.sectionOne.thumbnail.text =
                    "${fortune.loveScore.toIntOrNull() ?: 0}${scoreUnit}"
                activity.binding.sectionOne.group.text = fortune.love
                activity.binding.sectionOne.subtitle.progress =
                    fortune.peopleRelationshipScore.toIntOrNull() ?: 0
                activity.binding.sectionOne.caption.text =
                    "${fortune.peopleRelationshipScore.toIntOrNull() ?: 0}${scoreUnit}"
                activity.binding.sectionOne.progressBar.text = fortune.peopleRelationship
                activity.binding.sectionOne.secondaryButton.progress =
                    fortune.healthScore.toIntOrNull() ?: 0
                activity.binding.sectionOne.tertiaryButton.text =
                    "${(fortune.healthScore.toIntOrNull() ?: 0)}${scoreUnit}"
                activity.binding.sectionOne.primaryButton.text = fortune.health
                activity.binding.sectionOne.hint.progress =
                    fortune.studyScore.toIntOrNull() ?: 0
                activity.binding.sectionOne.note.text =
                    "${fortune.studyScore.toIntOrNull() ?: 0}${scoreUnit}"
                activity.binding.sectionOne.status.text = fortune.study
            }

            // 20. Task board count observer
            19 -> {
                val activity = target as TaskBoardActivity
                val num = value as Int?
                val textContent = num.toString()
                activity.binding.note.text = textContent
            }

            // 21. Wish screen error observer
            20 -> {
                val activity = target as WishActivity
                val error = value as Throwable
                // The error is not read. Every error shows the same short toast, using the
                // activity as its context.
                Toast.makeText(activity, R.string.preference_logout_error, Toast.LENGTH_SHORT).show()
            }

            // 22. Wish dialog error observer
            else -> {
                // Every kind not handled above ends here, so the target must be a
                // WishDialogFragment.
                val fragment = target as WishDialogFragment
                val error = value as Throwable
                Toast.makeText(fragment.requireActivity(), R.string.preference_logout_error, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
