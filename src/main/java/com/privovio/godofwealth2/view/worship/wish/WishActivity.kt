/*
 * Hosts the wish screen: a list fed by WishAdapter whose smooth scrolls run at a fixed speed, plus
 * dialogs and alerts around writing and viewing wishes. onCreate inflates the binding, logs events
 * based on notification extras and may show a login alert, and wires the click listeners and the
 * list. It then calls writeVotive or sets MemberState depending on account state, and only after
 * that subscribes observers to the view model's LiveData. Each dialog method looks its fragment up
 * by tag and returns early while that dialog is still showing, so repeated taps open only one
 * copy. Results from the edit dialog and from a returning activity both lead back into
 * writeVotive.
 */
package com.privovio.godofwealth2.view.worship.wish

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountState
import analytics2.BuyClickWindowEventNames
import analytics2.BuySuccessEventNames
import analytics2.HowToLightUpVipEventNames
import analytics2.ScoreEventNames
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.almanac.AlmanacFieldObserver
import com.privovio.godofwealth2.view.almanac.AlmanacObserver
import com.privovio.godofwealth2.view.almanac.CallbackDispatcher2
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher2
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher3
import com.privovio.godofwealth2.view.almanac.SwitchObserver
import com.privovio.godofwealth2.view.almanac.SwitchingChangeObserver
import com.privovio.godofwealth2.view.almanac.search.ActionClickListener
import com.privovio.godofwealth2.view.almanac.search.DispatchingObserver
import com.privovio.godofwealth2.view.setting.baselogin.BaseLoginActivity
import com.privovio.godofwealth2.view.worship.wish.cardcontent.WishCardActionDialog
import com.privovio.godofwealth2.view.worship.wish.cardcontent.WishCardDialog
import com.privovio.godofwealth2.view.worship.wish.edit.WishEditFragment
import app.layout.MarqueeWishBinding
import org.jetbrains.anko.alert
import org.koin.androidx.viewmodel.ext.android.viewModel
import wish.OnItemClickListener
import wish.WishAdapter
import velrovo.WishCompleteClickEvent

/**
 * The adapter is built with this activity, and clicks on list items arrive through onItemClick.
 */
class WishActivity : BaseLoginActivity(), OnItemClickListener {

    /**
     * Resolved lazily by Koin and scoped to this activity, so it survives configuration changes.
     */
    val viewModel: WishViewModel by viewModel()

    /**
     * One listener instance is shared by the backdrop, the icon and the action button.
     */
    private val clickListener = ActionClickListener(this, 10)

    /**
     * Assigned in onCreate. onDestroy reads binding.icon, so it relies on onCreate having run
     * first.
     */
    lateinit var binding: MarqueeWishBinding

    /**
     * Becomes the marquee list's adapter in onCreate.
     */
    val eventHandler = WishAdapter(this)

