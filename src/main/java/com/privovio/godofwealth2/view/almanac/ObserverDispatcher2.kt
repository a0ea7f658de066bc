/*
 * Routes each value emitted by a LiveData to one of many screens, choosing the screen by the
 * integer selector given when the observer is built. Each branch casts the stored host object to
 * one specific fragment, activity or dialog type and casts the emitted value to the type that
 * branch expects. It then updates views, shows toasts or snackbars, starts activities, or swaps
 * fragments. The host and selector must be paired correctly, or the first emission throws
 * ClassCastException. Apart from those two constructor values no state is kept, so every emission
 * repeats its branch's work in full.
 */
package com.privovio.godofwealth2.view.almanac

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import article.ArticleEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.GlideApp
import com.privovio.godofwealth2.model.data.GodLamp
import com.privovio.godofwealth2.model.persistence.FortuneEntity
import com.privovio.godofwealth2.model.remoteconfig.data.Advertisement
import com.privovio.godofwealth2.model.remoteconfig.data.ForumBanner
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.view.almanac.search.AlmanacGroupFragment
import com.privovio.godofwealth2.view.almanac.search.AlmanacSearchViewModel
import com.privovio.godofwealth2.view.almanac.search.ResultFragment
import com.privovio.godofwealth2.view.billing.pay.PayDialogFragment
import com.privovio.godofwealth2.view.blessingceremony.incensestick.BCIncenseStickActivity
import com.privovio.godofwealth2.view.forum.editarticle.EditArticleActivity
import com.privovio.godofwealth2.view.forum.entireforum.EntireForumFragment
import com.privovio.godofwealth2.view.forum.personalforum.PersonalForumFragment
import com.privovio.godofwealth2.view.forum.singlearticle.SingleArticleActivity
import com.privovio.godofwealth2.view.fortune.daily.DailyFortuneFragment
import com.privovio.godofwealth2.view.fortune.daily.adapter.DailyFortuneFragment as DailyFortunePageFragment
import com.privovio.godofwealth2.view.lightup.LightUpFragment
import com.privovio.godofwealth2.view.lightup.edit.GodLampEditDialog
import com.privovio.godofwealth2.view.login.LoginViewModel
import com.privovio.godofwealth2.view.main.MainActivity
import com.privovio.godofwealth2.view.main.data.LightUpBundle
import com.privovio.godofwealth2.view.setting.account.AccountActivity
import com.privovio.godofwealth2.view.setting.baselogin.BaseLoginDialogFragment
import com.privovio.godofwealth2.view.worship.WorshipFragment
import com.privovio.godofwealth2.view.worship.divinationblock.firstuse.FirstUseDialogFragment
import com.privovio.godofwealth2.view.worship.divinationblock.firstuse.data.Page
import com.privovio.godofwealth2.view.worship.flower.FlowerStatus
import com.privovio.godofwealth2.view.worship.flower.PresentFlowerActivity
import com.privovio.godofwealth2.view.worship.incensestick.IncenseStickActivity
import com.privovio.godofwealth2.view.worship.incensestick.data.BurnerState
import com.privovio.godofwealth2.view.worship.lottery.blessingresult.BlessingNumberObserver
import com.privovio.godofwealth2.view.worship.lottery.blessingresult.BlessingResultFragment
import com.privovio.godofwealth2.view.worship.seeksign.SeekSignFragment
import com.privovio.godofwealth2.view.worship.seeksign.classical.SignContentDialogFragment
import com.privovio.godofwealth2.view.worship.seeksign.explain.SeekSignExplainActivity
import com.privovio.godofwealth2.view.worship.taskboard.TaskBoardActivity
import com.privovio.godofwealth2.view.worship.taskboard.TaskBoardClickListener
import com.privovio.godofwealth2.view.worship.wish.WishActivity
import com.privovio.godofwealth2.view.worship.wish.edit.WishEditFragment
import com.privovio.loginlibrary.R as CommonR
import com.privovio.loginlibrary.di.ForgotPasswordQualifiers
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.loginlibrary.view.forgotpassword.ForgotPasswordFragment
import com.privovio.loginlibrary.view.verifycode.VerifyCodeFragment
import com.privovio.loginlibrary.view.visitbind.registery.CellphonePasswordFragment
import com.privovio.loginlibrary.view.visitbind.verify.VisitBindSuccessFragment
import com.google.android.material.snackbar.Snackbar
import analytics.Analytics
import tracking.LoginPageEvent
import app.ui.helper.showIconToast
import app.ui.helper.showInfoToast
import app.ui.helper.showMessageToast
import incense.IncenseResult
import util.hideKeyboard
import analytics2.BuySuccessEventNames
import analytics2.ShareEventNames
import logging.AppLogger
import com.privovio.godofwealth2.view.blessingceremony.incensestick.BurnerStateReporter
import login.ApiAction
import login.ErrorType
import app.model.EarthlyBranch
import navigation.showFragment
import app.explain.model.PoemInfo
import app.explain.model.ExplainPoemAuth
import ia.VerifyCodeRequestResult
import app.account.AccountState
import app.account.UserPreferences

