/*
 * Runs Robolectric end-to-end tests of the almanac and light-up tabs against a StubServer. Each
 * test drives real views with clicks, synthetic touches and dialog buttons, then polls with
 * waitFor until database rows, LiveData values or views show the expected state. Small helpers
 * open MainActivity on a page, fetch fragments by tag, drain the main looper, fill date pickers
 * and dialog lists, and log a member in. Logging in has two stages in a fixed order: LoginManager
 * first, then LoginViewModel, with an optional hook between them that can seed server data using
 * the member's fresh token. The search tests capture the intent the almanac tab starts and build
 * SearchActivity from it, because the shadow application only records started activities.
 */
package jobs.almanac

import android.app.AlertDialog
import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.fortune.dao.AlmanacDao
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.almanac.AlmanacFragment
import com.privovio.godofwealth2.view.almanac.search.AlmanacGroupFragment
import com.privovio.godofwealth2.view.almanac.search.ResultFragment
import com.privovio.godofwealth2.view.almanac.search.AlmanacSearchViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.privovio.godofwealth2.view.almanac.search.SearchActivity
import com.privovio.godofwealth2.view.billing.pay.PayDialogFragment
import com.privovio.godofwealth2.view.lightup.LightUpFragment
import com.privovio.godofwealth2.view.lightup.edit.GodLampEditDialog
import com.privovio.godofwealth2.view.login.LoginViewModel
import com.privovio.godofwealth2.view.main.MainActivity
import com.privovio.godofwealth2.view.main.data.Page
import com.privovio.loginlibrary.module.manager.LoginManager
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.haibin.calendarview.CalendarView
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import stubserver.Member
import stubserver.StubServer
import testsupport.AppProcess
import testsupport.waitFor
import java.security.MessageDigest
import java.util.Calendar
import java.net.HttpURLConnection
import java.net.URL
import com.privovio.godofwealth2.model.repository.GodLampCache