    /**
     * Built on first access, which happens in onCreate when it is assigned to the marquee list.
     */
    val layoutManager by lazy {
        object : LinearLayoutManager(this) {
            /**
             * Only horizontal scrolling is blocked; the default vertical orientation still
             * scrolls.
             */
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun smoothScrollToPosition(
                recyclerView: RecyclerView,
                state: RecyclerView.State?,
                position: Int
            ) {
                // The returned value is milliseconds per pixel, fixed instead of density-based, so
                // a 200 px scroll takes about 1000 ms on any screen.
                val modifiedSpeed = object : LinearSmoothScroller(this@WishActivity) {
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                        return 5.0F
                    }
                }
                // The target must be set before startSmoothScroll, or the scroller has nowhere to
                // go.
                modifiedSpeed.targetPosition = position
                startSmoothScroll(modifiedSpeed)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MarqueeWishBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A null intent, null extras or an absent key all yield false.
        val isComeFromNotification =
            intent?.extras?.getBoolean("is_come_from_notification") ?: false
        val isComeFromWishNotification =
            intent?.extras?.getBoolean("is_come_from_wish_notification") ?: false

        // Opening from a notification is always logged. Logged-out users also get a second event
        // and a login alert, while logged-in users get nothing more.
        if (isComeFromNotification) {
            UserLogger.dispatchEvent(BuyClickWindowEventNames(8))
            when (viewModel.loginManager.accountState) {
                AccountState.LoggedIn -> { }
                AccountState.LoggedOut -> {
                    UserLogger.dispatchEvent(BuySuccessEventNames(8))
                    this.alert(
                        message = getString(R.string.votive_login_alert_content),
                        title = getString(R.string.votive_login_alert_title),
                        init = LoginAlertBuilder(this)
                    ).show()
                }
            }
        }
        if (isComeFromWishNotification) {
            UserLogger.dispatchEvent(ScoreEventNames(7))
        }

        binding.backdrop.setOnClickListener(clickListener)
        binding.icon.setOnClickListener(clickListener)
        binding.actionButton.setOnClickListener(clickListener)
        binding.title.setOnClickListener(WishClickListener())
        binding.marquee.apply {
            adapter = eventHandler
            layoutManager = this@WishActivity.layoutManager
        }

        // Logged-in users trigger writeVotive. Logged-out users skip it, and the view model's
        // state is set directly to MemberState.
        when (viewModel.loginManager.accountState) {
            AccountState.LoggedIn -> viewModel.writeVotive()
            AccountState.LoggedOut -> viewModel.mutableViewState.value = WishViewModel.ViewState.MemberState
        }

        // Each observer wraps this activity with an integer and is tied to its lifecycle, so none
        // fire after destroy.
        viewModel.error.observe(this, DispatchingObserver(this, 20))
        viewModel.content.observe(this, AlmanacObserver(this, 19))
        viewModel.result.observe(this, AlmanacFieldObserver(this, 19))
        viewModel.isLoading.observe(this, CallbackDispatcher2(this, 23))
        viewModel.position.observe(this, ObserverDispatcher2(this, 25))
        viewModel.wishList.observe(this, ObserverDispatcher3(this, 22))
        viewModel.viewState.observe(this, SwitchObserver(this, 16))
        viewModel.votiveDialog.observe(this, SwitchingChangeObserver(this, 14))
    }

    /**
     * BROADCAST is chosen only when extras exist and the notification flag is true. A null intent,
     * missing extras or a false flag all give WISH.
     */
    fun logNotificationSource() {
        val source = intent?.extras?.let {
            if (it.getBoolean("is_come_from_notification")) {
                WishCompleteClickEvent.WishCompleteClickSource.BROADCAST
            } else WishCompleteClickEvent.WishCompleteClickSource.WISH
        } ?: WishCompleteClickEvent.WishCompleteClickSource.WISH
        UserLogger.dispatchEvent(WishCompleteClickEvent().apply {
            addParamProvider(source)
        })
    }

    override fun onLoginFlowFinished() { }

    /**
     * showNow commits synchronously, so a second call right after finds the fragment under tag "f"
     * and returns while it is still showing.
     */
    fun showEditDialog() {
        val tag = "f"

        val dialog = supportFragmentManager.findFragmentByTag(tag) as? WishEditFragment
        if (dialog?.dialog?.isShowing == true && dialog.isRemoving.not()) {
            return
        } else {
            val editDialog = WishEditFragment().apply {
                arguments = null
                onResultCallback = {
                    binding.root.post {
                        // The preference defaults to true, so the first result shows the hint. The
                        // flag is cleared before the alert, so the hint appears once, and that
                        // first pass neither calls writeVotive nor publishes.
                        val configPref =
                            this@WishActivity.viewModel.configUseCase.flowerPreferences.prefs
                        // 第一次走进来
                        if (configPref.getBoolean("is_show_forum_hint", true)) {
                            configPref.edit { putBoolean("is_show_forum_hint", false) }
                            this@WishActivity.alert(
                                this@WishActivity.getString(R.string.go_to_forum_hint_content),
                                this@WishActivity.getString(R.string.go_to_forum_hint_title),
                                ForumAlertBuilder(this@WishActivity)
                            ).show()
                        } else {
                            this@WishActivity.viewModel.writeVotive()
                            // A null autoScroll value counts as unchecked.
                            val isAutoScrollChecked = this@WishActivity.viewModel.autoScroll.value ?: false
                            // 自動分享到討論區
                            if (isAutoScrollChecked) {
                                // A null forumUrl is sent as an empty string.
                                this@WishActivity.viewModel.publishWishToForum(
                                    content = this@WishActivity.viewModel.forumUrl.value.orEmpty()
                                )
                            }
                        }
                    }
                }
            }
            editDialog.showNow(supportFragmentManager, tag)
        }
    }

    /**
     * Delegates to showDevotionHintDialog, so both names share the same duplicate guard.
     */
    fun showConfirmDialog() = showDevotionHintDialog()

    fun showDevotionHintDialog() {
        val dialog = supportFragmentManager.findFragmentByTag("DevotionHintDialog") as? DevotionHintDialog
        if (dialog?.dialog?.isShowing == true && dialog.isRemoving.not()) {
            return
        } else {
            val bundle = Bundle()
            // The dialog reads its mode from the "type" argument; Type.Wish is passed here.
            bundle.putParcelable("type", DevotionHintDialog.Type.Wish)
            DevotionHintDialog().apply {
                arguments = bundle
            }.showNow(supportFragmentManager, "DevotionHintDialog")
        }
    }

    /**
     * Uses the same tag-based guard as the other dialogs. The dialog's callback opens the
     * write-votive alert on this activity.
     */
    fun showCardContentDialog() {
        val tag = "b"
        val dialog = supportFragmentManager.findFragmentByTag(tag) as? WishCardActionDialog
        if (dialog?.dialog?.isShowing == true && dialog.isRemoving.not()) {
            return
        } else {
            WishCardActionDialog().apply {
                arguments = null
                callback = {
                    this@WishActivity.alert(
                        message = this@WishActivity.getString(R.string.votive_alert_content),
                        title = this@WishActivity.getString(R.string.votive_alert_title),
                        init = WriteVotiveAlertBuilder(this@WishActivity)
                    ).show()
                }
            }.showNow(supportFragmentManager, tag)
        }
    }

    override fun onDestroy() {
        // The icon's animation is stopped while the binding is still valid, before the superclass
        // tears the activity down.
        binding.icon.clearAnimation()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 156 with result code 111 is handled; every other combination does
        // nothing beyond the superclass call.
        when (requestCode) {
            156 -> {
                when (resultCode) {
                    111 -> {
                        UserLogger.dispatchEvent(HowToLightUpVipEventNames(8))
                        // Order matters here: the event is logged, writeVotive runs, and then the
                        // card action dialog opens.
                        viewModel.writeVotive()
                        showCardContentDialog()
                    }
                }
            }
        }
    }

    /**
     * Inside with(supportFragmentManager), showNow(this, tag) receives the fragment manager, and
     * the early return exits onItemClick. The user name and content reach the card dialog as
     * "user_name" and "content" arguments.
     */
    override fun onItemClick(votiveUser: String, votiveContent: String) {
        with(supportFragmentManager) {
            val tag = "a"
            val cardDialog = findFragmentByTag(tag) as? WishCardDialog
            if (cardDialog?.dialog?.isShowing == true && cardDialog.isRemoving.not()) {
                return
            } else {
                WishCardDialog().apply {
                    arguments = Bundle().also { bundle ->
                        bundle.putString("user_name", votiveUser)
                        bundle.putString("content", votiveContent)
                    }
                }.showNow(this, tag)
            }
        }
    }

    companion object {

        const val DEFAULT_POSITION = 0

    }

}
