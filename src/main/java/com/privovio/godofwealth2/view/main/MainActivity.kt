/*
 * Routes the app's navigation into one fragment container: intent extras are handed to
 * MainViewModel, and its pageLiveEvents stream drives showPage. onCreate wires the five tab click
 * streams and the LiveData observers before calling handleIntent. onNewIntent runs handleIntent
 * again for intents delivered to the existing instance. The click subscriptions live in one
 * CompositeDisposable that onDestroy clears. The tutorial uses its own container, so tab swaps
 * leave it in place.
 */
package com.privovio.godofwealth2.view.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.layout.ActivityMainBinding
import com.jakewharton.rxbinding4.view.clicks
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.dynamiclink.DynamicLinkBundle
import com.privovio.godofwealth2.model.notification.NotificationBundle
import com.privovio.godofwealth2.view.BaseActivity
import com.privovio.godofwealth2.view.almanac.AlmanacFragment
import com.privovio.godofwealth2.view.almanac.CallbackDispatcher2
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher2
import com.privovio.godofwealth2.view.almanac.SwitchObserver
import com.privovio.godofwealth2.view.almanac.SwitchingChangeObserver
import com.privovio.godofwealth2.view.almanac.tutorial.AlmanacTutorialViewModel
import com.privovio.godofwealth2.view.fortune.FortuneFragment
import com.privovio.godofwealth2.view.forum.ForumFragment
import com.privovio.godofwealth2.view.lightup.LightUpFragment
import com.privovio.godofwealth2.view.main.data.LightUpBundle
import com.privovio.godofwealth2.view.main.data.Page
import com.privovio.godofwealth2.view.setting.account.AccountActivity
import com.privovio.godofwealth2.view.worship.WorshipFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The main screen: hosts the five tabs (Worship, Light, Forum, Fortune, Almanac) and opens the page
 * or target that its intent carries (a page, a light-up bundle, a notification or a dynamic link).
 */
class MainActivity : BaseActivity() {

    companion object MainActivityIntents {
        const val NO_REQUEST_CODE = -1

        /**
         * These keys are private, so only the factories here set the page and light-up extras;
         * handleIntent reads them back as Parcelables.
         */
        private const val EXTRA_PAGE = "page"
        private const val EXTRA_LIGHT_UP_BUNDLE = "light_up_bundle"

        /**
         * CLEAR_TOP with SINGLE_TOP finishes activities above an existing MainActivity and hands
         * it the intent through onNewIntent instead of creating a new instance.
         */
        fun createPageIntent(context: Context, page: Page): Intent =
            Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(EXTRA_PAGE, page)

        fun createLightUpIntent(context: Context, lightUpBundle: LightUpBundle): Intent =
            Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(EXTRA_LIGHT_UP_BUNDLE, lightUpBundle)

        /**
         * Builds the same intent as createLightUpIntent; getLaunchIntent below is a third name for
         * it.
         */
        fun createIntent(context: Context, lightUpBundle: LightUpBundle): Intent =
            createLightUpIntent(context, lightUpBundle)

        fun getLaunchIntent(context: Context, lightUpBundle: LightUpBundle): Intent =
            createLightUpIntent(context, lightUpBundle)
    }

    lateinit var binding: ActivityMainBinding

    val mainViewModel: MainViewModel by viewModel()

    private val tutorialViewModel: AlmanacTutorialViewModel by viewModel()

