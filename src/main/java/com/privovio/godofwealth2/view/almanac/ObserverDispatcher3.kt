package com.privovio.godofwealth2.view.almanac

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.account.AccountState
import app.account.UserPreferences
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.remoteconfig.data.ForumBanner
import com.privovio.godofwealth2.repository.god.remote.api.fortune.DailyQuotations
import com.privovio.godofwealth2.view.blessingceremony.BlessingCeremonyActivity
import com.privovio.godofwealth2.view.blessingceremony.BlessingCeremonyLightUpActivity
import com.privovio.godofwealth2.view.blessingceremony.CeremonyStep
import com.privovio.godofwealth2.view.blessingceremony.seeksign.BCSeekSignFragment
import com.privovio.godofwealth2.view.blessingceremony.wish.BCWishActivity
import com.privovio.godofwealth2.view.fortune.FortuneFragment
import com.privovio.godofwealth2.view.fortune.daily.adapter.DailyFortuneFragment
import com.privovio.godofwealth2.view.forum.ForumFragment
import com.privovio.godofwealth2.view.forum.entireforum.EntireForumFragment
import com.privovio.godofwealth2.view.lightup.edit.GodLampEditDialog
import com.privovio.godofwealth2.view.setting.account.AccountActivity
import com.privovio.godofwealth2.view.worship.WorshipFragment
import com.privovio.godofwealth2.view.worship.flower.PresentFlowerActivity
import com.privovio.godofwealth2.view.worship.wish.WishActivity
import com.privovio.godofwealth2.view.worship.wish.WishItem
import wish.WishAdapter

/**
 * One more observer shared by many screens: [kind] selects the branch, and [target] is cast to
 * the screen that constructs it with that kind. A kind paired with another screen throws
 * ClassCastException on the first emission; a kind that no screen uses does nothing.
 */
class ObserverDispatcher3(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            2 -> {
                val activity = target as BCWishActivity
                // The wish count read from the database; a null count shows as "null", as on the
                // worship wish screen.
                val count = value as Int?
                activity.binding.wishCountTextView.text = count.toString()
            }
            4 -> {
                val activity = target as BlessingCeremonyActivity
                val step = value as CeremonyStep
                // The header's finish action shows only once the last step is reached.
                activity.binding.headerBinding.buttonAction.visibility =
                    if (step == CeremonyStep.FourthStep || step == CeremonyStep.DoneStep) View.VISIBLE else View.GONE
                activity.binding.contentBinding.textStep.text = activity.getString(
                    when (step) {
                        CeremonyStep.NotStartedStep, CeremonyStep.FirstStep -> R.string.blessing_ceremony_step_incense
                        CeremonyStep.SecondStep -> R.string.blessing_ceremony_step_wish
                        is CeremonyStep.ThirdStep -> R.string.blessing_ceremony_step_seek_sign
                        CeremonyStep.FourthStep, CeremonyStep.DoneStep -> R.string.blessing_ceremony_step_light_up
                    }
                )
                // Not started yet: the first emission moves the ceremony to its first step.
                if (step == CeremonyStep.NotStartedStep) {
                    activity.viewModel.advanceStep(false)
                } else if (step == CeremonyStep.FourthStep) {
                    // The fourth step is the light-up page, under the same request code as the
                    // other steps.
                    activity.startActivityForResult(
                        Intent(activity, BlessingCeremonyLightUpActivity::class.java), 888
                    )
                }
            }
            5 -> {
                val fragment = target as BCSeekSignFragment
                val throwable = value as Throwable
                Toast.makeText(
                    fragment.requireContext(),
                    throwable.message ?: fragment.getString(R.string.fortune_request_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
            7 -> {
                val fragment = target as FortuneFragment
                val hasNotification = value as Boolean
                fragment.binding!!.notificationTipView.visibility =
                    if (hasNotification) View.VISIBLE else View.GONE
            }
            9 -> {
                val fragment = target as DailyFortuneFragment
                val quotations = value as DailyQuotations
                fragment.binding.headerItem.contentText.text = quotations.content
            }
            10 -> {
                val fragment = target as ForumFragment
                val userInfo = value as UserPreferences
                // The user's avatar only when logged in with a non-empty URL; otherwise the
                // default avatar, with the same crop.
                val request = if (userInfo.accountState is AccountState.LoggedIn && userInfo.headImage.isNotEmpty()) {
                    Glide.with(fragment).load(userInfo.headImage)
                } else {
                    Glide.with(fragment).load(R.drawable.default_member_head)
                }
                request.diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.circleCropTransform())
                    .into(fragment.binding.background)
            }
            11 -> when (target) {
                is AccountActivity -> {
                    // The account screen posts its error messages here.
                    val message = value as String
                    Toast.makeText(target, message, Toast.LENGTH_SHORT).show()
                }
                else -> {
                    val fragment = target as EntireForumFragment
                    val banner = value as ForumBanner?
                    // A hidden banner, or one without an image, leaves the header image hidden.
                    val imageUrl = banner?.imageUrl
                    if (banner?.isHidden == false && !imageUrl.isNullOrEmpty()) {
                        fragment.binding!!.headerImage.visibility = View.VISIBLE
                        Glide.with(fragment).load(imageUrl).fitCenter().into(fragment.binding!!.headerImage)
                    } else {
                        fragment.binding!!.headerImage.visibility = View.GONE
                    }
                }
            }
            13 -> {
                val dialog = target as GodLampEditDialog
                val city = value as String
                // An empty city keeps the placeholder in cityColor; a chosen one shows in areaColor.
                val cityText = dialog.binding!!.cityTextView
                if (city.isEmpty()) {
                    cityText.setTextColor(dialog.cityColor)
                    cityText.text = dialog.getString(R.string.lamp_edit_area_hint)
                } else {
                    cityText.setTextColor(dialog.areaColor)
                    cityText.text = city
                }
            }
            17 -> {
                val fragment = target as WorshipFragment
                // Days left for the presented flower; none left shows the plain entrance text.
                val days = value as Int
                fragment.binding!!.presentFlowerEntranceTextView.text =
                    if (days > 0) fragment.getString(R.string.present_flower_remaining_days, days)
                    else fragment.getString(R.string.present_flower_entrance)
            }
            20 -> {
                val activity = target as PresentFlowerActivity
                // The days left for the presented flower, out of three.
                val days = value as Int
                activity.binding.progressBar.progress = days
            }
            22 -> {
                val activity = target as WishActivity
                @Suppress("UNCHECKED_CAST")
                val wishes = value as List<WishItem>
                val adapter = activity.binding.marquee.adapter as WishAdapter
                adapter.items = wishes
                adapter.notifyDataSetChanged()
            }
        }
    }
}
