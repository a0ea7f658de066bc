/*
 * Drives the worship tab's seek-sign, votive and wish screens under Robolectric against the stub
 * server, checking both what the screens show and the state the app keeps. Each test taps a view
 * on the tab from worshipTab(), catches the Intent that the tap started with started(), and builds
 * that screen from it with open(). Results that arrive asynchronously are polled with waitFor, and
 * dialogs are found by fragment tag or through ShadowAlertDialog. The StubServer rule records
 * requests and sign-in, while SeekPreferences and LoginRepository are read from Koin's
 * GlobalContext to check counts and posts.
 */
package jobs.worship

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.prefs.SeekPreferences
import app.remote.api.LoginRepository
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.notification.wish.WishBroadcastReceiver
import com.privovio.godofwealth2.view.main.data.Page
import com.privovio.godofwealth2.view.worship.seeksign.SeekSignFragment
import com.privovio.godofwealth2.view.worship.seeksign.classical.SignContentDialogFragment
import com.privovio.godofwealth2.view.worship.seeksign.explain.SeekSignExplainActivity
import com.privovio.godofwealth2.view.worship.wish.WishActivity
import com.privovio.godofwealth2.view.worship.wish.WishState
import com.privovio.godofwealth2.view.worship.wish.cardcontent.WishCardActionDialog
import com.privovio.godofwealth2.view.worship.wish.edit.WishEditFragment
import com.privovio.godofwealth2.view.worship.wish.votive.WishDialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import testsupport.AppProcess
import testsupport.waitFor
import java.time.Duration