    /**
     * Holds the five tab click subscriptions so onDestroy can dispose of them together.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A click reaches its page selector only when the tab's filter predicate returns true;
        // clicks are not throttled here.
        disposables.add(binding.nameText.clicks().filter(NameTextUnselectedCheck(this)::invoke)
            .subscribe(WorshipPageSelector(this)::invoke))
        disposables.add(binding.valueText.clicks().filter(ValueTextUnselectedCheck(this)::invoke)
            .subscribe(LightPageSelector(this)::invoke))
        disposables.add(binding.labelText.clicks().filter(LabelTextUnselectedCheck(this)::invoke)
            .subscribe(ForumPageSelector(this)::invoke))
        disposables.add(binding.captionText.clicks().filter(CaptionTextUnselectedCheck(this)::invoke)
            .subscribe(FortunePageSelector(this)::invoke))
        disposables.add(binding.avatarImage.clicks().filter(AvatarImageUnselectedCheck(this)::invoke)
            .subscribe(AlmanacPageSelector(this)::invoke))

        // These observers are bound to the activity's lifecycle, so values set during handleIntent
        // are delivered once the activity is started.
        mainViewModel.pageLiveEvents.observe(this) { page -> showPage(page) }
        mainViewModel.targetTypeLiveData.observe(this, SwitchObserver(this, 9))
        mainViewModel.forumNotifyEnabledLiveData.observe(this, CallbackDispatcher2(this, 12))
        mainViewModel.fortuneNotOpenedTodayLiveData.observe(this, ObserverDispatcher2(this, 13))
        tutorialViewModel.currentStep.observe(this, SwitchingChangeObserver(this, 7))

        // Runs on every creation, including recreation, because savedInstanceState is not checked.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return this newest intent rather than the one the activity was
        // created with.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onDestroy() {
        // clear disposes of the subscriptions but leaves the composite usable.
        disposables.clear()
        super.onDestroy()
    }

    private fun handleIntent(intent: Intent) {
        // Each extra is handled on its own, so one intent can act on several of them; a page extra
        // followed by the fortune flag ends on Fortune, the later selectPage call.
        intent.getParcelableExtra<Page>(EXTRA_PAGE)?.let { mainViewModel.selectPage(it) }
        // The fortune widget's tap (FortuneWidgetProvider) opens the fortune tab.
        if (intent.hasExtra(" input fortune data")) mainViewModel.selectPage(Page.Fortune)
        intent.getParcelableExtra<LightUpBundle>(EXTRA_LIGHT_UP_BUNDLE)?.let { mainViewModel.openLightUp(it) }
        intent.getParcelableExtra<NotificationBundle>("notification_bundle")?.let {
            mainViewModel.notificationEvents.value = it
        }
        intent.getParcelableExtra<DynamicLinkBundle>("dynamic_link_bundle")?.let {
            mainViewModel.dynamicLinkEvents.value = it
        }
    }

    private fun showPage(page: Page) {
        // A fresh fragment is built on every call, so returning to a tab starts that tab anew.
        val fragment: Fragment = when (page) {
            Page.Worship -> WorshipFragment()
            Page.Light -> LightUpFragment()
            Page.Forum -> ForumFragment()
            Page.Fortune -> FortuneFragment()
            Page.Almanac -> AlmanacFragment()
            // Account opens its own activity and returns before touching the tabs or the
            // container; BlessingCeremony changes nothing.
            Page.Account -> {
                startActivity(Intent(this, AccountActivity::class.java))
                return
            }
            Page.BlessingCeremony -> return
        }
        val tabs = mapOf<Page, View>(
            Page.Worship to binding.nameText,
            Page.Light to binding.valueText,
            Page.Forum to binding.labelText,
            Page.Fortune to binding.captionText,
            Page.Almanac to binding.avatarImage
        )
        // Exactly the tab matching page is selected and the others are cleared; for example, Forum
        // selects labelText only.
        tabs.forEach { (tabPage, tab) -> tab.isSelected = tabPage == page }
        // The new fragment replaces whatever main_container holds and is tagged with page.key.
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_container, fragment, page.key)
            .commit()
    }

    /**
     * Shows a page of the almanac tutorial above the tabs.
     */
    fun replaceSecondaryFragment(fragment: Fragment) {
        // tutorial_fragment is a separate container, so showPage's replacements of main_container
        // leave the tutorial page in place.
        supportFragmentManager.beginTransaction()
            .replace(R.id.tutorial_fragment, fragment)
            .commit()
    }
}
