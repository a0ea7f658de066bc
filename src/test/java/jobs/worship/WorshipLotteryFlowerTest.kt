package jobs.worship

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.main.MainActivity
import com.privovio.godofwealth2.view.worship.flower.FlowerDialogFragment
import com.privovio.godofwealth2.view.worship.flower.FlowerStatus
import com.privovio.godofwealth2.view.worship.flower.PresentFlowerActivity
import com.privovio.godofwealth2.view.worship.lottery.LotteryActivity
import com.privovio.godofwealth2.view.worship.lottery.LotteryAnimationFragment
import com.privovio.godofwealth2.view.worship.lottery.LotteryButtonsFragment
import com.privovio.godofwealth2.view.worship.lottery.blessingresult.BlessingResultFragment
import com.privovio.godofwealth2.view.worship.lottery.modification.ModificationFragment
import com.privovio.godofwealth2.view.worship.lottery.numberselection.NumberSelectionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import stubserver.StubServer
import testsupport.AppProcess
import testsupport.waitFor
import java.time.Duration
import java.time.Instant

/** The lucky-lottery draw and the flower dialog's other flower, from MainActivity's worship tab, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class WorshipLotteryFlowerTest {
    @get:Rule val server = StubServer()
    @get:Rule val process = AppProcess()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before fun setUp() {
        // The worship tab's music loops; an hour long, it ends in no test (the draw's animation runs on the clock).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3_600_000, 0) }
    }

    private fun idle(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun tap(view: View): Intent {
        view.performClick()
        idle()
        return shadowOf(app).nextStartedActivity ?: error("nothing started")
    }

    private fun FragmentActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.main_container)

    /** Taps the numbers in a 01~49 grid. */
    private fun pick(list: RecyclerView, cell: Int, numbers: List<Int>) = numbers.forEach {
        list.findViewHolderForAdapterPosition(it - 1)!!.itemView.findViewById<View>(cell).performClick()
        idle()
    }

    /** What the realtime-database stand-in holds under the lottery's node. */
    private fun luckyNumberCounts(): Map<String, Any?> {
        var counts = emptyMap<String, Any?>()
        FirebaseDatabase.getInstance().reference.child("luckynumber").addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { counts = snapshot.children.associate { it.key!! to it.value } }
            override fun onCancelled(error: DatabaseError) = Unit
        })
        return counts
    }

    private fun BlessingResultFragment.luckyNumbers() = binding!!.run {
        listOf(luckyNumberFirstTextView, luckyNumberSecondTextView, luckyNumberThirdTextView,
            luckyNumberFourthTextView, luckyNumberFifthTextView, luckyNumberSixthTextView).map { it.text.toString() }
    }

    @Test fun luckyLotteryNumbers() {
        // the day of the draw counts by the date: the app's clock starts at today's time
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli())
        FirebaseRemoteConfig.getInstance().run { published["isOpenLuckyNumber"] = "true"; fetch(0); activate() }
        val controller = Robolectric.buildActivity(LotteryActivity::class.java, tap(worshipTab(Duration.ofMillis(100)).binding!!.blessingNumberConstraintLayout)).setup()
        val activity = controller.get()
        idle()
        // choose six numbers, then send them: the draw's animation, then the blessing result
        (activity.shown() as LotteryButtonsFragment).requireView().findViewById<View>(R.id.draw_lottery).performClick()
        idle()
        val selection = activity.shown() as NumberSelectionFragment
        pick(selection.binding!!.list, R.id.squareText, listOf(8, 3, 21, 34, 45, 17))
        // the picks outlast the app's going to the background and back
        controller.pause().resume()
        selection.binding!!.action.performClick()
        idle()
        val animation = (activity.shown() as LotteryAnimationFragment).requireView().findViewById<LottieAnimationView>(R.id.animation_view)
        waitFor("the draw's animation", step = Duration.ofMillis(100)) { animation.composition != null }
        // Robolectric leaves the window GONE to the animation's drawable, which waits to be shown; shown, it plays by the clock
        animation.drawable.setVisible(true, false)
        waitFor("the blessing result", step = Duration.ofMillis(100)) { activity.shown() is BlessingResultFragment }
        var result = activity.shown() as BlessingResultFragment
        assertEquals(listOf("3", "8", "17", "21", "34", "45"), result.luckyNumbers())
        assertEquals(setOf("3", "8", "17", "21", "34", "45"), result.viewModel.useCase.getLuckyNumbers())
        assertEquals(mapOf("3" to 0, "8" to 0, "17" to 0, "21" to 0, "34" to 0, "45" to 0), luckyNumberCounts())

        // modify: another six numbers from a popular one, confirmed, and back to the result
        result.binding!!.firstSectionButton.performClick()
        idle()
        val modification = activity.shown() as ModificationFragment
        val popular = modification.viewModel.selectedNumbers.single() + 1
        // the send is held until six numbers are chosen, and again when one of the six is tapped off
        assertFalse(modification.binding!!.submit.isEnabled)
        pick(modification.binding!!.list, R.id.item, listOf(1, 2, 3, 4, 5, 6, 7).filter { it != popular }.take(5))
        assertTrue(modification.binding!!.submit.isEnabled)
        pick(modification.binding!!.list, R.id.item, listOf(popular))
        assertFalse(modification.binding!!.submit.isEnabled)
        pick(modification.binding!!.list, R.id.item, listOf(popular))
        modification.binding!!.submit.performClick()
        modification.binding!!.avatar.performClick()
        waitFor("the result again", step = Duration.ofMillis(100)) { activity.shown() is BlessingResultFragment }
        result = activity.shown() as BlessingResultFragment
        val modified = (listOf(popular) + listOf(1, 2, 3, 4, 5, 6, 7).filter { it != popular }.take(5)).sorted().map { it.toString() }
        assertEquals(modified, result.luckyNumbers())
        val counts = luckyNumberCounts()
        assertEquals(1, counts["3"])
        assertEquals(0, counts["1"])

        // the one modification is used: a popular number only gets the alert now
        result.binding!!.secondSectionButton.performClick()
        idle()
        assertEquals(app.getString(R.string.popular_number_alert), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertEquals(result, activity.shown())
        // back on the tab the same day, the numbers are kept
        worshipTab(Duration.ofMillis(100))
        assertEquals(modified.toSet(), result.viewModel.useCase.getLuckyNumbers())
    }

    @Test fun anotherFlower() {
        val activity = Robolectric.buildActivity(PresentFlowerActivity::class.java, tap(worshipTab(Duration.ofMillis(100)).binding!!.presentFlowerEntranceTextView)).setup().get()
        idle()
        // the dialog offers wealth first; the user picks smoothly instead
        val dialog = activity.supportFragmentManager.findFragmentByTag("c") as FlowerDialogFragment
        dialog.binding!!.optionTwo.performClick()
        dialog.binding!!.confirmButton.performClick()
        idle()
        assertEquals(FlowerStatus.Smoothly, activity.viewModel.state.value)
    }
}
