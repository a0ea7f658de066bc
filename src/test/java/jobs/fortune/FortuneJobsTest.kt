/*
 * Runs Robolectric end-to-end tests against a StubServer: the fortune tab and its daily pages,
 * share-to-unlock, the tutorial, the home-screen widget and its worker, and the four-step blessing
 * ceremony. keepProfile first stores a profile in UserPreferences. openDailyFortune then waits
 * through the wish animation to the DailyFortuneFragment, and page() fetches a day's page from its
 * pager. Waits poll with waitFor in 100 ms steps because loads and animations finish after the
 * main looper is idle. Robolectric only records started activities, so each screen is built from
 * its captured intent and its result is handed back with receiveResult, in the order the screens
 * would return.
 */
package jobs.fortune

import android.app.AlertDialog
import android.app.Application
import android.app.DatePickerDialog
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.TestListenableWorkerBuilder
import app.account.UserPreferences
import app.fortune.dao.FortuneDao
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.JsonParser
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.blessingceremony.BlessingCeremonyActivity
import com.privovio.godofwealth2.view.blessingceremony.BlessingCeremonyLightUpActivity
import com.privovio.godofwealth2.view.blessingceremony.incensestick.BCIncenseStickActivity
import com.privovio.godofwealth2.view.blessingceremony.seeksign.BCSeekSignActivity
import com.privovio.godofwealth2.view.blessingceremony.seeksign.BCSeekSignFragment
import com.privovio.godofwealth2.view.worship.seeksign.dialog.SeekSignNumberDialog
import com.privovio.godofwealth2.view.worship.seeksign.dialog.SeekSignResultDialog
import com.privovio.godofwealth2.view.worship.seeksign.explain.SeekSignExplainActivity
import com.privovio.godofwealth2.view.blessingceremony.wish.BCWishActivity
import com.privovio.godofwealth2.view.blessingceremony.wish.BlessingWishDialog
import com.privovio.godofwealth2.view.launch.LaunchActivity
import com.privovio.godofwealth2.utils.calculateScoreAdjustment
import com.privovio.godofwealth2.view.fortune.FortuneDialog
import com.privovio.godofwealth2.view.fortune.FortuneFragment
import com.privovio.godofwealth2.view.fortune.daily.DailyFortuneFragment
import com.privovio.godofwealth2.view.fortune.widget.FortuneServiceWorker
import com.privovio.godofwealth2.view.fortune.widget.FortuneWidgetProvider
import com.privovio.godofwealth2.view.lightup.LightUpFragment
import com.privovio.godofwealth2.view.main.MainActivity
import com.privovio.godofwealth2.view.main.data.Page
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.SensorEventBuilder
import stubserver.StubServer
import testsupport.AppProcess
import testsupport.waitFor
import java.net.URL
import kotlin.concurrent.thread
import java.time.Duration
import java.time.LocalDate
import com.privovio.godofwealth2.view.fortune.daily.adapter.DailyFortuneFragment as DailyFortunePage

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class FortuneJobsTest {
    @get:Rule val server = StubServer()
    @get:Rule val process = AppProcess()

    /**
     * This is a getter, so each access goes through ApplicationProvider instead of keeping a
     * stored value.
     */
    private val application: Application get() = ApplicationProvider.getApplicationContext()

    @Before fun setUp() {
        // The app's sounds are silent placeholders: the device's media player plays any source, an hour long, so that a
        // looping one never comes round in a test (the shadow player schedules a loop's restart twice, then ever more).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3_600_000, 0) }
    }

    /**
     * Sets up MainActivity from any intent, such as one the widget or the launch screen started.
     * No idle follows, so callers poll for what they need.
     */
    private fun open(intent: Intent): FragmentActivity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /** The fortune profile as the profile form keeps it: name, birthday 1990/03/21 (Aries) and zodiac. */
    private fun keepProfile() = with(application.let { GlobalContext.get().get<UserPreferences>() }) {
        // Setting fortuneSetting to true marks the profile complete; the profile form test waits
        // for this same flag after saving.
        fortuneName = "王小明"; fortuneBirthday = "1990/03/21"; fortuneZodiac = "馬"; fortuneSetting = true
    }

    /** Opens the fortune tab with a kept profile: after the wish animation it shows the daily fortune. */
    private fun openDailyFortune(): Pair<ActivityController<MainActivity>, DailyFortuneFragment> {
        // The controller is returned so a test can pause and resume the activity.
        val controller = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createPageIntent(application, Page.Fortune)).setup()
        val activity = controller.get()
        var daily: DailyFortuneFragment? = null
        // Polls until the fortune fragment's child tagged "r" has a view.
        waitFor(step = Duration.ofMillis(100)) { activity.supportFragmentManager.findFragmentByTag(Page.Fortune.key)?.childFragmentManager?.findFragmentByTag("r")?.view != null }
        // Its Lottie drawables are made visible so the wish animation can play through and hand
        // over to the daily fortune.
        activity.supportFragmentManager.findFragmentByTag(Page.Fortune.key)!!.childFragmentManager.findFragmentByTag("r")!!.requireView().let(::startAnimations)
        waitFor(step = Duration.ofMillis(100)) {
            // The daily fragment takes over main_container, and as? yields null until it does.
            daily = activity.supportFragmentManager.findFragmentById(R.id.main_container) as? DailyFortuneFragment
            daily?.binding?.viewPager?.adapter != null
        }
        // daily is assigned inside the lambda, and !! holds because the wait ends only once it is
        // non-null.
        return controller to daily!!
    }

    /** The day page at [position] (0 today, 1 tomorrow), once its score has run up. */
    private fun page(activity: FragmentActivity, position: Int): DailyFortunePage {
        var page: DailyFortunePage? = null
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which is the
        // position unless the adapter overrides ids. The wait ends when that page's view exists.
        waitFor(step = Duration.ofMillis(100)) { page = activity.supportFragmentManager.findFragmentById(R.id.main_container)?.childFragmentManager?.findFragmentByTag("f$position") as? DailyFortunePage; page?.view != null }
        // Advances the paused main looper by four seconds of fake time, so delayed animations such
        // as the score count-up complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        return page!!
    }

    /** Robolectric leaves its windows hidden, and so a screen's or dialog's Lottie drawables, where a device shows them: show them. */
    private fun startAnimations(view: android.view.View) {
        // Passing restart as false makes the drawable visible without resetting its progress.
        if (view is LottieAnimationView) view.drawable?.setVisible(true, false)
        // Recurses depth-first into every child, so nested Lottie views are reached too.
        if (view is android.view.ViewGroup) (0 until view.childCount).forEach { startAnimations(view.getChildAt(it)) }
    }

    private fun text(view: TextView) = view.text.toString()

    /**
     * An empty form and then a form with only name and birthday are refused with different alert
     * titles. Once the zodiac is chosen and the confirmation accepted, all three values and the
     * setting flag are stored.
     */
    @Test fun fortuneProfileIsValidatedAndKept() {
        val activity = open(MainActivity.createPageIntent(application, Page.Fortune))
        val fragment = activity.supportFragmentManager.findFragmentByTag(Page.Fortune.key) as FortuneFragment
        val form = fragment.binding!!
        // Waits until the wish view model has loaded user data before the form is used.
        waitFor(step = Duration.ofMillis(100)) { fragment.wishViewModel.userData.value != null }

        form.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The first refusal, with nothing entered, is identified by this raw string resource id.
        assertEquals(activity.getString(2131951959), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)

        form.nameEditText.setText("王小明")
        // The label opens the birthday picker; month 2 is March, matching the stored 03.
        form.labelText.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 2, 21) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        form.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A different title appears, because name and birthday now pass and the zodiac is the next
        // check.
        assertEquals(activity.getString(2131951961), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)

        form.zodiacContentEditText.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.let { it.performItemClick(it, 6, 6L) }
        // The seventh list entry picked just above becomes the zodiac asserted at the end.
        form.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // This alert asks for confirmation, and its positive button starts the save.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val preferences = GlobalContext.get().get<UserPreferences>()
        // The save finishes asynchronously, and fortuneSetting turning true marks its end.
        waitFor(step = Duration.ofMillis(100)) { preferences.fortuneSetting }
        assertEquals(listOf("王小明", "1990/03/21", "馬"), listOf(preferences.fortuneName, preferences.fortuneBirthday, preferences.fortuneZodiac))
    }

    /**
     * The first open fetches today's and tomorrow's fortune into the database and shows each day's
     * score and quotation. After the tab is left and reopened, no second daily request reaches the
     * server.
     */
    @Test fun dailyFortuneComesFromTheServerThenFromTheCache() {
        keepProfile()
        val (controller, daily) = openDailyFortune()
        val activity = controller.get()
        val dao = GlobalContext.get().get<FortuneDao>()
        // Both rows must exist in the local table once the daily fortune shows.
        val (today, tomorrow) = runBlocking { dao.getTodayFortune()!! to dao.getTomorrowFortune()!! }
        // The quotation list is read straight from the server's endpoint.
        val quotations = JsonParser.parseString(URL("${server.url}fortune/quotations").readText()).asJsonObject["data"].asJsonArray
        // The index is the day of the year minus one, so the year's first day uses entry 0 and its
        // 32nd day entry 31.
        fun quotation(date: LocalDate) = quotations[date.dayOfYear - 1].asJsonObject["content"].asString

        val todayPage = page(activity, 0)
        // The shown score is calculateScoreAdjustment of the money, work and love stars, as text.
        assertEquals("${calculateScoreAdjustment(today.moneyStar, today.workStar, today.loveStar)}", text(todayPage.binding.profileItem.scoreText))
        assertEquals(quotation(LocalDate.now()), text(todayPage.binding.headerItem.contentText))
        // Tab 1 is tomorrow, and selecting it lets the pager create page f1.
        daily.binding!!.tabLayout.getTabAt(1)!!.select()
        val tomorrowPage = page(activity, 1)
        assertEquals("${calculateScoreAdjustment(tomorrow.moneyStar, tomorrow.workStar, tomorrow.loveStar)}", text(tomorrowPage.binding.profileItem.scoreText))
        assertEquals(quotation(LocalDate.now().plusDays(1)), text(tomorrowPage.binding.headerItem.contentText))
        // another tab takes the day pages away with the daily fortune
        activity.binding.nameText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No day page is left in the activity's fragment manager.
        assertEquals(emptyList<DailyFortunePage>(), activity.supportFragmentManager.fragments.filterIsInstance<DailyFortunePage>())

        openDailyFortune()
        // Exactly one daily request across both opens shows that the second open read the cache.
        assertEquals(1, server.requests.count { it == "GET fortune/daily" })
    }

    /**
     * A locked today page shows the info icon, and sharing through the chooser to an app unlocks
     * it. A day later it is locked again and sharing is offered again.
     */
    @Test fun fortuneIsUnlockedBySharingUntilANewDay() {
        keepProfile()
        val (controller, _) = openDailyFortune()
        val activity = controller.get()
        val todayPage = page(activity, 0)
        // A visible info icon means the page is still locked.
        assertEquals(android.view.View.VISIBLE, todayPage.binding.headerItem.infoIcon.visibility)
        fun shareToUnlock(on: FragmentActivity) {
            val onPage = page(on, 0)
            onPage.binding.headerItem.infoIcon.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // single() fails unless exactly one FortuneDialog is open.
            onPage.parentFragmentManager.fragments.filterIsInstance<FortuneDialog>().single().requireView()
                .findViewById<android.view.View>(R.id.share_unlock_button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        shareToUnlock(activity)

        // The user picks an app in the chooser: the system tells the app's sender which one.
        val chooser = shadowOf(application).nextStartedActivity
        // Sharing starts a chooser rather than a target app.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Installs a labelled package matching the component reported below, so that package
        // exists on the device.
        shadowOf(application.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.chat"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.chat"; nonLocalizedLabel = "Chat" }
        })
        // The chooser carries exactly one IntentSender among its extras. Sending it with
        // EXTRA_CHOSEN_COMPONENT acts as the system reporting which app was picked.
        chooser.extras!!.let { extras -> extras.keySet().map { extras.get(it) } }.filterIsInstance<android.content.IntentSender>().single()
            .sendIntent(application, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.chat", "com.example.chat.Share")), null, null)
        shadowOf(Looper.getMainLooper()).idle()
        // The pause and resume stand for leaving to share and coming back.
        controller.pause().resume()
        // A gone info icon means the page is unlocked.
        waitFor(step = Duration.ofMillis(100)) { todayPage.binding.headerItem.infoIcon.visibility == android.view.View.GONE }
        assertEquals(android.view.View.GONE, todayPage.binding.headerItem.infoIcon.visibility)

        // A new day: the last open was yesterday.
        application.getSharedPreferences("local_sp", 0).edit().putLong("fortune_open_last_time", System.currentTimeMillis() - 86_400_000).commit()
        // This opens again after the last-open time has been moved back 86,400,000 ms, which is 24
        // hours.
        val (again, _) = openDailyFortune()
        assertEquals(android.view.View.VISIBLE, page(again.get(), 0).binding.headerItem.infoIcon.visibility)
        // and it is shared again through the chooser
        shareToUnlock(again.get())
        // The second share goes through the chooser again.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(application).nextStartedActivity.action)
    }

    /**
     * The first daily open shows an alert, and its positive button starts a three-step tutorial in
     * dailyContainerFrameLayout. After the tutorial, a second open shows no alert.
     */
    @Test fun fortuneTutorialShowsOnce() {
        keepProfile()
        val (_, daily) = openDailyFortune()
        // The alert's message is R.string.reSkin.
        assertEquals(application.getString(R.string.reSkin), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        repeat(3) {
            // Each step appears after a delay; button_next moves on, and the third click closes
            // the tutorial.
            waitFor(step = Duration.ofMillis(100)) { daily.childFragmentManager.fragments.isNotEmpty() || daily.parentFragmentManager.findFragmentById(R.id.dailyContainerFrameLayout) != null }
            daily.parentFragmentManager.findFragmentById(R.id.dailyContainerFrameLayout)!!.requireView().findViewById<android.view.View>(R.id.button_next).performClick()
        }
        waitFor(step = Duration.ofMillis(100)) { daily.parentFragmentManager.findFragmentById(R.id.dailyContainerFrameLayout) == null }
        assertNull(daily.parentFragmentManager.findFragmentById(R.id.dailyContainerFrameLayout))

        // Clears the recorded latest alert, so the null check below only sees alerts from the
        // second open.
        ShadowAlertDialog.reset()
        openDailyFortune()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    /**
     * Opening the daily fortune enqueues the unique work FortuneWorker, and running its worker
     * with the same input saves the score. The widget shows that score, and tapping the widget
     * opens MainActivity on the fortune tab.
     */
    @Test fun widgetShowsTheScoreThatItsWorkerComputesAndOpensTheFortuneTab() {
        keepProfile()
        openDailyFortune()
        // single() requires exactly one work item under that unique name.
        val work = WorkManager.getInstance(application).getWorkInfosForUniqueWork("FortuneWorker").get().single()
        var input: Data? = null
        // Reads the enqueued input Data from WorkManager's database on a separate thread, joined
        // before the value is used.
        thread { input = WorkManagerImpl.getInstance(application).workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.input }.join()
        val preferences = application.getSharedPreferences("local_sp", 0)
        // The key is removed so that the -1 default below proves the worker wrote the score.
        preferences.edit().remove("fortune_score").commit()
        // doWork runs the worker directly with the captured input, outside WorkManager's
        // scheduling.
        runBlocking { TestListenableWorkerBuilder<FortuneServiceWorker>(application).setInputData(input!!).build().doWork() }
        val today = runBlocking { GlobalContext.get().get<FortuneDao>().getTodayFortune()!! }
        val score = calculateScoreAdjustment(today.moneyStar, today.workStar, today.loveStar)
        // The saved score must equal calculateScoreAdjustment of today's stars.
        assertEquals(score, preferences.getInt("fortune_score", -1))

        val widgets = shadowOf(AppWidgetManager.getInstance(application))
        // The shadow creates a widget for this provider and layout and returns its inflated view.
        val widget = widgets.getViewFor(widgets.createWidget(FortuneWidgetProvider::class.java, R.layout.fortune_widget_view))
        assertEquals("$score", widget.findViewById<TextView>(R.id.score_text).text.toString())

        // The container's click starts an activity, whose intent is then taken and built as
        // MainActivity.
        widget.findViewById<android.view.View>(R.id.widget_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val main = open(shadowOf(application).nextStartedActivity)
        waitFor(step = Duration.ofMillis(100)) { main.supportFragmentManager.findFragmentByTag(Page.Fortune.key) != null }
        assertTrue(main.supportFragmentManager.findFragmentByTag(Page.Fortune.key) is FortuneFragment)
    }

    /**
     * From a fresh launch, the ceremony runs incense, wish, seek sign and light up in order. Each
     * step is its own activity, and the test hands each result back. The current step survives
     * reopening, and finishing the ceremony opens MainActivity on the light-up tab.
     */
    @Test fun blessingCeremonyRunsItsFourStepsKeepingTheCurrentOne() {
        // A fresh install's start opens the ceremony.
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // LaunchActivity starts the ceremony for a result, and the start shows up only after a
        // delay.
        waitFor(step = Duration.ofMillis(100)) { shadowOf(launch).peekNextStartedActivityForResult() != null }
        val ceremonyIntent = shadowOf(launch).nextStartedActivityForResult.intent
        assertEquals(BlessingCeremonyActivity::class.java.name, ceremonyIntent.component?.className)
        val ceremony = Robolectric.buildActivity(BlessingCeremonyActivity::class.java, ceremonyIntent).setup().get()
        // Reads the step label of the given ceremony activity, the first one by default.
        fun step(activity: BlessingCeremonyActivity = ceremony) = activity.binding.contentBinding.textStep.text.toString()
        // Clicks the footer action and returns the intent it started for a result, taking it off
        // the shadow's queue.
        fun nextStepScreen(): Intent {
            ceremony.binding.footerBinding.buttonAction.performClick()
            return shadowOf(ceremony).nextStartedActivityForResult.intent
        }
        assertEquals(ceremony.getString(R.string.blessing_ceremony_step_incense), step())

        // 1. Incense: past its first-use page, the phone's swings light it and show the spark; once the spark has
        // played, the screen closes itself with its toast and 886.
        val sensors = application.getSystemService(SensorManager::class.java)
        // Registers an accelerometer, so getDefaultSensor returns one for the incense screen and
        // for the events below.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val incenseIntent = nextStepScreen()
        val incense = Robolectric.buildActivity(BCIncenseStickActivity::class.java, incenseIntent).setup().get()
        waitFor(step = Duration.ofMillis(100)) { incense.supportFragmentManager.findFragmentByTag("FirstUseDialog") != null }
        // Closes the first-use page with its OK button, then waits for it to go.
        incense.supportFragmentManager.findFragmentByTag("FirstUseDialog")!!.requireView().findViewById<android.view.View>(R.id.btnOK).performClick()
        waitFor(step = Duration.ofMillis(100)) { incense.supportFragmentManager.findFragmentByTag("FirstUseDialog") == null }
        // Eight swings, each an event at z 0 and then z 9, send 16 events to the listeners.
        repeat(8) {
            listOf(0f, 9f).forEach { z ->
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(floatArrayOf(0f, 0f, z)).setTimestamp(1).build())
            }
        }
        // The spark animation must have its composition loaded and be shown.
        waitFor(step = Duration.ofMillis(100)) { incense.binding.sparkAnimation.run { composition != null && isShown } }
        // Making the window's drawables visible lets the spark play, after which the screen
        // finishes itself.
        startAnimations(incense.window.decorView)
        waitFor(step = Duration.ofMillis(100)) { incense.isFinishing }
        assertEquals(886, shadowOf(incense).resultCode)
        assertEquals(incense.getString(R.string.has_complete_incense_stick),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_messageInfo).text.toString())
        // Hands the incense result back to the ceremony, which moves its step on to the wish.
        shadowOf(ceremony).receiveResult(incenseIntent, shadowOf(incense).resultCode, null)
        assertEquals(ceremony.getString(R.string.blessing_ceremony_step_wish), step())
        // The current step is kept: the ceremony opened again stands at the wish.
        assertEquals(ceremony.getString(R.string.blessing_ceremony_step_wish),
            step(Robolectric.buildActivity(BlessingCeremonyActivity::class.java, ceremonyIntent).setup().get()))

        // 2. Wish: "later" leaves it unwished, and the ceremony goes on.
        val wishIntent = nextStepScreen()
        val wish = Robolectric.buildActivity(BCWishActivity::class.java, wishIntent).setup().get()
        (wish.supportFragmentManager.findFragmentByTag("a") as BlessingWishDialog).binding!!.icon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Whatever result code the wish screen set is handed back, and the ceremony moves on to
        // seek sign.
        shadowOf(ceremony).receiveResult(wishIntent, shadowOf(wish).resultCode, null)
        assertEquals(ceremony.getString(R.string.blessing_ceremony_step_seek_sign), step())

        // 3. Seek a sign: a tap draws a poem from the server, the blocks are thrown on it; blocks that refuse it
        // leave by the back button (the step stays), a tie opens the explanation, and once it is read the screen
        // closes with 886.
        var explainIntent: Intent? = null
        // Up to 20 attempts, because the thrown blocks may refuse the poem. Once the explanation
        // has opened, later rounds return at once, and return@repeat acts as a continue.
        repeat(20) {
            if (explainIntent != null) return@repeat
            val signIntent = nextStepScreen()
            val seek = Robolectric.buildActivity(BCSeekSignActivity::class.java, signIntent).setup().get()
            // The seek fragment is found by its tag in each new activity.
            val sign = seek.supportFragmentManager.findFragmentByTag("com.privovio.godofwealth2.view.blessingceremony.seeksign.a") as BCSeekSignFragment
            // A tap on the root layout starts the draw.
            sign.binding!!.rootConstraintLayout.performClick()
            // back is held while the draw runs
            seek.onBackPressed()
            // Back during the draw leaves the activity open.
            assertFalse(seek.isFinishing)
            waitFor(step = Duration.ofMillis(100)) { sign.binding!!.seekSignLottieView.run { composition != null && isShown } }
            startAnimations(sign.requireView())
            // The number dialog tagged "b" appears after the draw animation.
            waitFor(step = Duration.ofMillis(100)) { sign.childFragmentManager.findFragmentByTag("b") != null }
            (sign.childFragmentManager.findFragmentByTag("b") as SeekSignNumberDialog).requireView().findViewById<android.view.View>(R.id.divination_block_button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // A visible see_sign_button in the result dialog tagged "a" means the blocks accepted
            // the poem.
            val blocks = (sign.childFragmentManager.findFragmentByTag("a") as SeekSignResultDialog).requireView()
            if (blocks.findViewById<android.view.View>(R.id.see_sign_button).visibility != android.view.View.VISIBLE) {
                blocks.findViewById<android.view.View>(R.id.back_button).performClick()
                // The refused attempt's result goes back to the ceremony, whose step must stay at
                // seek sign.
                shadowOf(ceremony).receiveResult(signIntent, shadowOf(seek).resultCode, null)
                assertEquals(ceremony.getString(R.string.blessing_ceremony_step_seek_sign), step())
                return@repeat
            }
            blocks.findViewById<android.view.View>(R.id.see_sign_button).performClick()
            waitFor(step = Duration.ofMillis(100)) { shadowOf(seek).peekNextStartedActivityForResult() != null }
            explainIntent = shadowOf(seek).nextStartedActivityForResult.intent
            val explain = Robolectric.buildActivity(SeekSignExplainActivity::class.java, explainIntent).setup().get()
            // The number extra must equal the last drawn sign's number; getIntExtra returns 0 if
            // the extra is absent.
            assertEquals(sign.viewModel.lastSignResult.value!!.number, explainIntent!!.getIntExtra("number", 0))
            explain.binding.closeTextView.performClick()
            // Closing the explanation returns its result to the seek screen, which then finishes
            // with 886.
            shadowOf(seek).receiveResult(explainIntent, shadowOf(explain).resultCode, null)
            assertEquals(886, shadowOf(seek).resultCode)
            // 886 is passed on to the ceremony, which moves it to the light-up step.
            shadowOf(ceremony).receiveResult(signIntent, 886, null)
        }
        // Fails if 20 attempts passed without the blocks accepting a poem.
        assertTrue(explainIntent != null)

        // 4. Light up: the light-up page opens by itself, its header opens the lamps; back on the ceremony, finishing it
        // returns 886, and the start opens MainActivity on its light-up tab.
        assertEquals(ceremony.getString(R.string.blessing_ceremony_step_light_up), step())
        // The ceremony has started the light-up activity itself, without a footer click.
        val lightUpIntent = shadowOf(ceremony).nextStartedActivityForResult.intent
        val lightUp = Robolectric.buildActivity(BlessingCeremonyLightUpActivity::class.java, lightUpIntent).setup().get()
        lightUp.binding.headerBinding.buttonAction.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The header action puts a LightUpFragment into the page's frame layout.
        assertTrue(lightUp.supportFragmentManager.findFragmentById(lightUp.binding.frameLayout.id) is LightUpFragment)
        lightUp.onBackPressedDispatcher.onBackPressed()
        // Back finishes the light-up page, and its result goes back to the ceremony.
        shadowOf(ceremony).receiveResult(lightUpIntent, shadowOf(lightUp).resultCode, null)
        // The ceremony's header action finishes it with 886.
        ceremony.binding.headerBinding.buttonAction.performClick()
        assertEquals(886, shadowOf(ceremony).resultCode)
        // Passing 886 to the launch screen makes it start MainActivity.
        shadowOf(launch).receiveResult(ceremonyIntent, 886, null)
        val main = open(shadowOf(application).nextStartedActivity)
        waitFor(step = Duration.ofMillis(100)) { main.supportFragmentManager.findFragmentByTag(Page.Light.key) != null }
        // The started MainActivity shows the light-up tab.
        assertTrue(main.supportFragmentManager.findFragmentByTag(Page.Light.key) is LightUpFragment)
    }
}
