package com.privovio.godofwealth2.view.setting.haslogin

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.layout.HasLoginSettingBinding
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.view.almanac.SwitchObserver
import com.privovio.godofwealth2.view.almanac.search.SearchActionListener
import com.privovio.godofwealth2.view.billing.pay.PayDialogFragment
import com.privovio.godofwealth2.view.worship.incensestick.FeverDialogFragment
import com.privovio.godofwealth2.utils.requestInAppReview
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The settings home of a logged-in member (SettingRootActivity's Setting page): the member's
 * profile and the entries of the settings, each click handled by SearchActionListener.
 */
class HasLoginSettingFragment : Fragment() {

    val viewModel: HasLoginViewModel by viewModel()

    var _binding: HasLoginSettingBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = HasLoginSettingBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listener = SearchActionListener(this, SearchActionListener.ACTION_APPLY_STYLE)
        listOf(
            R.id.back_image, R.id.account_layout, R.id.member_layout, R.id.donate_layout,
            R.id.incense_image, R.id.incense_layout, R.id.rating_layout, R.id.share_layout,
            R.id.system_layout, R.id.about_us_layout, R.id.app_1_layout, R.id.app_2_layout, R.id.app_3_layout,
            R.id.wallpaper_layout, R.id.wallpaper_image, R.id.wallpaper_text
        ).forEach { view.findViewById<View>(it).setOnClickListener(listener) }
        viewModel.stateData.observe(viewLifecycleOwner, SwitchObserver(this, 12))
    }

    override fun onResume() {
        super.onResume()
        // Back from the account screen or a purchase, the profile is read again.
        viewModel.refreshState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The light-up membership's pay dialog; its member entry refreshes the profile and opens the
     * light-up tab.
     */
    fun showPaymentDialog() {
        val payDialog = PayDialogFragment.newInstance(LogPage.Account)
        payDialog.callback = HasLoginAccountAction(this, payDialog)
        payDialog.show(childFragmentManager, "PayDialogFragment")
    }

    fun handleMemberClick() {
        showPaymentDialog()
    }

    /**
     * The incense entry is logged with the account page as where it was opened.
     */
    fun handleIncenseClick() {
        UserLogger.logPage(LogPage.Account)
    }

    /**
     * Without a store app, the sister app's page opens on the web.
     */
    open class PlayStoreCallback(private val fragment: HasLoginSettingFragment, private val app: Int) : () -> Unit {
        override fun invoke() {
            val packageName = fragment.getString(app)
            try {
                fragment.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                )
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    class PlayStoreApp1Callback(fragment: HasLoginSettingFragment) : PlayStoreCallback(fragment, R.string.play_store_app_1)
    class PlayStoreApp2Callback(fragment: HasLoginSettingFragment) : PlayStoreCallback(fragment, R.string.play_store_app_2)
    class PlayStoreApp3Callback(fragment: HasLoginSettingFragment) : PlayStoreCallback(fragment, R.string.play_store_app_3)

    /**
     * The rating dialog's rating button, after the store page it opens: the in-app review.
     */
    class RatingListener(private val dialog: FeverDialogFragment) : () -> Unit {
        override fun invoke() {
            dialog.requireActivity().requestInAppReview()
        }
    }
}