/** The seek-sign explanation and the wish screen's votive, forum post and count, from MainActivity's worship tab, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class WorshipSignWishTest {
    @get:Rule val server = StubServer()
    @get:Rule val process = AppProcess()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before fun setUp() {
        // Each media source gets a default MediaInfo so that the tab's player can prepare without
        // a real file; no test here waits on a clock-driven animation, so no long duration is
        // needed.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    }

    /**
     * A zero duration runs only the tasks already due and leaves delayed ones queued, without
     * moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ZERO)

    /** The next screen that the app starts. */
    private fun started(): Intent {
        var intent: Intent? = null
        // nextStartedActivity takes the Intent off the queue, so the predicate keeps it; reading
        // it a second time would return the next one, or null.
        waitFor("a screen started") { shadowOf(app).nextStartedActivity.also { intent = it } != null }
        return intent!!
    }

    /**
     * The caller's T is trusted, so a wrong type fails with a ClassCastException where the result
     * is used rather than here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get().also { idle() }

    /**
     * The Boolean from performClick is dropped; the started screen is what the caller wants.
     */
    private fun tapToOpen(view: View): Intent = view.performClick().let { started() }

    /**
     * The `as` cast throws if no fragment is under that tag, so a missing screen fails here.
     */
    private fun seekSign(intent: Intent) = open<FragmentActivity>(intent).supportFragmentManager.findFragmentByTag("com.privovio.godofwealth2.view.worship.seeksign.b") as SeekSignFragment

    @Test fun seekSignExplanation() {
        val intent = tapToOpen(worshipTab().binding!!.seekSignConstraintLayout)
        val draw = seekSign(intent)
        draw.binding!!.rootConstraintLayout.performClick()
        // The IntRange check on a nullable number is false for null, so polling goes on until a
        // result exists.
        waitFor("a poem drawn") { draw.viewModel.lastSignResult.value?.number in 1..60 }
        val number = draw.viewModel.lastSignResult.value!!.number
        // Clearing the started queue lets the null check below see only screens opened after the
        // card is tapped.
        shadowOf(app).clearNextStartedActivities()

        // the kept poem card stays open: no light-up page opens over it
        val fragment = seekSign(intent)
        // The same Intent builds a second activity, which should show the poem kept from the draw
        // above.
        waitFor("the kept card") { fragment.binding!!.lastPoemSignImageView.visibility == View.VISIBLE }
        fragment.binding!!.lastPoemSignImageView.performClick()
        idle()
        val card = fragment.childFragmentManager.findFragmentByTag("com.privovio.godofwealth2.view.worship.seeksign.classical.a") as SignContentDialogFragment
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertTrue(card.dialog!!.isShowing)
        // nothing shared yet: no share button
        assertEquals(View.GONE, card.binding!!.shareButton.visibility)

        // explain (granted in this state): this poem's record of poem_sign/explain.json
        card.binding!!.explainButton.performClick()
        val explainIntent = started()
        // The number extra defaults to 0, outside 1..60, so a missing extra cannot pass.
        assertEquals(number, explainIntent.getIntExtra("number", 0))
        val explain = open<SeekSignExplainActivity>(explainIntent)
        // The stub's texts are built from the poem number; for number 7 this waits for "第7籤解籤".
        waitFor("the explanation") { explain.binding.poemSection.contentTextView.text.toString() == "第${number}籤解籤" }
        assertEquals("第${number}籤籤詩", explain.binding.remarkSection.contentTextView.text.toString())
        // Polled every 100 ms until the bar reaches the stub's score.
        waitFor("the overall score", step = Duration.ofMillis(100)) { explain.binding.fortuneSection.overallProgressBar.progress == 40 }
        assertEquals("第${number}籤財運", explain.binding.fortuneSection.wealthDescription.text.toString())
        // The count goes up once for each opening of the explanation on the same day: 1 here and 2
        // after the second opening below.
        assertEquals(1, GlobalContext.get().get<SeekPreferences>().todayOpenSeekExplainCount)

        // opened again, the explanation shows again
        val again = open<SeekSignExplainActivity>(explainIntent)
        waitFor("the explanation again") { again.binding.poemSection.contentTextView.text.toString() == "第${number}籤解籤" }
        assertEquals(false, again.isFinishing)
        assertEquals(2, GlobalContext.get().get<SeekPreferences>().todayOpenSeekExplainCount)
    }

    @Test fun votive() {
        server.signIn()
        // The wish is posted before the screen opens so that WishActivity loads it; blockingGet
        // waits for the call and getOrThrow fails the test on an error.
        GlobalContext.get().get<LoginRepository>().postWish("升官發財", true).blockingGet().getOrThrow()
        val activity = open<WishActivity>(tapToOpen(worshipTab().binding!!.makeAWishConstraintLayout))
        waitFor("my wish") { activity.viewModel.userWish.value?.content == "升官發財" }
        activity.binding.actionButton.performClick()
        idle()
        // the votive card shows the wish and its date
        val card = (activity.supportFragmentManager.findFragmentByTag("b") as WishCardActionDialog).binding!!
        assertEquals("升官發財", card.contentTextView.text.toString())
        // The date format is filled with a regex instead of a date, so any yyyy/mm/dd date
        // matches.
        assertTrue(card.dateTextView.text.matches(Regex(app.getString(R.string.wish_card_date, "\\d{4}/\\d{2}/\\d{2}"))))
        card.buttonAction.performClick()
        idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val votive = activity.supportFragmentManager.findFragmentByTag("b") as WishDialogFragment

        // an empty votive: the dialog's own answer, nothing sent
        votive.binding!!.button.performClick()
        assertEquals(app.getString(R.string.wish_mind_dialog_no_wish_message), ShadowToast.getTextOfLatestToast())
        // The only POST is the one from setup, which shows the empty votive sent nothing.
        assertEquals(1, server.requests.count { it == "POST wishes" })

        votive.binding!!.contentEditText.setText("感謝財神")
        votive.binding!!.button.performClick()
        // the wish is deleted (returned), the votive done and the next wish's reminder set
        waitFor("votive done") { activity.viewModel.votiveDialog.value is WishState.Success }
        assertTrue("DELETE wishes/mine" in server.requests)
        waitFor("the wish reminder") {
            // Alarms are told apart by the component of the Intent saved in each PendingIntent.
            shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
                .any { shadowOf(it.operation).savedIntent.component?.className == WishBroadcastReceiver::class.java.name }
        }
    }

    @Test fun wishToForumAndCount() {
        server.signIn()
        val tab = worshipTab()
        val wishIntent = tapToOpen(tab.binding!!.makeAWishConstraintLayout)
        val activity = open<WishActivity>(wishIntent)
        // The form fragment is added asynchronously, so the tag is polled before the cast.
        waitFor("the wish form") { activity.supportFragmentManager.findFragmentByTag("f") != null }
        val form = activity.supportFragmentManager.findFragmentByTag("f") as WishEditFragment
        // the form publishes: its toggle is on, under the label that the code formats
        assertTrue(form.binding.toggle.isChecked)
        // The expected label is built from the same string resource and the repository's nickname,
        // so it holds for any nickname.
        assertEquals(app.getString(R.string.wish_template, form.viewModel.repository.nickname),
            form.requireView().findViewById<TextView>(R.id.toggle_label).text.toString())
        form.binding.contentEditText.setText("闔家平安")
        form.binding.submitButton.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // published to the forum's board; the first-time hint leads to the forum tab
        waitFor("the forum hint") { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() } == app.getString(R.string.go_to_forum_hint_content) }
        // getLatestPosts suspends, hence runBlocking; it fetches up to 10 posts of the given
        // board.
        val posts = runBlocking { GlobalContext.get().get<LoginRepository>().getLatestPosts(10, "609a4736b03324f05f5066a6") }.getOrThrow()
        assertTrue(posts.getBoard?.posts?.edges.orEmpty().any { it?.node?.content == "闔家平安" })
        // the wish count that the backend keeps in the realtime database, under the title
        waitFor("the wish count") { activity.binding.subtitle.text.toString() == "1" }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
        val main = tab.requireActivity()
        // Robolectric does not pass the result between activities built on their own, so
        // MainActivity is handed the wish screen's result code to act on.
        shadowOf(main).receiveResult(wishIntent, shadowOf(activity).resultCode, null)
        waitFor("the forum tab") { main.supportFragmentManager.findFragmentByTag(Page.Forum.key)?.isVisible == true }
    }
}