/**
 * The host is typed as Any and may be a fragment, an activity, a dialog fragment or a page
 * fragment, depending on the selector; selectors 0 to 27 each have their own branch, and any other
 * value, including negatives, reaches the final CellphonePasswordFragment branch.
 */
class ObserverDispatcher2(val fragment: Any, val selector: Int) : Observer<Any?> {
    /**
     * The value is nullable, but most branches cast it with a plain non-null `as`, so a null
     * emission throws there; only the selectors 5, 14, 25 and the final branch cast to a nullable
     * type.
     */
    override fun onChanged(t: Any?) {
        when (selector) {
            // The emitted value is ignored; any emission, even null, shows the "coming soon"
            // toast, and requireActivity throws if the fragment is no longer attached.
            0 -> {
                val fragment = this.fragment as AlmanacFragment
                Toast.makeText(
                    fragment.requireActivity(),
                    R.string.coming_soon_to_be_here,
                    Toast.LENGTH_SHORT
                ).apply { show() }.show()
            }
            1 -> {
                val fragment = this.fragment as ResultFragment

                // The sort order drives two views at once: the checked radio button inside the
                // sort popup and the header label text.
                val sortOrder = t as AlmanacSearchViewModel.SortOrder
                val sortOrderRadioGroup = fragment.sortPopup.contentView
                    .findViewById<RadioGroup>(R.id.search_sort_option_group)
                // The if expression does double duty: while choosing the radio id to pass to
                // check(), it also sets the header label. For example ASC sets the ascending label
                // and checks search_sort_ascending; every other SortOrder value is treated as
                // descending.
                sortOrderRadioGroup.check(
                    if (sortOrder == AlmanacSearchViewModel.SortOrder.ASC) {
                        fragment.binding.headerInclude.up.text = fragment.getString(R.string.ascending_order)
                        R.id.search_sort_ascending
                    } else {
                        fragment.binding.headerInclude.up.text = fragment.getString(R.string.descending_order)
                        R.id.search_sort_descending
                    }
                )
            }
            // Same behaviour as selector 0 but hosted by the group fragment: the value is ignored
            // and a "coming soon" toast is shown.
            2 -> {
                val fragment = this.fragment as AlmanacGroupFragment
                Toast.makeText(
                    fragment.requireActivity(),
                    R.string.coming_soon_to_be_here,
                    Toast.LENGTH_SHORT
                ).apply { show() }.show()
            }
            3 -> {
                val fragment = this.fragment as PayDialogFragment

                // The advertisement is applied the same way whether or not the wallet user is
                // logged in; the logged-in path only adds the rounded dialog background first.
                val ad = t as Advertisement
                if (fragment.walletViewModel.loginManager.isLoggedIn) {

                    // binding is forced non-null, so this branch throws if the advert arrives
                    // after the dialog's view has been destroyed.
                    fragment.binding!!.contentLayout.setBackgroundResource(R.drawable.rounded_dialog)
                    // When isHidden is null the advert is skipped entirely, including the website
                    // flag below.
                    if (ad.isHidden != null) {
                        if (ad.isHidden == false) {
                            // `true.not()` is false, so this reads `imageUrl?.isEmpty() == false`:
                            // a URL of "x.png" passes, an empty URL gives true and fails, and a
                            // null URL gives null and fails; only then are the image and its
                            // spacer made visible.
                            if (ad.imageUrl?.isEmpty() == true.not()) {
                                fragment.binding!!.adImageView.visibility = View.VISIBLE
                                fragment.binding!!.adSpaceView.visibility = View.VISIBLE
                                Glide.with(fragment)
                                    .load(ad.imageUrl)
                                    .fitCenter().into(fragment.binding!!.adImageView)
                            }
                        }
                        fragment.walletViewModel.run {
                            if (ad.websiteUrl.isNullOrEmpty()) {
                                fragment.getString(R.string.website_link)
                            } else {
                                ad.websiteUrl!!
                            }
                        }

                        // A null isShowWebsite leaves the flag untouched; otherwise its value is
                        // written into the view model's flag.
                        ad.isShowWebsite?.let { fragment.walletViewModel.flag.value = it }
                    }
                } else {
                    // Logged-out path: it repeats the same hidden, image and website rules without
                    // changing the dialog background.
                    if (ad.isHidden != null) {
                        if (ad.isHidden == false) {
                            if (ad.imageUrl?.isEmpty() == true.not()) {
                                fragment.binding!!.adImageView.visibility = View.VISIBLE
                                fragment.binding!!.adSpaceView.visibility = View.VISIBLE
                                Glide.with(fragment)
                                    .load(ad.imageUrl)
                                    .fitCenter().into(fragment.binding!!.adImageView)
                            }
                        }
                        fragment.walletViewModel.run {
                            if (ad.websiteUrl.isNullOrEmpty()) {
                                fragment.getString(R.string.website_link)
                            } else {
                                ad.websiteUrl!!
                            }
                        }

                        // As in the logged-in path, the flag changes only when isShowWebsite is
                        // non-null.
                        ad.isShowWebsite?.let { fragment.walletViewModel.flag.value = it }
                    }
                }
            }
            4 -> {
                val activity = this.fragment as BCIncenseStickActivity

                // Only IdleState and End are handled; every other burner state is ignored.
                val burnerState = t as BurnerState
                when (burnerState) {
                    BurnerState.IdleState -> {
                        // Idle: the event is logged and the reporter runs only when no first-use
                        // dialog is in the way; the hint is hidden and the flame animation starts.
                        UserLogger.dispatchEvent(ShareEventNames(6))
                        activity.runIfNoFirstUseDialog(BurnerStateReporter(activity))

                        activity.binding!!.noBurningHintTextView.visibility = View.GONE
                        activity.binding.flameAnimation.playAnimation()
                    }
                    is BurnerState.End -> {
                        // End shows the finished burner and the next allowed burn time (passing
                        // true here, where selector 19 passes false), re-checks the burner, then
                        // closes the screen.
                        activity.run {
                            showBurnerIsBurning(burnerState.burnerDrawable)
                            showNextIncenseStickTime(burnerState.nextCanBurnerTime, true)
                            viewModel.checkBurnerAndUpdate()
                            showIconToast(
                                getString(R.string.has_complete_incense_stick),
                                R.drawable.ic_ok
                            )

                            // The caller receives result code 886 before the activity finishes;
                            // the order matters because the result must be set before finish().
                            setResult(886)
                            finish()
                        }
                    }
                    else -> Unit
                }

            }
            5 -> {
                val fragment = this.fragment as DailyFortuneFragment
                // A null remaining-time string is passed straight to the TextView.
                val remainingTime = t as String?
                fragment.binding!!.descriptionTextView.text = remainingTime
            }
            6 -> {
                val viewHolder = this.fragment as DailyFortunePageFragment

                // One FortuneEntity fills the chart, summary and header sections of the page.
                val item = t as FortuneEntity
                with(viewHolder.scoreLabels) {
                    viewHolder.binding.chartItem.run {
                        // Inside `with(viewHolder.scoreLabels)`, `get` resolves to scoreLabels, so
                        // each star value is used as a lookup key into those labels rather than
                        // being shown directly.
                        wealthLevelTextView.text = get(item.moneyStar)
                        careerLevelTextView.text = get(item.workStar)
                        loveLevelTextView.text = get(item.loveStar)

                        // The descriptive texts are copied as they are from the entity, without
                        // any lookup.
                        wealthTextView.text = item.moneyTxt
                        careerTextView.text = item.workTxt
                        loveTextView.text = item.loveTxt
                    }

                    viewHolder.binding.summaryItem.summaryTextView.text =
                        item.generalTxt

                    viewHolder.binding.headerItem.run {
                        luckyColorTextView.text = item.luckyColor
                        luckyNumberTextView.text = item.luckyNum
                        luckyDirectionTextView.text = item.luckyDirection
                    }
                }
            }
            7 -> {
                val activity = this.fragment as EditArticleActivity

                // The author header shows the user's own avatar and nickname; an empty field
                // leaves whatever the view already shows.
                val userInfo = t as UserPreferences
                val authorAvatar = userInfo.headImage
                val authorName = userInfo.nickname
                if (authorAvatar.isNotEmpty()) {

                    // The avatar is loaded without animation and cropped to a circle.
                    GlideApp.with(activity).load(authorAvatar).dontAnimate()
                        .apply(RequestOptions.circleCropTransform())
                        .into(activity.binding.searchIcon)
                }
                if (authorName.isNotEmpty()) {

                    activity.binding.searchSymbol.text = authorName
                }
            }
            8 -> {
                val fragment = this.fragment as EntireForumFragment

                // Only the first four event kinds have a visible effect; empty, error, retry and
                // any other event are ignored.
                val event = t as ArticleEvent
                when (event) {
                    is ArticleEvent.ArticleDeleting -> fragment.binding!!.recyclerView.scrollToPosition(0)
                        .also {
                            fragment.showIconToast(
                                "文章發佈成功",
                                R.drawable.ic_ok,
                                R.drawable.bg_message_info,
                                R.color.normal_text
                            )
                        }
                    is ArticleEvent.ArticleLoading -> fragment.showMessageToast("文章集氣成功")
                    is ArticleEvent.ArticleCancel -> fragment.showMessageToast("文章回覆成功")
                    is ArticleEvent.ArticleRefresh -> fragment.binding!!.refresh.isRefreshing = false
                    is ArticleEvent.ArticleEmpty, is ArticleEvent.ArticleError -> Unit
                    is ArticleEvent.ArticleRetry -> Unit
                    else -> Unit
                }
            }
            9 -> {
                val fragment = this.fragment as PersonalForumFragment

                val banner = t as ForumBanner
                // Unlike selector 3, a null isHidden is treated the same as true, because `null ==
                // false` is false.
                if (banner.isHidden == false) {
                    // The same image rule applies as for adverts: a null or empty URL loads
                    // nothing, and a non-empty URL is loaded into both the header and the
                    // background view.
                    if (banner.imageUrl?.isEmpty() == true.not()) {
                        Glide.with(fragment)
                            .load(banner.imageUrl)
                            .fitCenter().into(fragment.binding!!.header)
                        Glide.with(fragment)
                            .load(banner.imageUrl)
                            .fitCenter().into(fragment.binding!!.background)
                    }
                }
            }
            10 -> {
                val activity = this.fragment as SingleArticleActivity

                val event = t as ArticleEvent
                when (event) {
                    is ArticleEvent.ArticleDeletedSuccess -> {
                        // The delete result decides whether the screen closes: on success the
                        // result is returned to the caller, and on failure the screen stays open
                        // and shows an error.
                        when (event.isSuccess) {
                            true -> {
                                activity.showIconToast("文章刪除成功", R.drawable.ic_icon_post_delete)

                                val data =
                                    Intent().apply {
                                        // If the article info has not been loaded, the caller
                                        // receives an empty string under "delete_article_id"
                                        // instead of a post id.
                                        val articleId = activity.viewModel.articleInfo.value?.postId ?: ""
                                        putExtra(
                                            "delete_article_id",
                                            articleId
                                        )
                                    }
                                // RESULT_OK and the extra are set before finish() so the launching
                                // screen can drop the deleted article.
                                activity.setResult(Activity.RESULT_OK, data)
                                activity.finish()
                            }
                            false -> {
                                // The local helper shows a short snackbar on the activity's root
                                // view, tinted with the ff5757 color resource; it is declared here
                                // and used only once, just below.
                                fun showFailedMessage(activity: SingleArticleActivity) {
                                    val container = activity.binding.root
                                    val color = ContextCompat.getColor(activity, R.color.ff5757)

                                    Snackbar.make(
                                        container, "文章刪除失敗", Snackbar.LENGTH_SHORT
                                    ).apply {
                                        view.setBackgroundColor(color)
                                        show()
                                    }
                                }

                                showFailedMessage(activity)
                                // The failure is also logged as an error, in addition to being
                                // shown to the user.
                                AppLogger.error("Delete article failed!")
                            }
                        }
                    }
                    is ArticleEvent.ArticleLoading -> activity.showInfoToast("文章集氣成功")
                    is ArticleEvent.ArticleCancel ->
                        activity.showInfoToast("文章回覆成功")
                    is ArticleEvent.ArticleRetry -> activity.showIconToast(
                        "留言刪除成功",
                        R.drawable.ic_icon_post_delete
                    )
                    is ArticleEvent.GetSingleArticleInfo -> {
                        // The empty-state view is shown only when loading the single article
                        // failed.
                        activity.binding.empty.visibility =
                            if (event.isSuccess) View.GONE else View.VISIBLE
                    }
                    else -> Unit
                }
            }
            11 -> {
                (fragment as LightUpFragment).run {
                    // The emitted value is ignored; each emission simply asks the view model to
                    // load the god lamp again.
                    lightUpViewModel.loadGodLamp()
                }
            }
            12 -> {
                val fragment = this.fragment as GodLampEditDialog

                (t as GodLamp.Time)
                    .let {
                        // An unknown time is mapped as if it were hour 23, so it still resolves to
                        // an earthly branch and a label.
                        val earthlyBranch = EarthlyBranch.fromHour(if (it.isUnknown()) 23 else it.hour)

                        fragment.binding!!.timeTextView.apply {
                            // The branch position indexes the lunar_hours string array, so that
                            // array must have an entry for every position EarthlyBranch can
                            // return.
                            text = resources.getStringArray(R.array.lunar_hours)[earthlyBranch.position]
                            // The color shows whether the time is known: areaColor is used for an
                            // unknown time and cityColor for a known one.
                            setTextColor(if (it.isUnknown()) fragment.areaColor else fragment.cityColor)
                        }
                    }
            }
            13 -> {
                (fragment as MainActivity).run {
                    // A Boolean switches the tip view between VISIBLE and GONE; a null value
                    // throws on the cast.
                    val isVisible = t as Boolean
                    binding
                        .tipView.visibility = if (isVisible) View.VISIBLE else View.GONE
                }
            }
            14 -> {
                val activity = this.fragment as AccountActivity

                // The phrase string, or null, is written straight into the item2 text.
                val phrase = t as String?
                activity.binding.item2.text = phrase
            }
            15 -> {
                val fragment = this.fragment as BaseLoginDialogFragment

                val loginState = t as LoginViewModel.LoginState
                when (loginState) {
                    // Only Success finishes the login flow; every other state, including
                    // intermediate ones, shows the generic login error toast.
                    LoginViewModel.LoginState.Success -> fragment.onLoginFlowFinished()
                    else ->
                        fragment.showMessageToast(fragment.getString(R.string.login_error))
                }
            }
            16 -> {
                val fragment = this.fragment as WorshipFragment

                val userInfo = t as UserPreferences
                val authorAvatarUrl = userInfo.headImage
                // The user's own avatar is used only when the account is logged in and the URL is
                // non-empty; otherwise the default member head is loaded.
                if (userInfo.accountState is AccountState.LoggedIn && authorAvatarUrl.isNotEmpty()) {

                    // Both paths cache on disk with DiskCacheStrategy.ALL and apply a center crop
                    // before the circle crop, so the two head images are shaped the same way.
                    GlideApp.with(fragment).load(authorAvatarUrl).dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                        .apply(RequestOptions.circleCropTransform())
                        .into(fragment.binding!!.headImageView)
                } else {
                    GlideApp.with(fragment).load(R.drawable.default_member_head)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                        .apply(RequestOptions.circleCropTransform())
                        .into(fragment.binding!!.headImageView)
                }
            }
            17 -> {
                val firstUseDialogFragment = this.fragment as FirstUseDialogFragment

                val page = t as Page
                // The pager jumps straight to the page index carried by the emitted Page.
                firstUseDialogFragment.binding!!.pager.currentItem = page.index
            }
            18 -> {
                val activity = this.fragment as PresentFlowerActivity

                val flowerStatus = t as FlowerStatus
                // NotPresented opens the present dialog; each of the three flower kinds reveals
                // the presenting group and sets its own flower drawable; any other status is
                // ignored.
                when (flowerStatus) {
                    FlowerStatus.NotPresented -> activity.showPresentDialog()
                    FlowerStatus.Wealth -> {
                        activity.run {
                            binding!!.hasFlowerPresentingGroup.visibility = View.VISIBLE
                            binding!!.flowerImageView.setBackgroundResource(R.drawable.sunflower)
                        }
                    }
                    FlowerStatus.Smoothly -> {
                        activity.run {
                            binding!!.hasFlowerPresentingGroup.visibility = View.VISIBLE
                            binding!!.flowerImageView.setBackgroundResource(R.drawable.lily)
                        }
                    }
                    FlowerStatus.Cause -> {
                        activity.run {
                            binding!!.hasFlowerPresentingGroup.visibility = View.VISIBLE
                            binding!!.flowerImageView.setBackgroundResource(R.drawable.green_chrysanthemum)
                        }
                    }
                    else -> Unit
                }
            }
            19 -> {
                val activity = this.fragment as IncenseStickActivity

                (t as IncenseResult)
                    .apply {
                        // For a burning result, the burner and the next incense time are shown,
                        // passing false where selector 4 passes true.
                        if (isBurning) {
                            activity.showBurnerIsBurning(burnerDrawableResId)
                            activity.showNextIncenseStickTime(nextIncenseTime, false)

                            // The completion toast is suppressed when isRestored is true, so only
                            // results that are not restored announce completion.
                            if (isRestored.not()) {
                                activity.showIconToast(
                                    activity.getString(R.string.has_complete_incense_stick),
                                    R.drawable.ic_ok
                                )
                            }
                        } else {
                            // When nothing is burning, the burner check runs only if no first-use
                            // dialog is showing.
                            activity.runIfNoFirstUseDialog { activity.viewModel.checkBurnerAndUpdate() }
                        }
                    }
            }
            20 -> {
                val fragment = this.fragment as BlessingResultFragment

                @Suppress("UNCHECKED_CAST")
                val blessingResult = (t as Map<String, Int>)
                val blessings = listOf(
                    fragment.binding!!.firstSectionButton,
                    fragment.binding!!.secondSectionButton,
                    fragment.binding!!.thirdSectionButton,
                    fragment.binding!!.fourthSectionButton,
                    fragment.binding!!.fifthSectionButton
                )
                val blessingTimes = listOf(
                    fragment.binding!!.firstPopulationStatisticsTextView,
                    fragment.binding!!.secondPopulationStatisticsTextView,
                    fragment.binding!!.thirdPopulationStatisticsTextView,
                    fragment.binding!!.fourthPopulationStatisticsTextView,
                    fragment.binding!!.fifthPopulationStatisticsTextView,
                    fragment.binding!!.sixthPopulationStatisticsTextView
                )
                // Keys and values are turned into lists at the same positions. The code indexes
                // numbers 0 to 5 and times 0 to 5, so the map needs at least six entries or an
                // IndexOutOfBoundsException follows.
                val numbers = blessingResult.keys.toList()
                val times = blessingResult.values.toList()
                // A null incenseEnabled value counts as false, which keeps the first number
                // hidden.
                val isBonusIncrease =
                    (fragment.viewModel.incenseEnabled.value ?: false)
                fragment.binding!!.run {
                    // The first key is reserved for the unlock button: it is shown only when
                    // incense is enabled and is otherwise masked as "?".
                    if (isBonusIncrease) {
                        unlockPopularNumberButton.text = numbers[0]
                    } else {
                        unlockPopularNumberButton.text = "?"
                    }
                }
                // Keys 1 to 5 fill the five section buttons. For example, with keys [a,b,c,d,e,f],
                // a goes to the unlock button and b to f go to the buttons.
                blessings.forEachIndexed { index, it ->
                    it.text = numbers[index + 1]
                }

                // All six counts, including the one for the first key, fill the six statistics
                // lines in order.
                blessingTimes.forEachIndexed { index, it ->
                    it.text = fragment.getString(
                        R.string.blessing_result_times_of_lottery,
                        times[index].toString()
                    )
                }
                // All of count's observers for this lifecycle owner are removed before one is
                // added, so repeated emissions do not stack observers; the new observer receives
                // the current numbers list.
                fragment.viewModel.count.removeObservers(fragment.viewLifecycleOwner)
                fragment.viewModel.count.observe(fragment.viewLifecycleOwner, BlessingNumberObserver(fragment, numbers))
            }
            21 -> {
                val fragment = this.fragment as SeekSignFragment
                val canGetSeekSign = t as ExplainPoemAuth
                // The event is logged on every emission, whatever the permission result is.
                UserLogger.dispatchEvent(BuySuccessEventNames(7))
                // Without permission to explain the sign, MainActivity is opened with a
                // LightUpBundle marked false and tagged with the SeekSign page.
                if (canGetSeekSign.canExplainSign.not()) {
                    val bundle = LightUpBundle(
                        false,
                        LogPage.SeekSign
                    )
                    fragment.startActivity(
                        MainActivity
                            .getLaunchIntent(fragment.requireActivity(), bundle)
                    )
                } else {

                    val fillFormIntent =
                        Intent(fragment.requireActivity(), SeekSignExplainActivity::class.java)
                    // The explain screen gets the sign number under the "number" key.
                    fillFormIntent.putExtra("number", canGetSeekSign.number)
                    fragment.startActivity(fillFormIntent)
                }
            }
            22 -> {

                val dialog = this.fragment as SignContentDialogFragment
                val poemTitle = (t as PoemInfo)
                // Only the default poem info disables the explain button and dims its background
                // to alpha 150 of 255; any other value leaves the button as it is, and this branch
                // never enables it again.
                if (poemTitle is PoemInfo.PoemInfoDefault) {
                    dialog.binding!!.explainButton.background.alpha = 150
                    dialog.binding!!.explainButton.isEnabled = false
                }
            }
            23 -> {
                val activity = this.fragment as SeekSignExplainActivity

                val isFirstUse = t as Boolean
                // The hint layout is only ever shown here; a false value does not hide it.
                if (isFirstUse) {
                    activity.binding!!.hintLayout.hinitConstraintlayout.visibility = View.VISIBLE
                }
            }
            24 -> {
                val activity = this.fragment as TaskBoardActivity

                val userPreferences = t as UserPreferences
                // The caption joins the donated amount and a string resource; for example, an
                // amount of 300 is followed directly by the unfinished text.
                activity.binding.caption.text =
                    "${userPreferences.donatedAmount}${
                        activity.getString(R.string.taskboard_nickname_unfinished)
                    }"
                // The status text depends on the stored first-use flag in loginUtil, not on the
                // account state.
                activity.binding.status.text =
                    if (userPreferences.loginUtil.isLastTimeIsFirstUseApp)
                        activity.getString(R.string.taskboard_first_use)
                    else
                        activity.getString(R.string.u90bg_guide_card_text_c_title_part_2)
                // A new click listener replaces the previous one on every emission.
                activity.binding.badgeIcon
                    .setOnClickListener(TaskBoardClickListener(activity, 1))

                // The login state is read from the view model's user session rather than from the
                // emitted preferences, so the two sources must agree.
                when (activity.viewModel.userSession.accountState) {
                    // Logged out: the tertiary button is shown, the profile group is hidden, and
                    // the note and footer get the same string.
                    AccountState.LoggedOut -> {
                        activity.binding.tertiaryButton.visibility = View.VISIBLE
                        activity.binding.group.visibility = View.GONE
                        activity.binding.title.text =
                            activity.getString(R.string.taskboard_not_login)
                        activity.binding.note.text = activity.getString(
                            R.string.u39ac_guide_card_text_e_title_part_1
                        )
                        activity.binding.footer.text = activity.getString(
                            R.string.u39ac_guide_card_text_e_title_part_1
                        )
                    }
                    // Logged in: the profile group shows the nickname and the circle-cropped
                    // avatar, and the tertiary button is hidden.
                    AccountState.LoggedIn -> {
                        activity.binding.tertiaryButton.visibility = View.GONE
                        activity.binding.group.visibility = View.VISIBLE
                        activity.binding.title.text = userPreferences.nickname
                        GlideApp.with(activity).load(userPreferences.headImage)
                            .diskCacheStrategy(
                                DiskCacheStrategy.ALL
                            ).centerCrop()
                            .apply(RequestOptions.circleCropTransform())
                            .into(activity.binding.thumbnail)
                    }
                }
            }
            25 -> {
                val activity = this.fragment as WishActivity

                // The count is displayed through toString().
                val appears = t as Int?
                activity.binding.subtitle.text = appears.toString()
            }
            26 -> {
                val fragment = this.fragment as WishEditFragment

                // The error text is shown as it is in a short toast.
                val error = t as String
                Toast.makeText(fragment.requireActivity(), error, Toast.LENGTH_SHORT)
                    .show()
            }
            27 -> {
                val fragment = this.fragment as ForgotPasswordFragment

                // Only the four sent or failed results are matched; any other result falls through
                // the `when` with no effect.
                val appears = t as VerifyCodeRequestResult
                when {
                    // Sms and email success follow the same steps, differing only in the tracked
                    // event name, the qualifier and the uid.
                    appears is VerifyCodeRequestResult.SmsCodeSent -> {
                        Analytics.track(LoginPageEvent("EnterPhoneNumber"))
                        // All navigation is skipped if the fragment is detached and has no
                        // activity.
                        fragment.activity?.let {
                            it.hideKeyboard()
                            (fragment.activity as? LoginLibraryMainActivity)?.let { owner ->
                                owner.hideLoading()
                            }
                            // The verify screen is built from the phone qualifier, the SMS uid and
                            // the forgot-password title; showOrCreate receives the parent fragment
                            // manager.
                            val verifyCodeFragment =
                                VerifyCodeFragment.showOrCreate(
                                    fragment.parentFragmentManager,
                                    ForgotPasswordQualifiers.forgotPasswordCellphoneQualifier.value,
                                    appears.smsUID,
                                    fragment.getString(CommonR.string.loginlibrary_forgotPassword_title_text)
                                )
                            // The verify fragment is swapped in only when the host is the login
                            // library's main activity; under any other host it is built but not
                            // shown by this code.
                            if (fragment.activity is LoginLibraryMainActivity) {
                                LoginLibraryMainActivity.replaceFragment(
                                    fragment.activity as LoginLibraryMainActivity,
                                    verifyCodeFragment,
                                    "VerifyFragment"
                                )
                            }
                        }
                    }
                    // This is the email counterpart of the SMS case above, using the email
                    // qualifier and the mail uid.
                    appears is VerifyCodeRequestResult.EmailCodeSent -> {
                        Analytics.track(LoginPageEvent("EnterEmail"))
                        fragment.activity?.let {
                            it.hideKeyboard()
                            (fragment.activity as? LoginLibraryMainActivity)?.let { owner ->
                                owner.hideLoading()
                            }
                            val verifyCodeFragment =
                                VerifyCodeFragment.showOrCreate(
                                    fragment.parentFragmentManager,
                                    ForgotPasswordQualifiers.forgotPasswordEmailQualifier.value,
                                    appears.mailUID,
                                    fragment.getString(CommonR.string.loginlibrary_forgotPassword_title_text)
                                )
                            if (fragment.activity is LoginLibraryMainActivity) {
                                LoginLibraryMainActivity.replaceFragment(
                                    fragment.activity as LoginLibraryMainActivity,
                                    verifyCodeFragment,
                                    "VerifyFragment"
                                )
                            }
                        }
                    }
                    // Both failures are reported as SERVER_ERROR, with the action telling the
                    // cellphone flow apart from the email flow.
                    appears is VerifyCodeRequestResult.SmsCodeFailed -> fragment.showVerifyCodeResult(
                            ErrorType.SERVER_ERROR,
                            ApiAction.FORGOT_PASSWORD_CELLPHONE
                        )
                    appears is VerifyCodeRequestResult.EmailCodeFailed -> fragment.showVerifyCodeResult(
                            ErrorType.SERVER_ERROR,
                            ApiAction.FORGOT_PASSWORD_EMAIL
                        )
                }
            }
            else -> {
                // The emitted pair holds a success flag and a password; null, a false flag, or a
                // missing cellphone all leave the screen unchanged.
                val fragment = this.fragment as CellphonePasswordFragment

                @Suppress("UNCHECKED_CAST")
                val pair = t as Pair<Boolean, String>?
                if (pair != null && pair.first) {
                    val cellphone = fragment.cellphone
                    if (cellphone != null) {
                        // The page title is read here, before the success fragment and its
                        // arguments are built.
                        val pageTitle =
                            fragment.getString(CommonR.string.visit_bind_registry_cellphone_title)
                        val successFragment = VisitBindSuccessFragment().apply {
                            // These argument keys must match the ones VisitBindSuccessFragment reads.
                            arguments = Bundle().apply {
                                // The success page receives the cellphone, the password from the
                                // pair, and the page title as string arguments.
                                putString("argument_cellphone_key", cellphone)
                                putString(
                                    "argument_password_key",
                                    pair.second
                                )
                                putString("argument_pageTitle", pageTitle)
                            }
                        }
                        (fragment.activity as? AppCompatActivity)?.showFragment(
                            successFragment,
                            "SuccessUsePage"
                        )
                    }
                }
            }
        }
    }
}
