/*
 * Robolectric tests that reach each worship feature from the worship tab of MainActivity and check
 * the screens, alarms, notifications and server records it leaves. tap clicks a view, idles the
 * main looper and returns the intent the click started; open builds whatever activity that intent
 * names, so the two chain from the tab to a screen. alarms lists the actions of the AlarmManager's
 * scheduled PendingIntents, and taskBoard reads counts back from the stub server through the app's
 * Koin graph. Tests that need a member sign one in on the server first, and the device clock is
 * set to now where a count goes by date.
 */
package jobs.worship

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.hardware.Sensor
import android.location.Location
import android.hardware.SensorManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.remote.api.TaskBoardResultApi
import com.privovio.godofwealth2.ContentDialogFragment
import com.privovio.godofwealth2.model.usecase.TaskBoardUseCase
import com.privovio.godofwealth2.model.usecase.IncenseBurningUseCase
import com.privovio.godofwealth2.model.notification.incensestick.IncenseStickSetting
import com.privovio.godofwealth2.model.notification.incensestick.ProhibitTime
import com.privovio.godofwealth2.model.notification.flower.PresentFlowerBroadcastReceiver
import com.privovio.godofwealth2.model.notification.incensestick.IncenseBurningBroadcastReceiver
import com.privovio.godofwealth2.model.notification.lightup.LightUpBroadcastReceiver
import com.privovio.godofwealth2.model.notification.wish.VotiveBroadcastReceiver
import com.privovio.godofwealth2.model.notification.wish.WishBroadcastReceiver
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.main.MainActivity
import com.privovio.godofwealth2.view.main.data.Page
import com.privovio.godofwealth2.view.notification.NotificationActivity
import com.privovio.godofwealth2.view.setting.root.SettingRootActivity
import com.privovio.godofwealth2.view.worship.divinationblock.CompassAngleListener
import com.privovio.godofwealth2.view.worship.divinationblock.DivinationBlockActivity
import com.privovio.godofwealth2.view.worship.divinationblock.DivinationBlockViewModel
import com.privovio.godofwealth2.view.worship.divinationblock.DivinationLocationCallback
import com.google.android.gms.location.LocationResult
import com.privovio.godofwealth2.view.worship.flower.FlowerStatus
import com.privovio.godofwealth2.view.worship.flower.PresentFlowerActivity
import com.privovio.godofwealth2.view.worship.incensestick.FeverDialogFragment
import com.privovio.godofwealth2.view.worship.incensestick.IncenseStickActivity
import com.privovio.godofwealth2.view.worship.incensestick.data.FeverType
import com.privovio.godofwealth2.model.data.divinationblock.BlockType
import android.widget.TextView
import com.privovio.godofwealth2.view.worship.seeksign.SeekSignActivity
import com.privovio.godofwealth2.view.worship.seeksign.SeekSignFragment
import com.privovio.godofwealth2.view.worship.taskboard.TaskBoardActivity
import com.privovio.godofwealth2.view.worship.lottery.LotteryActivity
import com.privovio.godofwealth2.view.worship.wish.WishActivity
import com.privovio.godofwealth2.view.worship.wish.edit.WishEditFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import subscription.SubscriptionStatus
import stubserver.StubServer
import testsupport.AppProcess
import testsupport.waitFor
import java.time.Duration
import java.time.Instant
import java.util.Calendar
import kotlin.math.abs

