/*
 * Exercises the settings area and the screens reached from it under Robolectric, against the
 * StubServer rule. Screens are entered as a user reaches them: fromMain builds MainActivity on a
 * tab, taps a chosen view and returns the intent it started. openSettings builds
 * SettingRootActivity from that intent and can log a server member in through LoginManager,
 * feeding the result back. rootController, set by openSettings, is later paused and resumed to
 * make the root reload. Tests check both the UI and the server's records, and replace the billing
 * client with TestStore to script store purchases.
 */
package jobs.setting

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.usecase.SettingUseCase
import com.privovio.godofwealth2.view.setting.about.AboutUsActivity
import com.privovio.godofwealth2.view.setting.about.god.AboutGodActivity
import com.privovio.godofwealth2.view.setting.baselogin.BaseLoginActivity
import com.privovio.godofwealth2.view.setting.haslogin.HasLoginSettingFragment
import com.privovio.godofwealth2.view.setting.root.SettingRootActivity
import com.privovio.godofwealth2.view.setting.system.SystemActivity
import com.privovio.loginlibrary.module.manager.LoginManager
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import stubserver.Member
import stubserver.StubServer
import testsupport.AppProcess
import testsupport.ceremonyDone
import com.privovio.godofwealth2.view.launch.LaunchActivity
import testsupport.TestStore
import testsupport.details
import testsupport.purchase
import testsupport.waitFor
import stubserver.md5
import androidx.fragment.app.Fragment
import com.privovio.godofwealth2.view.forum.ForumFragment
import com.privovio.godofwealth2.view.main.MainActivity
import com.privovio.godofwealth2.view.main.data.Page
import app.account.AccountState
import app.account.UserPreferences
import app.ui.click.ConfirmDialogFragment
import com.android.billingclient.api.*
import com.privovio.godofwealth2.model.billing.BillingManager
import com.privovio.godofwealth2.view.billing.pay.PayDialogFragment
import com.privovio.purchase.usecase.BillingUseCase
import com.privovio.purchase.usecase.BillingUseCaseImpl
import com.privovio.godofwealth2.model.ViewState
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.widget.EditText
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.privovio.godofwealth2.view.forum.singlearticle.SingleArticleActivity
import com.privovio.godofwealth2.view.notification.NotificationActivity
import com.privovio.godofwealth2.view.notification.forumnotice.ForumNoticeFragment
import com.privovio.godofwealth2.view.setting.account.AccountActivity
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import app.remote.api.LoginRepository
import com.privovio.godofwealth2.view.billing.LightUpDialog
import com.privovio.godofwealth2.view.worship.WorshipFragment
import com.privovio.godofwealth2.view.worship.taskboard.TaskBoardActivity
import com.privovio.godofwealth2.view.worship.wish.WishActivity
import com.privovio.godofwealth2.view.worship.wish.WishViewModel
import com.privovio.godofwealth2.view.worship.wish.cardcontent.WishCardActionDialog
import com.privovio.godofwealth2.view.worship.wish.votive.WishDialogFragment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import android.widget.ImageView
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SettingJobsTest {
    /**
     * Holds the members, requests, products, receipts and authorizations that the tests seed and
     * check.
     */
    @get:Rule
    val server = StubServer()
    @get:Rule val process = AppProcess()

    /**
     * A getter, read on each use, so it always gives the current test's application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Takes and removes the next activity intent the application recorded. Each call uses one up,
     * so tests read intents in the order they were started.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    /**
     * Idles the main looper after the tap, so any activity start or fragment change is recorded
     * before the caller looks.
     */
    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The settings root, from the forum tab's avatar; with a member given, the member taps login and logs in as the login library's flow does. */
    private lateinit var rootController: ActivityController<SettingRootActivity>

    private fun openSettings(member: Member? = null): SettingRootActivity {
        // Enters settings by tapping the forum tab's background, the same path a user takes.
        val intent = fromMain(Page.Forum) { (it as ForumFragment).binding.background }
        // The controller is kept so later steps can pause and resume the root to make it reload
        // its home.
        rootController = Robolectric.buildActivity(SettingRootActivity::class.java, intent).setup()
        val activity = rootController.get()
        shadowOf(Looper.getMainLooper()).idle()
        if (member != null) {
            click(activity, R.id.accountfragment_headerlayout)
            // Tapping the header starts the login activity. Its intent is taken so the result can
            // be delivered against it.
            val login = nextStarted()
            // Gives the member an e-mail built from its id and a known password, so the login
            // below has credentials that match.
            member.email = "m${member.id}@mail.example"
            member.passwordHash = md5("secret12")
            val koin = GlobalContext.get()
            // Logs in through LoginManager with dependencies from the Koin graph instead of
            // driving the login screens. getOrThrow fails the test on a failed login.
            runBlocking { LoginManager(koin.get(), koin.get()).login(member.email!!, "secret12", app) }.getOrThrow()
            // Delivers the success code with a data extra to the root, as the login activity's
            // result would.
            shadowOf(activity).receiveResult(login, BaseLoginActivity.RESULT_CODE_LOGIN_SUCCESS, Intent().putExtra("data", 0))
            // Waits for the root to swap its home to the logged-in fragment.
            waitFor { settingsHome(activity) is HasLoginSettingFragment }
        }
        return activity
    }

    /**
     * The fragment in the settings container: the login fragment for a guest,
     * HasLoginSettingFragment for a member.
     */
    private fun settingsHome(activity: FragmentActivity) = activity.supportFragmentManager.findFragmentById(R.id.settingContainer)

    @Test
    fun settingsShowTheLoginPageToAGuestAndTheHomeToAMember() {
        val guest = openSettings()
        assertTrue(settingsHome(guest) is login.LoginFragment)
        click(guest, R.id.accountfragment_headerlayout)
        assertEquals(LoginLibraryMainActivity::class.java.name, nextStarted().component?.className)
        // Finishes the guest's root before opening a new one for the member.
        guest.finish()

        val member = server.newMember().apply { nickName = "阿財"; donatedAmount = 150 }
        val activity = openSettings(member)
        // The nickname arrives from the server asynchronously, so the test waits for it to show.
        waitFor { (settingsHome(activity) as? HasLoginSettingFragment)?._binding?.textSeven?.text == "阿財" }
        val binding = (settingsHome(activity) as HasLoginSettingFragment)._binding!!
        // A member who has not paid sees the unauthorized label.
        assertEquals(app.getString(R.string.setting_member_unauthorized), binding.textEight.text)
        // A donated amount of 150 shows as "150" followed by the suffix string.
        assertEquals("150" + app.getString(R.string.setting_donated_suffix), binding.titleText.text.toString())
    }

    @Test
    fun systemSettingsKeepTheSwitchesAndLogoutBringsTheLoginBack() {
        val root = openSettings(server.newMember())
        // Waits until the home is both logged in and resumed before tapping its rows.
        waitFor { settingsHome(root) is HasLoginSettingFragment && settingsHome(root)!!.isResumed }
        click(root, R.id.system_layout)
        val systemIntent = nextStarted()
        val system = Robolectric.buildActivity(SystemActivity::class.java, systemIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The system screen shows the installed package's versionName.
        assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).versionName, system.binding.perspective.text)
        val sound = runBlocking { GlobalContext.get().get<SettingUseCase>().isSystemSoundEnable() }
        // Reads the stored sound setting, then waits for the switch to show it. Tapping must then
        // flip the stored value.
        waitFor { system.binding.online.isChecked == sound }
        system.binding.online.performClick()
        waitFor { runBlocking { GlobalContext.get().get<SettingUseCase>().isSystemSoundEnable() } != sound }
        system.binding.frameTwoSwitch.performClick()
        // The notification switch opens the system's app notification settings.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, nextStarted().action)
        system.binding.groupSwitch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The feedback dialog is found by its tag. Its mail button must start a SENDTO intent.
        val feedback = system.supportFragmentManager.findFragmentByTag("FeedBackDialog")!!
        feedback.requireView().findViewById<View>(R.id.feedback_mail_button).performClick()
        assertEquals(Intent.ACTION_SENDTO, nextStarted().action)

        click(system, R.id.logout_text)
        // Logout finishes the system screen with result code 333 and sets the logged-out state.
        assertEquals(333, shadowOf(system).resultCode)
        assertEquals(AccountState.LoggedOut, GlobalContext.get().get<UserPreferences>().accountState)
        assertTrue(system.isFinishing)
        // Passing that code back to the root makes it start the login activity.
        shadowOf(root).receiveResult(systemIntent, 333, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginLibraryMainActivity::class.java.name, nextStarted().component?.className)
        // Pausing and resuming the root makes its home reload, and it now shows the login
        // fragment.
        rootController.pause().resume()
        assertTrue(settingsHome(root) is login.LoginFragment)
        // The logout lasts: the stored token that the auto login reads is gone, and the next start is a guest's.
        val setting = GlobalContext.get().get<com.privovio.backend2.base.model.setting.Setting>()
        // The stored token is cleared asynchronously, hence the wait.
        waitFor("the stored token cleared") { setting.accessToken.isEmpty() }
        ceremonyDone()
        // Only requests made after this count, so the check covers just the fresh launch.
        val seen = server.requests.size
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        // The new launch reaches MainActivity without any POST to a login endpoint.
        assertTrue(server.requests.drop(seen).none { it.startsWith("POST") && it.endsWith("login") })
    }

    @Test
    fun aboutUsOpensAboutTheGodAndTheLegalPages() {
        val root = openSettings(server.newMember())
        click(root, R.id.about_us_layout)
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, nextStarted()).setup().get()
        click(about, R.id.ay_layout)
        val god = nextStarted()
        assertEquals(AboutGodActivity::class.java.name, god.component?.className)
        val aboutGod = Robolectric.buildActivity(AboutGodActivity::class.java, god).setup().get()
        assertEquals(app.getString(R.string.setting_about_god_content), aboutGod.findViewById<TextView>(R.id.text_content).text.toString())
        // Pairs each row with the link string that the intent it starts must carry as data.
        val links = listOf(R.id.ayw_layout to R.string.copyright_policy_link, R.id.pp_layout to R.string.privacy_policy_link, R.id.tos_layout to R.string.terms_of_service_link)
        links.forEach { (row, link) ->
            click(about, row)
            assertEquals(app.getString(link), nextStarted().dataString)
        }
    }

    @Test
    fun rateShareAndSisterAppsBuildTheirIntents() {
        val root = openSettings(server.newMember())
        waitFor { settingsHome(root) is HasLoginSettingFragment }
        click(root, R.id.share_layout)
        val share = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the share intent, whose text must be the share_text string.
        assertEquals(app.getString(R.string.share_text), share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        click(root, R.id.app_1_layout)
        // The sister-app row opens a store page whose data ends with that app's id string.
        assertTrue(nextStarted().dataString!!.endsWith("id=" + app.getString(R.string.play_store_app_1)))
        // the rating dialog: rate (the store's page; Play's in-app review, asked for after it, needs Play services) or mail
        listOf(R.id.fever_left_button to "market://details?id=${app.packageName}", R.id.fever_right_button to "mailto:").forEach { (button, uri) ->
            click(root, R.id.rating_layout)
            // Each round opens the rating dialog afresh and finds it on the home's child manager
            // under tag "c".
            val rating = settingsHome(root)!!.childFragmentManager.findFragmentByTag("c") as com.privovio.godofwealth2.view.worship.incensestick.FeverDialogFragment
            rating.requireView().findViewById<View>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The left button must open the store page for this package, and the right one a
            // mailto: address.
            assertEquals(uri, nextStarted().dataString)
            // After either button, the dialog is being removed or is already gone.
            assertTrue(rating.isRemoving || !rating.isAdded)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // UCrop's crop is worked out with the image's matrix
    fun theAccountScreenSavesANewNicknameAndACroppedHeadImage() {
        val member = server.newMember().apply { nickName = "阿財" }
        val root = openSettings(member)
        waitFor { (settingsHome(root) as? HasLoginSettingFragment)?._binding?.textSeven?.text == "阿財" }
        click(root, R.id.account_layout)
        val account = Robolectric.buildActivity(AccountActivity::class.java, nextStarted()).setup().get()
        // The account screen opens with the current nickname filled in.
        assertEquals("阿財", account.binding.item1.text.toString())

        click(account, R.id.item1)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val input = dialog.findViewById<EditText>(R.id.input_edit_text)!!
        input.setText("財神爺的信徒")
        // The six characters typed show as 6 of a 10-character limit.
        assertEquals("6/10", dialog.findViewById<TextView>(R.id.under_line_tip_text_view)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the edit, the title is selected. Tapping it later saves the changes and finishes
        // the screen.
        assertTrue(account.binding.title.isSelected)

        click(account, R.id.item_icon)
        val picker = nextStarted()
        // The photo entry starts a chooser, and its result is delivered against that same intent.
        assertEquals(Intent.ACTION_CHOOSER, picker.action)
        // The member picks a photo, and UCrop's screen crops it to the square that the account screen asks for.
        val photo = Uri.fromFile(File(app.cacheDir, "photo.jpg").apply { writeBytes(jpeg(400, 300)) })
        shadowOf(account).receiveResult(picker, Activity.RESULT_OK, Intent().setData(photo))
        val cropIntent = nextStarted()
        val crop = Robolectric.buildActivity(UCropActivity::class.java, cropIntent).setup().get()
        // UCrop loads the image asynchronously, so the crop is run only once the crop view has a
        // drawable.
        waitFor { crop.findViewById<ImageView>(com.yalantis.ucrop.R.id.image_view_crop).drawable != null }
        shadowOf(crop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop)
        waitFor { crop.isFinishing }
        val cropped = shadowOf(crop).resultIntent
        // The output must be 180 by 180 whatever the 400 by 300 source was, so the account screen
        // must ask UCrop for that size.
        assertEquals(listOf(180, 180), listOf(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT).map { cropped.getIntExtra(it, 0) })
        // Delivers UCrop's result to the account screen, which keeps the output file for the save.
        shadowOf(account).receiveResult(cropIntent, shadowOf(crop).resultCode, cropped)
        val output = UCrop.getOutput(cropped)!!

        account.binding.title.performClick()
        waitFor { account.isFinishing }
        assertEquals("財神爺的信徒", member.nickName)
        // Saving sends the new nickname, and head image bytes equal to UCrop's output file, to the
        // server member.
        assertTrue(member.headImage!!.contentEquals(File(output.path!!).readBytes()))
        rootController.pause().resume()
        // After a pause and resume, the settings home shows the new nickname.
        waitFor { (settingsHome(root) as HasLoginSettingFragment)._binding?.textSeven?.text == "財神爺的信徒" }
    }

    /**
     * Encodes a blank ARGB bitmap of the given size as a JPEG at quality 80. Only the size matters
     * to the crop.
     */
    private fun jpeg(width: Int, height: Int): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it)
    }.toByteArray()

    /** A GraphQL operation on the social server as the member whose token is given. */
    private fun social(token: String, operation: String, variables: String): String {
        // Only operationName and variables carry data. The query string is sent empty.
        val body = """{"operationName":"$operation","query":"","variables":$variables}"""
        val connection = URL(server.url + "social/graphql").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        // The bearer token chooses which member the operation acts as.
        connection.setRequestProperty("Authorization", "Bearer $token")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        // Reads the whole body as text. For an error status, HttpURLConnection's inputStream
        // throws instead.
        return connection.inputStream.bufferedReader().readText()
    }

    @Test
    fun theInboxListsAnnouncementsAndMessagesAboutMyPosts() {
        // Two announcements in the JSON shape the inbox reads. The test expects both listed and
        // unread.
        val messages = """[{"title":"新春公告","sub_title":"點燈祈福","content_url":"","date":"2026/01/01 10:00:00"},""" +
            """{"title":"中秋公告","sub_title":"拜月","content_url":"","date":"2026/09/01 10:00:00"}]"""
        // The config server's announcements, fetched when the application starts.
        FirebaseRemoteConfig.getInstance().published["donate_message"] = messages
        val member = server.newMember()
        // The member's session is started after the config value is published, so it is there when
        // the app fetches.
        openSettings(member)
        // Creates a post as the member and pulls its id out of the response with the regex.
        val post = Regex("\"id\":\"(\\w+)\"").find(social(member.accessTokens.last(), "CreatePost", """{"post":{"board_id":"1","content":"求財"}}"""))!!.groupValues[1]
        // A second member with a known token and nickname comments on the post, which gives the
        // member one forum notice.
        val fan = server.newMember().apply { nickName = "路人"; accessTokens += "fan-token" }
        social("fan-token", "CreateComment", """{"post_id":"$post","message":"加油"}""")

        val inbox = Robolectric.buildActivity(NotificationActivity::class.java, fromMain(Page.Forum) { (it as ForumFragment).binding.logo }).setup().get()
        waitFor { inbox.viewModel.donateNotices.value?.size == 2 }
        assertEquals(listOf(false, false), inbox.viewModel.donateNotices.value!!.map { it.isRead })
        // Tapping the label must mark every announcement as read.
        inbox.binding.label.performClick()
        waitFor { inbox.viewModel.donateNotices.value!!.all { it.isRead } }

        // The second page of the pager holds the forum notices.
        inbox.binding.viewPager.currentItem = 1
        waitFor { inbox.viewModel.forumMessageItems.value?.size == 1 }
        val notice = inbox.viewModel.forumMessageItems.value!!.single()
        assertEquals(listOf(post, "加油", "路人"), listOf(notice.relatedArticleId, notice.notificationMessage, notice.fanNickname))
        val forumTab = inbox.supportFragmentManager.fragments.filterIsInstance<ForumNoticeFragment>().single()
        // Calls the tab's click handler directly with the notice's ids. It must open the
        // single-article screen.
        forumTab.onNoticeClick(notice.notificationId, notice.relatedArticleId)
        assertEquals(SingleArticleActivity::class.java.name, nextStarted().component?.className)
    }

    private fun payDialog(root: SettingRootActivity): PayDialogFragment {
        // The pay dialog is added asynchronously to the home's child manager under its tag.
        waitFor { settingsHome(root)!!.childFragmentManager.findFragmentByTag("PayDialogFragment") != null }
        val pay = settingsHome(root)!!.childFragmentManager.findFragmentByTag("PayDialogFragment") as PayDialogFragment
        // Returns the dialog only once its purchase state is ViewState.Empty.
        waitFor { pay.payViewModel.purchaseState.value == ViewState.Empty }
        return pay
    }

    @Test
    fun theMembershipStaysUnpaidUntilTheTestsOwnStoreSellsIt() {
        val member = server.newMember()
        val root = openSettings(member)
        click(root, R.id.member_layout)
        val pay = payDialog(root)
        assertEquals("成為點燈會員", pay.binding.memberStatusTextView.text.toString())
        // Nothing is on sale yet: the server answers that the member can't buy, and the error shows.
        pay.binding.buyButton.performClick()
        // With nothing on sale, buying ends in an error alert.
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("目前無法購買點燈會員，請稍後再試", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // The failed attempt leaves the member unpaid and records no authorization.
        assertTrue(!member.paid && server.authorizations.isEmpty())
        // The billing client is a settable field on the implementation, so the test replaces it
        // with TestStore.
        val useCase = GlobalContext.get().get<BillingUseCase>() as BillingUseCaseImpl
        // Play as the test sets it up, owning nothing: the restore asks first, and finds nothing to restore.
        useCase.billingClient = TestStore(useCase, emptyMap(), emptyList(), null)
        pay.binding.restorePayView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(listOf(R.string.pay_restore_title, R.string.pay_restore_message).map(app::getString),
            listOf(shadowOf(confirm).title, shadowOf(confirm).message).map { it.toString() })
        // Confirming the restore queries a store that owns nothing, which ends in the
        // nothing-to-restore toast.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.pay_restore_nothing) }
        assertTrue(server.authorizations.isEmpty())

        val sku = BillingManager.SkuConstants.vipSkus.first()
        server.products += sku
        // Puts the first VIP product on sale on the server and marks receipt-1 as paid, so the
        // server accepts the purchase.
        server.paidReceipts += "receipt-1"
        // The membership on offer, and a launch that buys it with the paid receipt.
        useCase.billingClient = TestStore(useCase, emptyMap(), listOf(details(sku, BillingClient.ProductType.SUBS)), purchase(sku, "receipt-1"))
        pay.binding.buyButton.performClick()
        // The purchase must end with the member authorized in UserPreferences and the
        // updated-state toast.
        waitFor { GlobalContext.get().get<UserPreferences>().isAuthorized() }
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.pay_member_state_updated) }
        pay.dismiss()
        val home = settingsHome(root) as HasLoginSettingFragment
        // Calls onResume directly so the home reloads the member's state without a lifecycle
        // change.
        home.onResume()
        assertEquals(app.getString(R.string.setting_member_authorized), home._binding!!.textEight.text)
    }

    @Test
    fun theDonateEntryAsksAndThenOpensThePayDialog() {
        val root = openSettings(server.newMember())
        click(root, R.id.donate_layout)
        val prompt = settingsHome(root)!!.childFragmentManager.findFragmentByTag("SupportDonateDialog") as ConfirmDialogFragment
        // The prompt is told that the member has not paid.
        assertEquals(false, prompt.requireArguments().getBoolean("is_paid"))
        // Runs the confirm callback directly; the pay dialog must then appear.
        prompt.onConfirm!!.invoke()
        payDialog(root)
    }

    @Test
    fun aReturnedWishOffersTheLightUpToAnUnpaidMember() {
        // Gives every media source an empty MediaInfo, so sounds played by the worship screens can
        // be prepared.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        openSettings(server.newMember())
        // Posts a wish through the repository first, so the wish screen has one to return.
        GlobalContext.get().get<LoginRepository>().postWish("發大財", false).blockingGet().getOrThrow()
        val wish = Robolectric.buildActivity(WishActivity::class.java, fromMain(Page.Worship) { (it as WorshipFragment).binding!!.makeAWishConstraintLayout }).setup().get()
        // Waits for the wish screen's view model to reach GuestState before drawing.
        waitFor { wish.viewModel.viewState.value == WishViewModel.ViewState.GuestState }
        click(wish, R.id.wishActivity_lotteryButton)
        (wish.supportFragmentManager.findFragmentByTag("b") as WishCardActionDialog).binding!!.buttonAction.performClick()
        // Confirms the alert that follows the card's action.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tag "b" now holds the votive dialog, which replaced the card dialog under the same tag.
        val votive = wish.supportFragmentManager.findFragmentByTag("b") as WishDialogFragment
        votive.binding!!.contentEditText.setText("感謝財神")
        votive.requireView().findViewById<View>(R.id.wishDialog_confirmBtn).performClick()
        // Confirming the votive text leads to the light-up dialog under tag "b".
        waitFor { wish.supportFragmentManager.findFragmentByTag("b") is LightUpDialog }
        (wish.supportFragmentManager.findFragmentByTag("b") as LightUpDialog).light_up_button.performClick()
        val main = nextStarted()
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // Its button starts MainActivity with a light_up_bundle extra.
        assertTrue(main.hasExtra("light_up_bundle"))
    }

    @Test
    fun theTaskBoardsDonatePromptOpensThePayDialog() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        openSettings(server.newMember())
        val board = Robolectric.buildActivity(TaskBoardActivity::class.java, fromMain(Page.Worship) { (it as WorshipFragment).binding!!.taskBoardEntranceTextView }).setup().get()
        // The arrow opens the donate prompt, which is told that the member has not paid.
        board.binding.arrow.performClick()
        val prompt = board.supportFragmentManager.findFragmentByTag("SupportDonateDialog") as ConfirmDialogFragment
        assertEquals(false, prompt.requireArguments().getBoolean("is_paid"))
        prompt.requireView().findViewById<View>(R.id.button_confirm_ok).performClick()
        // Tapping OK must add a PayDialogFragment under that tag.
        waitFor { board.supportFragmentManager.findFragmentByTag("com.privovio.godofwealth2.view.billing.pay.n") is PayDialogFragment }
    }

    /** The intent that a tab of MainActivity starts when the user taps [view] on it. */
    private fun fromMain(page: Page, view: (Fragment) -> View): Intent {
        // Opens MainActivity on the page through createPageIntent. It waits until that tab's
        // fragment, found under its page key, has a view, then taps the view the caller picks.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createPageIntent(app, page)).setup().get()
        waitFor { main.supportFragmentManager.findFragmentByTag(page.key)?.view != null }
        view(main.supportFragmentManager.findFragmentByTag(page.key)!!).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Returns the intent the tap started and removes it from the queue.
        return nextStarted()
    }
}