/**
 * LazyLoad.ON makes Robolectric create the Application only when it is first asked for, so reading
 * app, as logIn does before it touches Koin, triggers that creation.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AlmanacJobsTest {
    @get:Rule
    val server = StubServer()
    @get:Rule val process = AppProcess()

    /**
     * This is a getter, so each access goes through ApplicationProvider instead of keeping a value
     * captured when the test class is built.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs every task queued on the paused main looper, so posted click work, fragment commits and
     * LiveData posts land before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() takes the activity through create, start, post-create, resume and visible, and
     * idle() then flushes what those callbacks posted.
     */
    private fun open(page: Page): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createPageIntent(app, page)).setup().get().also { idle() }

    /**
     * The cast throws if nothing is tagged "almanac" or the fragment has another type, which fails
     * the test at once.
     */
    private fun almanac(activity: MainActivity) = activity.supportFragmentManager.findFragmentByTag("almanac") as AlmanacFragment

    /** Logs [member] in as the login library and then the god server's login do. */
    private fun logIn(member: Member, beforeGodLogin: () -> Unit = {}) {
        // The address is derived from the member id, so each new member gets a distinct email.
        member.email = "m${member.id}@mail.example"
        // The member keeps the lowercase hex MD5 of the same password passed to LoginManager
        // below; each byte becomes two hex digits, giving 32 characters.
        member.passwordHash = MessageDigest.getInstance("MD5").digest("secret12".toByteArray()).joinToString("") { "%02x".format(it) }
        // Reading app first creates the lazily loaded application before the global Koin context
        // is fetched.
        val koin = app.let { GlobalContext.get() }
        // runBlocking waits for the suspend login, and getOrThrow rethrows its failure, so a
        // refused login ends the test here.
        runBlocking { LoginManager(koin.get(), koin.get()).login(member.email!!, "secret12", app) }.getOrThrow()
        // The hook runs after the library login, so the member already has an access token, and
        // before the app's own login through LoginViewModel.
        beforeGodLogin()
        val login = koin.get<LoginViewModel>()
        login.login()
        // Any non-null value ends the wait; this helper does not check which state was posted.
        waitFor { login.loginStateLiveData.value != null }
    }

    /**
     * Sends a down and an up at the same point 50 ms apart, which views take as a tap rather than
     * a drag or long press; idle() then runs the click handling.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /**
     * Walks through the almanac tab. Today's card fills from the local database, the switch shows
     * the month grid, and a tapped cell becomes the selected day. The day's details dialog lists
     * its activities, a left fling moves on a month and prefetches the next, and the date picker
     * jumps to another year.
     */
    @Test
    fun browseTheCalendarByWeekAndMonthAndPickADate() {
        val activity = open(Page.Almanac)
        val fragment = almanac(activity)
        val card = fragment.binding!!.filterContent.buttonCard
        // Today's details come from the local almanac database, filled from the god server.
        waitFor { card.calcFormula.text.isNotEmpty() }
        val dao = GlobalContext.get().get<AlmanacDao>()
        // The DAO query runs on the IO dispatcher, and the row for today's formatted date must
        // exist.
        waitFor { runBlocking(Dispatchers.IO) { dao.findByDate(dao.dateFormat.format(java.util.Date())) } != null }
        // Before any interaction, the toolbar shows the current month in the fragment's own
        // format.
        assertEquals(fragment.formatMonth(java.util.Date()), fragment.binding!!.toolbar.tvMonth.text.toString())
        // One tap on the switch shows the month.
        fragment.binding!!.toolbar.searchSwitch.switch1.performClick()
        idle()
        // A non-null parent means the month view has been attached to the layout.
        assertNotNull(fragment.monthView.parent)
        val month = fragment.monthView.findViewById<CalendarView>(R.id.calendarView)
        // The CalendarView's last child is taken as the month page that receives the touches.
        val page = month.getChildAt(month.childCount - 1)
        // The cell of the second row, third column.
        val expected = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            // If the grid starts on Sunday, the first row's Sunday is the 1st minus (DAY_OF_WEEK -
            // 1) days, and row two, column three is nine days after that. For example, if the 1st
            // is a Wednesday (4), the shift is 1 - 4 + 9 = 6, giving the 7th.
            add(Calendar.DAY_OF_MONTH, 1 - get(Calendar.DAY_OF_WEEK) + 9)
        }
        // An x of 2.5/7 of the width is the centre of the third of seven columns, and a y of 1.5 ×
        // 56 dp is the middle of the second row when rows are 56 dp tall.
        tap(page, page.width * 2.5f / 7, 56 * app.resources.displayMetrics.density * 1.5f)
        // The solar date holds the day as two digits followed by 日, so the 7th matches "07日".
        waitFor { fragment.almanacViewModel.dayDetailLive.value?.solarDate?.contains(String.format("%02d日", expected.get(Calendar.DAY_OF_MONTH))) == true }
        // The card shows month and day without padding; the month gets 1 added because
        // Calendar.MONTH counts from zero.
        assertEquals("${expected.get(Calendar.MONTH) + 1}月${expected.get(Calendar.DAY_OF_MONTH)}日", card.inner.date.text.toString().trim())
        // Its details button lists the day's good and bad activities.
        card.button1.performClick()
        idle()
        // The details dialog is an AppCompat AlertDialog, and its message view holds the listed
        // text.
        val detail = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).findViewById<TextView>(android.R.id.message)!!.text
        assertTrue(detail.contains(fragment.almanacViewModel.dayDetailLive.value!!.appropriateOfEvents))
        ShadowDialog.getLatestDialog().dismiss()
        // A fling to the left shows the next month, and the month after it is fetched into the database.
        val next = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, 1) }
        val time = SystemClock.uptimeMillis()
        // Touches go down at x 300, move to 200 and come up at 100, 20 ms apart at a fixed y of
        // 100, making a quick leftward swipe that the calendar takes as the next month.
        listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 100f).forEachIndexed { index, (action, x) ->
            page.dispatchTouchEvent(MotionEvent.obtain(time, time + index * 20L, action, x, 100f, 0))
        }
        idle()
        // The toolbar now names the month after the current one.
        assertEquals(fragment.formatMonth(next.time), fragment.binding!!.toolbar.tvMonth.text.toString())
        // The calendar moves one more month ahead, because the month after the one shown must
        // already have reached the database.
        next.add(Calendar.MONTH, 1)
        waitFor { runBlocking(Dispatchers.IO) { dao.findByDate(dao.dateFormat.format(next.time)) } != null }
        // The date picker jumps to a date of another year.
        fragment.binding!!.toolbar.searchSwitch.trackingView.performClick()
        idle()
        // The latest dialog must be a framework DatePickerDialog opened by the tracking view.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The month argument counts from zero, so 0 is January, which the expected solar date
        // writes as 01.
        picker.updateDate(2024, 0, 15)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { fragment.almanacViewModel.dayDetailLive.value?.solarDate == "2024年01月15日" }
        assertTrue(card.calcFormula.text.isNotEmpty())
    }

    /** The search screen, as the almanac tab's search icon starts it. */
    private fun openSearch(): SearchActivity {
        // As on a device, starting an activity that the manifest does not declare throws.
        shadowOf(app).checkActivities(true)
        // Tapping the header's right icon starts an activity; with checkActivities on, that call
        // throws unless the manifest declares the target.
        almanac(open(Page.Almanac)).binding!!.icRightHeader.performClick()
        // nextStartedActivity removes the recorded intent from the shadow's queue, so it is read
        // once here and reused to build the activity.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component?.className)
        // The start is only recorded, so SearchActivity is built from that same intent and its
        // posted work is flushed.
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * The latest dialog must be a DatePickerDialog. This sets it to the calendar's year,
     * zero-based month and day, then confirms with the positive button.
     */
    private fun pickDate(date: Calendar) {
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * An end date picked five months ahead is clamped to exactly three months after today, and the
     * label view ends up selected.
     */
    @Test
    fun aSearchRangeEndsAtMostThreeMonthsAfterItsStart() {
        val form = openSearch().supportFragmentManager.findFragmentById(R.id.fragment) as AlmanacGroupFragment
        form.binding.status.down.performClick()
        idle()
        pickDate(Calendar.getInstance().apply { add(Calendar.MONTH, 5) })
        // Both sides use the form's own dateFormat, so only the date is compared.
        assertEquals(form.dateFormat.format(Calendar.getInstance().apply { add(Calendar.MONTH, 3) }.time), form.binding.status.down.text.toString())
        assertTrue(form.binding.label.isSelected)
    }

    /**
     * Searching with the first row's second keyword lists only days whose activities contain it.
     * Clearing the keyword lists every day of a 31-day range.
     */
    @Test
    fun searchGoodDaysForAnActivity() {
        val search = openSearch()
        val form = search.supportFragmentManager.findFragmentById(R.id.fragment) as AlmanacGroupFragment
        // This takes row 0 of the keyword table, cell 1, and that cell's ToggleButton with id
        // root; its text is the keyword asserted next.
        val toggle = form.binding.track.findViewById<ViewGroup>(R.id.keywordLayout).let { table ->
            ((table.getChildAt(0) as ViewGroup).getChildAt(1) as ViewGroup).findViewById<ToggleButton>(R.id.root)
        }
        assertEquals("納采", toggle.text.toString())
        // The range: today to 30 days on.
        form.binding.status.down.performClick()
        idle()
        pickDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 30) })
        // The range is kept to check that coming back from the results restores it.
        val range = form.binding.status.down.text.toString()
        val viewModel = search.getViewModel<AlmanacSearchViewModel>()
        var answers = 0
        // Counts every emission of results. observeForever needs no lifecycle owner, so the count
        // carries on across fragment swaps.
        viewModel.results.observeForever { answers++ }
        fun search(): List<String> {
            // The count is noted before the click, so the wait below needs a new emission and does
            // not accept the previous search's list.
            val asked = answers
            (search.supportFragmentManager.findFragmentById(R.id.fragment) as AlmanacGroupFragment).binding.label.performClick()
            idle()
            // Pressing the label replaces the form with a ResultFragment in the same container.
            assertTrue(search.supportFragmentManager.findFragmentById(R.id.fragment) is ResultFragment)
            waitFor { answers > asked }
            val dao = GlobalContext.get().get<AlmanacDao>()
            // Each result's date is looked up in the local almanac table, and !! fails the test if
            // a listed day has no row.
            val days = runBlocking(Dispatchers.IO) { viewModel.results.value!!.map { dao.findByDate(dao.dateFormat.format(it.calendar.time))!!.appropriateOfEvents } }
            // Back returns to the search form, which keeps the keyword and range.
            search.onBackPressedDispatcher.onBackPressed()
            idle()
            return days
        }
        toggle.performClick()
        val found = search()
        // The list must be non-empty, and every day's appropriate activities must contain the
        // keyword text.
        assertTrue(found.isNotEmpty() && found.all { toggle.text in it })
        // With no keyword, every day of the range is listed.
        val again = search.supportFragmentManager.findFragmentById(R.id.fragment) as AlmanacGroupFragment
        assertEquals(range, again.binding.status.down.text.toString())
        // Found by the first toggle's tag in the restored views, a second click clears the
        // keyword.
        again.binding.track.findViewWithTag<ToggleButton>(toggle.tag).performClick()
        // Today through today + 30 days, both ends included, is 30 + 1 = 31 days.
        assertEquals(31, search().size)
    }

    /**
     * From the results screen, picking a new start date in the header updates the shown start
     * while the range end stays unchanged.
     */
    @Test
    fun theResultsHeaderChangesTheStartDate() {
        val search = openSearch()
        val form = search.supportFragmentManager.findFragmentById(R.id.fragment) as AlmanacGroupFragment
        form.binding.status.down.performClick()
        idle()
        pickDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 10) })
        form.binding.label.performClick()
        idle()
        val result = search.supportFragmentManager.findFragmentById(R.id.fragment) as ResultFragment
        val viewModel = search.getViewModel<AlmanacSearchViewModel>()
        // Waits for the first results, so the end date has been set.
        waitFor { viewModel.results.value != null }
        // The end date is recorded before the change, in the result fragment's format.
        val end = result.dateFormat.format(viewModel.endDate.value!!.time)
        // Three days on lies inside the ten-day range chosen above.
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 3) }
        result.binding.headerInclude.down.performClick()
        idle()
        pickDate(start)
        assertEquals(result.dateFormat.format(start.time), result.binding.headerInclude.down.text.toString())
        assertEquals(end, result.dateFormat.format(viewModel.endDate.value!!.time))
    }

    /**
     * The sort popup starts on descending, and choosing ascending sets the view model's order. The
     * next search's popup also shows ascending, because the order is held by the activity's
     * AlmanacSearchViewModel, which outlives the return to the form.
     */
    @Test
    fun theSortPopupFollowsTheOrder() {
        val search = openSearch()
        val viewModel = search.getViewModel<AlmanacSearchViewModel>()
        // Starts a search from the form currently shown and returns the ResultFragment that
        // replaces it.
        fun results(): ResultFragment {
            (search.supportFragmentManager.findFragmentById(R.id.fragment) as AlmanacGroupFragment).binding.label.performClick()
            idle()
            return search.supportFragmentManager.findFragmentById(R.id.fragment) as ResultFragment
        }
        // Reads which radio button is checked inside the popup's content view, whether or not the
        // popup is showing.
        fun checked(result: ResultFragment) = result.sortPopup.contentView.findViewById<RadioGroup>(R.id.search_sort_option_group).checkedRadioButtonId
        val first = results()
        waitFor { viewModel.results.value != null }
        assertEquals(R.id.search_sort_descending, checked(first))
        first.binding.headerInclude.up.performClick()
        first.sortPopup.contentView.findViewById<RadioButton>(R.id.search_sort_ascending).performClick()
        idle()
        // The click reaches the view model as the ASC order.
        assertEquals(AlmanacSearchViewModel.SortOrder.ASC, viewModel.sortOrder.value)
        // The next search's list keeps the order, and its popup shows it.
        search.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.search_sort_ascending, checked(results()))
    }

    /**
     * A first open shows a four-step tutorial, and after four skips no step remains. A second
     * MainActivity shows none, so the dismissal is stored beyond the first activity.
     */
    @Test
    fun theTutorialShowsOnceAndIsRemembered() {
        val activity = open(Page.Almanac)
        var step: Fragment? = activity.supportFragmentManager.findFragmentById(R.id.tutorial_fragment)
        assertNotNull(step)
        // Each skip swaps the step fragment, so the lookup is redone after every click, and !!
        // fails if the tutorial ends early.
        repeat(4) {
            step!!.requireView().findViewById<View>(R.id.skip).performClick()
            idle()
            step = activity.supportFragmentManager.findFragmentById(R.id.tutorial_fragment)
        }
        assertNull(step)
        val again = open(Page.Almanac)
        assertNull(again.supportFragmentManager.findFragmentById(R.id.tutorial_fragment))
    }

    /** Picks the [position]th item of the dialog list shown last. */
    private fun pick(position: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        // Both framework and AppCompat AlertDialogs are accepted; the second cast throws if the
        // latest dialog is neither.
        val list = (dialog as? AlertDialog)?.listView ?: (dialog as androidx.appcompat.app.AlertDialog).listView
        // A null view and id 0 are passed, and the list's item-click listener acts on the
        // position.
        list.performItemClick(null, position, 0)
        idle()
    }

    /**
     * Opens MainActivity on the light-up tab and returns the fragment tagged "light".
     */
    private fun lightUp(): LightUpFragment =
        open(Page.Light).supportFragmentManager.findFragmentByTag("light") as LightUpFragment

    /**
     * A lamp the server already holds for the member shows on the light-up tab with its name and
     * birth details. The done layout replaces the light-up button, and the lamp cache holds
     * exactly one lamp.
     */
    @Test
    fun viewMyLamp() {
        val member = server.newMember()
        logIn(member) {
            // The member lit a lamp before: the god server keeps it.
            val connection = URL(server.url + "god-lamp").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Authorization", "Bearer " + member.accessTokens.last())
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.write("""{"name":"林大同","birthday":"1985-03-02","hour":9,"minute":0,"city":"台北市","area":"大安區","address":"和平東路1號"}""".toByteArray())
            // The server must accept the lamp, or the test stops before the app is involved.
            assertEquals(200, connection.responseCode)
        }
        val fragment = lightUp()
        waitFor { fragment.binding!!.nameText.text.isNotEmpty() }
        assertEquals("林大同", fragment.binding!!.nameText.text.toString())
        // The info text has three lines built from the posted data: year and zodiac animal, birth
        // date and hour period, then city, area and address joined without spaces.
        assertEquals("乙丑年 牛\n正月十一 巳時生\n台北市大安區和平東路1號", fragment.binding!!.infoText.text.toString())
        // isShown also requires every ancestor to be visible.
        assertTrue(fragment.binding!!.lightUpDoneLayout.isShown && !fragment.binding!!.lightUpButton.isShown)
        // Kept in the lamp cache: the next load does not ask the server.
        assertEquals(1, GlobalContext.get().get<GodLampCache>().lamps.size)
    }

    /**
     * Edits a lamp for a member who has none. A nameless lamp is refused with an alert. A filled
     * form saves name, birthday, city, area, address and hour for the member on the server, and
     * the tab shows the new name.
     */
    @Test
    fun editMyLamp() {
        val member = server.newMember()
        logIn(member)
        val fragment = lightUp()
        // The close button opens the edit dialog as a child fragment tagged "EditLampDialog".
        fragment.binding!!.closeButton.performClick()
        idle()
        val dialog = fragment.childFragmentManager.findFragmentByTag("EditLampDialog") as GodLampEditDialog
        val edit = dialog.binding!!
        // A lamp with no name is refused.
        edit.finishTextView.performClick()
        idle()
        // The alert title is the app string with this resource id, the same id the fortune profile
        // form's first refusal uses.
        assertEquals(app.getString(2131951959), shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).title)
        ShadowDialog.getLatestDialog().dismiss()
        edit.nameEditText.setText("王小明")
        edit.addressEditText.setText("中正路1號")
        edit.birthdayTextView.performClick()
        // Month index 4 is May, so the saved birthday has 05 as its month.
        pickDate(Calendar.getInstance().apply { set(1990, 4, 20) })
        edit.timeTextView.performClick()
        idle()
        // The time list's fourth entry, which the saved record later holds as hour 5.
        pick(3)
        edit.cityTextView.performClick()
        // The city list comes up only after a wait, so the test polls until a framework
        // AlertDialog is showing instead of idling once.
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        pick(0)
        // City and area are whatever the first list entries are, read back from the text views.
        val city = edit.cityTextView.text.toString()
        edit.areaTextView.performClick()
        waitFor { ShadowDialog.getLatestDialog().isShowing }
        pick(0)
        val area = edit.areaTextView.text.toString()
        edit.finishTextView.performClick()
        // Waits until the server holds a lamp for the member and the dialog has left its fragment
        // manager.
        waitFor { member.lamp != null && !dialog.isAdded }
        // Only these five keys are compared; hour is checked on its own below.
        assertEquals(mapOf("name" to "王小明", "birthday" to "1990-05-20", "city" to city, "area" to area, "address" to "中正路1號"),
            member.lamp!!.filterKeys { it in setOf("name", "birthday", "city", "area", "address") })
        assertEquals(5, member.lamp!!["hour"])
        assertEquals("王小明", fragment.binding!!.nameText.text.toString())
    }

    /**
     * A guest who presses light up gets a prompt whose positive button starts the login library's
     * main activity. A logged-in member who has not paid is offered the pay dialog instead.
     */
    @Test
    fun guestAndUnpaidPrompts() {
        val activity = open(Page.Light)
        val fragment = activity.supportFragmentManager.findFragmentByTag("light") as LightUpFragment
        // A guest's tab shows the bundled avatar.
        waitFor { fragment.binding!!.avatarImageView.drawable != null }
        fragment.binding!!.lightUpButton.performClick()
        idle()
        // The prompt is the fragment's own dialog property, and !! fails if none was created.
        val prompt = fragment.dialog!!
        assertTrue(prompt.isShowing)
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(LoginLibraryMainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // An unpaid member is offered the pay dialog.
        logIn(server.newMember())
        // The same fragment, now with a member logged in, handles the second press.
        fragment.binding!!.lightUpButton.performClick()
        idle()
        // The pay dialog is found by its tag in the child fragment manager.
        assertTrue(fragment.childFragmentManager.findFragmentByTag("com.privovio.godofwealth2.view.billing.pay.n") is PayDialogFragment)
    }
}