/** The worship tab's jobs, each from MainActivity's worship tab, through the app's Koin graph, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class WorshipJobsTest {
    /**
     * The stub backend: signIn gives a member with an id, and members holds what the app posted.
     */
    @get:Rule val server = StubServer()
    @get:Rule val process = AppProcess()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * In ShadowMediaPlayer.MediaInfo the first value is the duration in ms and the second the
     * preparation delay, here none.
     */
    @Before fun setUp() {
        // The device's media player plays any source; the background music, a placeholder, loops an hour long (the
        // throws' and the spark's animations run on the clock).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3_600_000, 0) }
    }

    /** What the config server hands out, fetched and made active as the app's start does. */
    private fun remoteConfig(values: Map<String, String>) = FirebaseRemoteConfig.getInstance().run {
        // The config instance is shared across tests, so earlier values are cleared before the new
        // ones go in.
        published.clear()
        published.putAll(values)
        // Fetching with a zero cache expiration and then activating makes the new values the ones
        // the app reads.
        fetch(0)
        activate()
    }

    /**
     * With 0 this runs only the tasks already due; a larger value also moves the looper's clock
     * forward by that much.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Taps a view and returns the screen that it starts. */
    private fun tap(view: View): Intent {
        view.performClick()
        idle()
        // A tap that started nothing fails here with a message instead of a null further on.
        return shadowOf(app).nextStartedActivity ?: error("nothing started")
    }

    /**
     * The cast is unchecked because T comes from the caller; a T that does not match the intent's
     * screen throws a ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get().also { idle() }

    /**
     * Each alarm's PendingIntent keeps the intent it wraps, and its action names the reminder, so
     * callers check membership by action.
     */
    private fun alarms() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        .map { shadowOf(it.operation).savedIntent.action }

    /**
     * Resolved from Koin on every access, so it is the API instance of the running test's graph.
     */
    private val taskBoard get() = GlobalContext.get().get<TaskBoardResultApi>()

    @Test fun home() {
        // the bell's dot counts by the date (an inbox not yet opened reads as time 0): the app's clock starts at today's time
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli())
        // The lucky-number flag set to true is what makes the blessing-number entry visible below.
        remoteConfig(mapOf("isOpenLuckyNumber" to "true"))
        val fragment = worshipTab()
        val binding = fragment.binding!!
        assertEquals(View.VISIBLE, binding.blessingNumberConstraintLayout.visibility)
        assertEquals(LotteryActivity::class.java.name, tap(binding.blessingNumberConstraintLayout).component!!.className)

        // The setting loads in the background; its state is null until then.
        waitFor("the music setting") { fragment.viewModel.backgroundMusicEnabledState.value != null }
        val playing = fragment.viewModel.backgroundMusicEnabledState.value!!
        binding.bgmSwitchImageView.performClick()
        // The switch flips whatever the stored setting was, so the player must end up in the
        // opposite state.
        waitFor("music switched") { fragment.bgmPlayer.isPlaying == !playing }

        assertEquals(SettingRootActivity::class.java.name, tap(binding.headImageView).component!!.className)
        // The bell's dot shows until the inbox is opened; back on the tab, it is gone.
        assertEquals(View.VISIBLE, binding.hasReadView.visibility)
        // Building NotificationActivity from the tap's intent is what counts as opening the inbox.
        assertEquals(NotificationActivity::class.java.name, open<Activity>(tap(binding.donateImageView)).javaClass.name)
        // Calling onResume directly plays the return to the tab, and the assertion after it reads
        // the dot as that call leaves it.
        fragment.onResume()
        assertEquals(View.GONE, binding.hasReadView.visibility)

        // Each entrance's highlight shows until its first tap, and that one tap hides it.
        assertEquals(View.VISIBLE, binding.highlightPresentFlowerEntranceGroup.visibility)
        assertEquals(PresentFlowerActivity::class.java.name, tap(binding.presentFlowerEntranceTextView).component!!.className)
        assertEquals(View.GONE, binding.highlightPresentFlowerEntranceGroup.visibility)
        assertEquals(View.VISIBLE, binding.highlightTaskBoardEntranceGroup.visibility)
        assertEquals(TaskBoardActivity::class.java.name, tap(binding.taskBoardEntranceTextView).component!!.className)
        assertEquals(View.GONE, binding.highlightTaskBoardEntranceGroup.visibility)
    }

    @Test fun burnIncense() {
        val member = server.signIn()
        val sensors = app.getSystemService(SensorManager::class.java)
        // Without an accelerometer in the shadow SensorManager the screen has no sensor to listen
        // to, and the swings below would reach no listener.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val activity = open<IncenseStickActivity>(tap(worshipTab().binding!!.incenseStickConstraintLayout))
        // the first-use tutorial, once
        val tutorial = activity.supportFragmentManager.findFragmentByTag("FirstUseDialog") as DialogFragment
        tutorial.dismiss()
        idle()
        // sticks burnt before: this one is the last before the fever dialog
        activity.viewModel.incenseUseCase.run { appPreferences.prefs.edit().putInt("incense_stick_count", dialogLimit - 1).commit() }

        // a tap on the star lights it. The spark's animation has loaded, as on a device by the time the user taps; there its
        // drawable is shown with the view, where Robolectric leaves the window GONE to it: shown, it plays by the clock.
        val spark = activity.binding.sparkAnimation
        // The spark is only made visible once its animation has loaded.
        waitFor("the spark") { spark.composition != null }
        // The second argument false makes the drawable visible without restarting it.
        spark.drawable.setVisible(true, false)
        activity.binding.starImage.performClick()
        // A stored light time of 0 means no stick is lit, so any positive time shows the tap lit
        // one.
        waitFor("incense lit") { activity.viewModel.incenseUseCase.preferences.preferences.getLong("incense_stick_time", 0) > 0 }
        waitFor("the burnt-out reminder") { IncenseBurningBroadcastReceiver.ACTION_BURNING in alarms() }
        // the spark, then by itself the burning stick, its next time and the fever dialog
        assertEquals(View.GONE, activity.binding.noBurningHintTextView.visibility)
        // The flame appears only when the spark's animation has run out on the looper's clock,
        // hence the 100 ms steps.
        waitFor("the stick burns", step = Duration.ofMillis(100)) { activity.binding.flameImage.visibility == View.VISIBLE }
        assertEquals(View.GONE, spark.visibility)
        assertEquals(View.VISIBLE, activity.binding.titleText.visibility)
        val fever = activity.supportFragmentManager.findFragmentByTag("c") as FeverDialogFragment
        assertEquals(FeverType.LightUp, fever.feverType)
        // The server's burn records for this member must hold exactly one entry, the one this
        // lighting made.
        waitFor("burn recorded") { runBlocking { taskBoard.getBurnIncenseCount(member.id.toString()) }.getOrThrow().data.size == 1 }
        // 去點燈 opens the light-up tab
        shadowOf(app).clearNextStartedActivities()
        fever.requireView().findViewById<View>(R.id.fever_left_button).performClick()
        idle()
        val lightUp = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, lightUp.component!!.className)
        // The tab to open travels as a parcelable Page under the "page" extra.
        assertEquals(Page.Light, lightUp.getParcelableExtra<Page>("page"))
        assertTrue(activity.isFinishing)

        // once the stick has burnt out, seven swings of the phone (the z axis low, then high) light the next
        activity.viewModel.incenseUseCase.preferences.preferences.edit().putLong("incense_stick_time", 1).commit()
        val again = open<IncenseStickActivity>(Intent(app, IncenseStickActivity::class.java))
        // The tutorial's first use was recorded, so it is not shown again.
        assertEquals(null, again.supportFragmentManager.findFragmentByTag("FirstUseDialog"))
        // Eight swings are sent, one more than the seven needed; every event has the same
        // timestamp and only its z value changes, 0 then 9.
        repeat(8) { swing ->
            listOf(0f, 9f).forEach { z ->
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(floatArrayOf(0f, 0f, z)).setTimestamp(1).build())
            }
        }
        waitFor("lit again") { again.viewModel.incenseUseCase.preferences.preferences.getLong("incense_stick_time", 0) > 1 }
    }

    @Test fun presentFlowers() {
        val member = server.signIn()
        val activity = open<PresentFlowerActivity>(tap(worshipTab().binding!!.presentFlowerEntranceTextView))
        val dialog = activity.supportFragmentManager.findFragmentByTag("c") as com.privovio.godofwealth2.view.worship.flower.FlowerDialogFragment
        dialog.binding!!.confirmButton.performClick()
        idle()

        // Confirming the dialog puts the screen in the Wealth state.
        assertEquals(FlowerStatus.Wealth, activity.viewModel.state.value)
        // Both the hint and the wither reminder have to be scheduled; either one alone fails the
        // wait.
        waitFor("hint and wither reminders") {
            alarms().containsAll(listOf(PresentFlowerBroadcastReceiver.ACTION_PRESENT_FLOWER_HINT, PresentFlowerBroadcastReceiver.ACTION_FLOWER_WITHER))
        }
        // Exactly one flower record on the server for this member, from the confirm above.
        waitFor("offering recorded") { runBlocking { taskBoard.getFlowerCount(member.id.toString()) }.getOrThrow().data.size == 1 }
    }

    @Test fun weeklyTaskBoard() {
        val member = server.signIn()
        // the week's records as the incense and flower screens make them: counted here and on the server
        val records = GlobalContext.get().get<TaskBoardUseCase>()
        // Two incense records and one flower record are made through the same use case the screens
        // use.
        runBlocking {
            records.recordIncenseStickTimes(member.id.toString())
            records.recordIncenseStickTimes(member.id.toString())
            records.recordPresentFlowerTimes(member.id.toString())
        }
        val activity = open<TaskBoardActivity>(tap(worshipTab().binding!!.taskBoardEntranceTextView))
        waitFor("incense count") { activity.viewModel.totalIncenseStickTimes.value == 2 }
        waitFor("flower count") { activity.viewModel.presentFlowerTimes.value == 1 }
        // With these counts the member's percentile rank reads 100.
        waitFor("rank") { activity.viewModel.percentileRank.value == 100 }
        // each shown count is its own: the week's flowers, the incense
        assertEquals("1", activity.binding.note.text.toString())
        assertEquals("2", activity.binding.hint.text.toString())
    }

    @Test fun throwDivinationBlocks() {
        // the day's quota counts by the date: the app's clock starts at today's time
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli())
        // Opening the screen starts with the first-use pager and then the day's free-throw notice.
        val activity = open<DivinationBlockActivity>(tap(worshipTab().binding!!.divinationBlockConstraintLayout))
        // the first-use pager, then the day's three free throws
        val pager = activity.supportFragmentManager.findFragmentByTag("FirstUseDialogFragment") as DialogFragment
        pager.requireView().findViewById<View>(R.id.first_action).performClick()
        idle()
        pager.requireView().findViewById<View>(R.id.second_action).performClick()
        // The notice is an appcompat AlertDialog; its negative button closes it.
        waitFor("the free throws") { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // the needle turns from where the phone points to the temple's bearing from here
        waitFor("the compass") { activity.viewModel.authState == SubscriptionStatus.Pending }
        val here = Location("gps").apply { latitude = 25.03; longitude = 121.56 }
        // The location callback is fed the fixed position directly, so no location service is
        // involved.
        DivinationLocationCallback(activity).onLocationResult(LocationResult.create(listOf(here)))
        // The listener gets a heading 30 degrees short of the bearing, so the needle should read
        // bearing minus heading: for a bearing of 100, a heading of 70 gives 30.
        CompassAngleListener(activity)(here.bearingTo(DivinationBlockViewModel.TARGET_LOCATION) - 30.0)
        waitFor("the needle") { activity.viewModel.degreeData.value?.let { abs(it - 30) < 0.01 } == true }
        // each throw plays its animation, then its result stays on the screen in a dialog, with the ties in a row
        val animation = activity.binding.animationView
        // Counts Ties in a row across the three throws and resets on any other result.
        var ties = 0
        repeat(3) {
            // Each throw waits until the screen is back in its ready state from the throw before.
            waitFor("the compass") { activity.viewModel.authState == SubscriptionStatus.Pending }
            val before = activity.viewModel.blockResultData.value
            activity.binding.handAndBlockConstraintLayout.performClick()
            // The check is by identity, so only a new result object counts as the throw having
            // happened.
            waitFor("the throw's animation") { activity.viewModel.blockResultData.value !== before && animation.composition != null }
            // Robolectric leaves the window GONE to the animation's drawable, which waits to be shown; shown, it plays by the clock
            animation.drawable.setVisible(true, false)
            // The result dialog only shows once the throw animation has run on the looper's clock,
            // hence the 100 ms steps.
            waitFor("the result", step = Duration.ofMillis(100)) { (activity.supportFragmentManager.findFragmentByTag("a") as? DialogFragment)?.dialog?.isShowing == true }
            // its view gone with the result, the drawable is hidden too, as Robolectric leaves that to the test
            animation.drawable.setVisible(false, false)
            val result = activity.viewModel.blockResultData.value!!
            // For throws Tie, Tie, Good the counter reads 1, 2, then 0, and the result's own
            // tieCount must agree each time.
            ties = if (result.type == BlockType.Tie) ties + 1 else 0
            assertEquals(ties, result.tieCount)
            val message = when (result.type) {
                BlockType.Good -> app.getString(R.string.divination_block_result_good)
                BlockType.Bad -> app.getString(R.string.divination_block_result_bad)
                else -> app.getString(R.string.divination_block_result_tie, ties)
            }
            val dialog = (activity.supportFragmentManager.findFragmentByTag("a") as DialogFragment).dialog as AlertDialog
            assertEquals(message, dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            assertFalse(activity.isFinishing)
            // The positive button closes the result; the hand and blocks must show again before
            // the next throw.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            assertEquals(View.VISIBLE, activity.binding.handAndBlockConstraintLayout.visibility)
        }
        // no throw left: the light-up prompt, with the throws left
        waitFor("the prompt") { activity.supportFragmentManager.findFragmentByTag("PromptDonateDialog") != null }
        val prompt = activity.supportFragmentManager.findFragmentByTag("PromptDonateDialog") as DialogFragment
        // After three throws the prompt's text is formatted with 0 throws left.
        assertEquals(app.getString(R.string.divinationBlockPromptText, 0), prompt.requireView().findViewById<TextView>(R.id.promptTextView).text.toString())
        assertEquals(MainActivity::class.java.name, tap(prompt.requireView().findViewById(R.id.donate_button)).component!!.className)
    }

    @Test fun seekSign() {
        val intent = tap(worshipTab().binding!!.seekSignConstraintLayout)
        val activity = open<SeekSignActivity>(intent)
        val fragment = activity.supportFragmentManager.findFragmentByTag("com.privovio.godofwealth2.view.worship.seeksign.b") as SeekSignFragment
        fragment.binding!!.rootConstraintLayout.performClick()
        // the loading dialog while the server draws; then the animation without the title and icon
        fragment.childFragmentManager.executePendingTransactions()
        assertTrue(fragment.childFragmentManager.findFragmentByTag("o") is ContentDialogFragment)
        // A drawn result has a number from 1 to 60.
        waitFor("a poem drawn") { fragment.viewModel.lastSignResult.value?.number in 1..60 }
        assertEquals(View.GONE, fragment.binding!!.titleText.visibility)
        assertEquals(View.GONE, fragment.binding!!.rightIcon.visibility)
        val number = fragment.viewModel.lastSignResult.value!!.number
        // kept: the next visit shows it
        val again = open<SeekSignActivity>(intent).supportFragmentManager
            .findFragmentByTag("com.privovio.godofwealth2.view.worship.seeksign.b") as SeekSignFragment
        waitFor("the last result") { again.viewModel.seekSignResult.value?.number == number }
    }

    @Test fun makeAWish() {
        server.signIn()
        val activity = open<WishActivity>(tap(worshipTab().binding!!.makeAWishConstraintLayout))
        waitFor("the wish form") { activity.supportFragmentManager.findFragmentByTag("f") != null }
        val form = activity.supportFragmentManager.findFragmentByTag("f") as WishEditFragment
        form.binding.contentEditText.setText("發大財")
        form.binding.submitButton.performClick()
        // The submit shows a confirm dialog, and its positive button sends the wish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The posted wish lands on the last member in the server's list, the one signed in above.
        waitFor("the wish posted") { server.members.last().wish?.get("content") == "發大財" }
        waitFor("the votive reminder") { VotiveBroadcastReceiver.ACTION_VOTIVE in alarms() }
        // The marquee list is reloaded by hand so it picks up the new wish.
        activity.viewModel.loadTop20Action()
        waitFor("the marquee") { activity.viewModel.wishList.value.orEmpty().any { it.content == "發大財" } }
    }

    @Test fun reminders() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Each row pairs a receiver and its action with the screen its notification must open.
        listOf(
            Triple(IncenseBurningBroadcastReceiver::class.java, IncenseBurningBroadcastReceiver.ACTION_BURNING, IncenseStickActivity::class.java),
            Triple(PresentFlowerBroadcastReceiver::class.java, PresentFlowerBroadcastReceiver.ACTION_PRESENT_FLOWER_HINT, PresentFlowerActivity::class.java),
            Triple(PresentFlowerBroadcastReceiver::class.java, PresentFlowerBroadcastReceiver.ACTION_FLOWER_WITHER, PresentFlowerActivity::class.java),
            Triple(WishBroadcastReceiver::class.java, WishBroadcastReceiver.ACTION_WISH, WishActivity::class.java),
            Triple(VotiveBroadcastReceiver::class.java, VotiveBroadcastReceiver.ACTION_VOTIVE, WishActivity::class.java),
            Triple(LightUpBroadcastReceiver::class.java, LightUpBroadcastReceiver.ACTION_LIGHT_UP, MainActivity::class.java)
        ).forEach { (receiver, action, screen) ->
            val before = notifications.allNotifications
            // The broadcast is explicit, aimed at the receiver class with the reminder's action.
            app.sendBroadcast(Intent(app, receiver).setAction(action))
            idle()
            // Subtracting the earlier notifications leaves only what this broadcast posted.
            val posted = notifications.allNotifications - before.toSet()
            assertEquals(action, 1, posted.size)
            // The screen is checked against the last of the PendingIntent's saved intents, the one
            // a tap would show.
            assertEquals(action, screen.name, shadowOf(posted[0].contentIntent).savedIntents.last().component!!.className)
        }
        // a later notice to the same screen leaves the earlier one's flag as it was
        fun opened(id: Int) = shadowOf(notifications.getNotification(id).contentIntent).savedIntents.last()
        // The hint and wish notices were followed by wither and votive notices for the same
        // screens, and their flags must still be set.
        assertTrue(opened(PresentFlowerBroadcastReceiver.PRESENT_FLOWER_HINT_NOTIFICATION_ID).getBooleanExtra("is_come_from_present_flower_hint_notification", false))
        assertTrue(opened(WishBroadcastReceiver.WISH_NOTIFICATION_ID).getBooleanExtra("is_come_from_wish_notification", false))
    }

    @Test fun aReminderDueInTheQuietHoursWaitsForTheirEnd() {
        val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))
        val setting = GlobalContext.get().get<IncenseStickSetting>()
        runBlocking {
            // The quiet hours and a 60 000 ms interval are stored before the reminder is reserved,
            // so the use case reads them.
            setting.setProhibitTime(ProhibitTime(60, 120))
            setting.setBurningTimeInterval(60_000)
        }
        // Today's date at 01:28, with the current seconds and milliseconds kept.
        val now = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 1); set(Calendar.MINUTE, 28) }
        // Reserving at 01:28 with a one-minute interval would be due at 01:29.
        runBlocking { GlobalContext.get().get<IncenseBurningUseCase>().reserveNotification(now.timeInMillis) }
        val due = alarmManager.scheduledAlarms.single { shadowOf(it.operation).savedIntent.action == IncenseBurningBroadcastReceiver.ACTION_BURNING }
        val at = Calendar.getInstance().apply { timeInMillis = due.triggerAtTime }
        // The test expects 02:00 instead, the end of the quiet hours by the test's name, and
        // checks hour and minute only.
        assertEquals(listOf(2, 0), listOf(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)))
    }
}
