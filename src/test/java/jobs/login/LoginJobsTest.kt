/*
 * Drives the login library's screens end to end under Robolectric, against the StubServer rule,
 * and judges each flow by the server's recorded members, sent codes and requests. Each test opens
 * LoginLibraryMainActivity (or a bind activity), finds the current page with page, which polls
 * until a visible fragment of the wanted type exists, and taps through the bindings. shownPage
 * then asserts that this page is the only one visible. verifyAndSetPassword finishes every flow
 * that ends with a code and a new password. freshInstall runs before each test so the library's
 * preferences singleton is rebuilt for that test's application. Passwords are compared as md5
 * hashes of what was typed.
 */
package jobs.login

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ui.helper.createLoginIntent
import com.privovio.godofwealth2.view.setting.baselogin.BaseLoginActivity
import com.privovio.godofwealth2.view.setting.baselogin.LoginSuccess
import com.privovio.loginlibrary.module.cache.LoginCacheDatabase
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.loginlibrary.view.login.LoginFragment
import com.privovio.loginlibrary.view.registery.RegistryEmailFragment
import com.privovio.loginlibrary.view.verifycode.VerifyCodeFragment
import com.privovio.loginlibrary.view.password.CellphonePasswordFragment
import com.privovio.loginlibrary.view.flowsuccess.FlowSuccessFragment
import com.privovio.loginlibrary.view.forgotpassword.ForgotPasswordFragment
import com.privovio.loginlibrary.view.web.WebActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.app.Activity
import app.account.AccountState
import app.account.UserPreferences
import app.ui.helper.startLoginForResult
import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.view.setting.root.SettingRootActivity
import org.junit.Assert.assertFalse
import org.koin.core.context.GlobalContext
import com.facebook.FacebookActivity
import android.content.Intent
import android.content.DialogInterface
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import com.privovio.godofwealth2.R
import com.privovio.loginlibrary.module.sms.SmsMessageConsentReceiver
import com.privovio.loginlibrary.view.registery.RegistryCellphoneFragment
import com.privovio.loginlibrary.view.visitbind.base.VisitBindActivity
import com.privovio.loginlibrary.view.visitbind.registery.CellphoneRegisterFragment
import com.privovio.loginlibrary.view.visitbind.registery.CellphonePasswordFragment as VisitBindPasswordFragment
import com.privovio.loginlibrary.view.visitbind.verify.VisitBindSuccessFragment
import com.privovio.loginlibrary.view.visitbind.verify.VisitBindVerifyFragment
import com.privovio.loginlibrary.view.bind.cellphone.input.MemberBindCellphoneInputActivity
import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyActivity
import com.privovio.loginlibrary.util.LoginPreferences
import app.login.state.TokenResult
import android.widget.ImageButton
import org.junit.Before
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import android.view.ViewGroup
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubserver.StubServer
import testsupport.AppProcess
import testsupport.waitFor
import stubserver.md5

/**
 * The login library's jobs from the app's login prompt (createLoginIntent with LoginSuccess), through its own screens,
 * the program's Koin graph and stubs/server: log in, guest, Facebook, register by e-mail and phone, reset a password,
 * bind a phone to a guest and to a member, and the terms page.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LoginJobsTest {
    /**
     * The stub backend for each test. Tests seed members on it before opening a screen, then read
     * its members, the codes it sent and the requests it received to check the outcome.
     */
    @get:Rule
    val server = StubServer()
    @get:Rule val process = AppProcess()

    /** A fresh install: the login library's preferences (its first-use flags) are read anew from this test's application. */
    @Before
    fun freshInstall() {
        // Sets the static instance field to null by reflection, so the next LoginPreferences
        // access builds a new object. Without this, the singleton from an earlier test would keep
        // that test's flags and application.
        LoginPreferences::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Builds the login activity from the app's own createLoginIntent with a LoginSuccess target.
     * setup runs create, start and resume, so each test starts on the page the app's login prompt
     * would show.
     */
    private fun openLogin(): LoginLibraryMainActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        return Robolectric.buildActivity(LoginLibraryMainActivity::class.java, app.createLoginIntent(LoginSuccess())).setup().get()
    }

    /** The one page shown in the login activity: each page replaces the last. */
    private fun shownPage(activity: FragmentActivity): Fragment {
        val container = activity.findViewById<ViewGroup>(R.id.fragment_container_constraintLayout)
        // Counts the container's children that are shown. Exactly one must be, so a page left
        // visible under its successor fails here rather than later.
        assertEquals(1, (0 until container.childCount).count { container.getChildAt(it).isShown })
        // The fragment manager must agree: exactly one visible fragment. The list itself is the
        // assertion message, so a failure names every page left visible.
        return activity.supportFragmentManager.fragments.filter { it.isVisible }.also { assertEquals(it.toString(), 1, it.size) }.single()
    }

    /**
     * Casts Robolectric's most recent dialog to the framework AlertDialog. Callers use it only
     * after waiting for a dialog to show, or right after one was reported.
     */
    private fun latestAlert() = ShadowDialog.getLatestDialog() as android.app.AlertDialog

    private inline fun <reified T : Fragment> page(activity: FragmentActivity): T {
        var found: T? = null
        // Polls until a visible fragment of type T exists. It takes the last match because an
        // earlier instance of the same type may still sit in the manager. The reified type lets
        // filterIsInstance check T at runtime.
        waitFor { found = activity.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.isVisible }; found != null }
        return found!!
    }

    /** The flows' shared end: the [code] sent (read once its page shows), the password typed twice, and the success page. */
    private fun verifyAndSetPassword(activity: FragmentActivity, newPassword: String, code: () -> String) {
        // The code lambda runs only after the verify page is found. The server records the code
        // when the previous page's request goes out, so reading it earlier could find no entry.
        val verify = page<VerifyCodeFragment>(activity)
        verify.binding!!.inputEdit.setText(code())
        verify.binding!!.buttonThree.performClick()
        val password = page<CellphonePasswordFragment>(activity)
        // The password page must replace the verify page, not sit on top of it.
        assertEquals(password, shownPage(activity))
        password.binding!!.registryPasswordEditText.setText(newPassword)
        password.binding!!.registryPasswordAgainEditText.setText(newPassword)
        password.binding!!.nextStepButton.performClick()
        // The flow counts as done only when the success page is the single shown page.
        assertEquals(page<FlowSuccessFragment>(activity), shownPage(activity))
    }

    @Test
    fun theLoginPageShowsItsFieldsLinksAndSignInButtons() {
        val page = page<LoginFragment>(openLogin())
        // Idling the main looper lets layout finish, so the width and height checks below see
        // measured views instead of zeros.
        shadowOf(Looper.getMainLooper()).idle()
        page.binding.run {
            assertTrue(listOf(accountEditText.hint, passwordEditText.hint, loginButton.text).all { !it.isNullOrBlank() })
            // width > 0 shows that the links were laid out and not just given text.
            assertTrue(listOf(registryTextView, forgotPasswordTextView).all { it.text.isNotBlank() && it.width > 0 })
            // The two social sign-in rows are checked only by height, because they are layouts
            // with no text of their own.
            assertTrue(listOf(googleSignInConstraintLayout, fbSignInConstraintLayout).all { it.height > 0 })
        }
    }

    @Test
    fun aFailedGoogleSignInLogsNoOneIn() {
        val activity = openLogin()
        page<LoginFragment>(activity).binding.registryTextView.performClick()
        val register = page<RegistryEmailFragment>(activity)
        // Pushes a failed token result straight into the register page's view model, the result a
        // Google sign-in without Play services would give.
        register.viewModel.signInResult.setValue(TokenResult.Failure(IllegalStateException("no Google Play services")))
        // Gives any reaction about two seconds (20 idles, 100 ms apart). After that the activity
        // must still be open and the server must have no member.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        assertTrue(!activity.isFinishing && server.members.isEmpty())
    }

    @Test
    fun aNewMemberRegistersByEmail() {
        val activity = openLogin()
        shadowOf(Looper.getMainLooper()).idle()
        page<LoginFragment>(activity).binding.registryTextView.performClick()
        val register = page<RegistryEmailFragment>(activity)
        register.binding.registryEmailAccountEditText.setText("bo@mail.example")
        register.binding.nextStepButton.performClick()
        // The code is looked up by the e-mail it was sent to. getValue throws if no code went to
        // that address.
        verifyAndSetPassword(activity, "secret12") { server.sentCodes.getValue("bo@mail.example") }
        // The stored hash must equal md5 of the typed password, which shows the password page's
        // value reached the server.
        assertEquals(md5("secret12"), server.members.single { it.email == "bo@mail.example" }.passwordHash)
    }

    @Test
    fun aNewMemberRegistersByPhone() {
        val activity = openLogin()
        // The SMS consent receiver must already be registered on the application once the login
        // activity is up.
        assertTrue(shadowOf(activity.application).registeredReceivers.any { it.broadcastReceiver is SmsMessageConsentReceiver })
        page<LoginFragment>(activity).binding.registryTextView.performClick()
        page<RegistryEmailFragment>(activity).binding.goToCellphoneButton.performClick()
        val register = page<RegistryCellphoneFragment>(activity)
        register.binding!!.inputEdit.setText("12")
        // Idles so that work posted by the text change has run before the button's state is read.
        // With the box unticked, the button stays disabled.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(register.binding!!.tertiaryButton.isEnabled)
        register.binding!!.agreeCheckBox.isChecked = true
        // Ticking the agreement box enables the button even though the two-digit number is
        // malformed. The number is checked only on the tap.
        assertTrue(register.binding!!.tertiaryButton.isEnabled)
        // a malformed number is refused on the page, in words
        register.binding!!.tertiaryButton.performClick()
        // takeIf gives null when the label is hidden, so this also checks that the error text is
        // visible.
        assertEquals(activity.getString(R.string.visit_bind_cellphone_error_info_text), register.binding!!.labelThree.text.takeIf { register.binding!!.labelThree.isShown })
        // The refused number must not have caused any code to be sent.
        assertTrue(server.sentCodes.isEmpty())
        register.binding!!.inputEdit.setText("0912345678")
        register.binding!!.tertiaryButton.performClick()
        // Exactly one code must exist by now, the one sent to the valid number. This avoids
        // relying on how the server keys phone numbers.
        verifyAndSetPassword(activity, "secret12") { server.sentCodes.values.single() }
        assertEquals(md5("secret12"), server.members.single { it.cellphone != null }.passwordHash)
    }

    @Test
    fun thePhonePageFacebookAndGuestEntries() {
        val activity = openLogin()
        page<LoginFragment>(activity).binding.registryTextView.performClick()
        page<RegistryEmailFragment>(activity).binding.goToCellphoneButton.performClick()
        val binding = page<RegistryCellphoneFragment>(activity).binding!!
        // Facebook waits for the agreement box too; ticked, it opens and is cancelled
        binding.secondaryButton.performClick()
        // The privacy refusal comes as a dialog, which may be posted, so the test waits for it.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(activity.getString(R.string.login_error_privacy_not_confirm), shadowOf(latestAlert()).message.toString())
        latestAlert().dismiss()
        binding.run { agreeCheckBox.isChecked = true; secondaryButton.performClick() }
        // peek leaves the started intent queued, so the next line can take it.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, started.intent.component!!.className)
        // Returns a cancelled result, as leaving Facebook's screen without signing in would. The
        // page must stay usable for the guest entry that follows.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        // The card layout is the guest entry. Tapping it ends in the login activity finishing.
        binding.cardLayout.performClick()
        waitFor { activity.isFinishing }
    }

    /**
     * Logs in as a guest through the register page, ticking the policy box before tapping the
     * guest button. The activity finishing marks the login as complete. Tests that need a guest
     * session before another screen call this first.
     */
    private fun logInAsGuest() {
        val activity = openLogin()
        page<LoginFragment>(activity).binding.registryTextView.performClick()
        page<RegistryEmailFragment>(activity).binding.run { policyApproveCheckBox.isChecked = true; guestButton.performClick() }
        waitFor { activity.isFinishing }
    }

    @Test
    fun aGuestBindsAPhone() {
        logInAsGuest()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The bind activity is started directly with a plain intent. The guest session made just
        // above is what it binds the phone to.
        val bind = Robolectric.buildActivity(VisitBindActivity::class.java, Intent(app, VisitBindActivity::class.java)).setup().get()
        val phone = page<CellphoneRegisterFragment>(bind)
        phone.binding!!.registryCellphoneAccountEditText.setText("0912345678")
        phone.binding!!.nextStepSendRequestButton.performClick()
        val verify = page<VisitBindVerifyFragment>(bind)
        // Back on the verify page must ask before leaving, not pop the page.
        bind.onBackPressed()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val giveUp = latestAlert()
        // Compares the title and both buttons with their resource strings. Negative gives up, and
        // positive continues verifying.
        assertEquals(listOf(R.string.loginlibrary_give_up_verify_title, R.string.loginlibrary_dialog_give_up, R.string.loginlibrary_dialog_continue_verify).map(app::getString),
            listOf(shadowOf(giveUp).title, giveUp.getButton(DialogInterface.BUTTON_NEGATIVE).text, giveUp.getButton(DialogInterface.BUTTON_POSITIVE).text).map { it.toString() })
        giveUp.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Continuing keeps the same verify fragment instance, not a new one.
        assertEquals(verify, page<VisitBindVerifyFragment>(bind))
        // A code the server never sent. The wait below tells the resulting refusal apart from the
        // earlier give-up dialog by identity.
        verify.binding!!.verifyCodeEditText.setText("000000")
        verify.binding!!.sendRequestButton.performClick()
        waitFor { latestAlert().let { it != giveUp && it.isShowing } }
        assertEquals(app.getString(R.string.login_error_verify_code_wrong), shadowOf(latestAlert()).message.toString())
        latestAlert().dismiss()
        verify.binding!!.verifyCodeEditText.setText(server.sentCodes.values.single())
        verify.binding!!.sendRequestButton.performClick()
        // This password page is reached through its root view and view ids instead of a binding.
        val password = page<VisitBindPasswordFragment>(bind).requireView()
        password.findViewById<EditText>(R.id.registry_password_editText).setText("secret12")
        password.findViewById<EditText>(R.id.registry_password_again_editText).setText("secret12")
        password.findViewById<View>(R.id.next_step_button).performClick()
        page<VisitBindSuccessFragment>(bind)
        assertEquals(md5("secret12"), server.members.single().passwordHash)
        // Only the local digits are checked, so the stored number may carry a country prefix.
        assertTrue(server.members.single().cellphone!!.endsWith("912345678"))
    }

    @Test
    fun aMemberBindsAPhone() {
        // The seeded member object is checked again at the end, so the bind must update this same
        // record on the server.
        val member = server.newMember().apply { email = "dee@mail.example"; passwordHash = md5("secret12") }
        val login = openLogin()
        page<LoginFragment>(login).binding.run {
            accountEditText.setText("dee@mail.example")
            passwordEditText.setText("secret12")
            loginButton.performClick()
        }
        // The login activity finishing means a member session exists for the bind activities built
        // next.
        waitFor { login.isFinishing }
        val input = Robolectric.buildActivity(MemberBindCellphoneInputActivity::class.java).setup().get()
        input.binding.inputEdit.setText("0912345678")
        input.binding.nextButton.performClick()
        waitFor { shadowOf(input).peekNextStartedActivityForResult() != null }
        val started = shadowOf(input).nextStartedActivityForResult
        // The verify activity is built from the intent the input activity started, so it gets the
        // number typed there.
        val verify = Robolectric.buildActivity(MemberBindCellphoneVerifyActivity::class.java, started.intent).setup().get()
        val toolbar = verify.binding.navBarInclude.toolbar
        (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<ImageButton>().single().performClick()
        assertTrue(verify.dialog!!.isShowing)
        verify.dialog!!.dismiss()
        verify.binding.inputEdit.setText("000000")
        verify.binding.nextButton.performClick()
        // Waits for a showing dialog other than the one just dismissed.
        waitFor { ShadowDialog.getLatestDialog().let { it != verify.dialog && it?.isShowing == true } }
        val refusal = ShadowDialog.getLatestDialog()
        // The refusal text is compared as a literal string, not against a resource.
        assertEquals("wrong verification code", refusal.findViewById<TextView>(android.R.id.message).text.toString())
        refusal.dismiss()
        verify.binding.inputEdit.setText(server.sentCodes.values.single())
        verify.binding.nextButton.performClick()
        waitFor { verify.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(verify).resultCode)
        // The local 0912345678 is stored without its leading 0 and with the +886 prefix.
        assertEquals("+886912345678", member.cellphone)
    }

    @Test
    fun theFacebookButtonOpensFacebookSignIn() {
        val activity = openLogin()
        page<LoginFragment>(activity).binding.fbSignInConstraintLayout.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, started.intent.component!!.className)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        // Idles so the cancelled result is processed. The user must stay on the login page with no
        // member created.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!activity.isFinishing && server.members.isEmpty())
    }

    @Test
    fun aMemberLogsInWithPhoneAndPassword() {
        // The member is stored in international form while the user types the local form, so login
        // must match the two.
        server.newMember().apply { cellphone = "+886912345678"; passwordHash = md5("secret12") }
        val activity = openLogin()
        page<LoginFragment>(activity).binding.run {
            accountEditText.setText("0912345678")
            passwordEditText.setText("secret12")
            loginButton.performClick()
        }
        waitFor { activity.isFinishing }
        // The login activity finishes with the library's success code.
        assertEquals(BaseLoginActivity.RESULT_CODE_LOGIN_SUCCESS, shadowOf(activity).resultCode)
    }

    @Test
    fun aGuestLogsIn() {
        val activity = openLogin()
        shadowOf(Looper.getMainLooper()).idle()
        page<LoginFragment>(activity).binding.registryTextView.performClick()
        page<RegistryEmailFragment>(activity).binding.run { policyApproveCheckBox.isChecked = true; guestButton.performClick() }
        waitFor { activity.isFinishing }
        assertEquals(BaseLoginActivity.RESULT_CODE_LOGIN_SUCCESS, shadowOf(activity).resultCode)
        // Exactly one member is created for the guest, and its social token starts with firebase.
        assertTrue(server.members.single().socialToken!!.startsWith("firebase"))
    }

    @Test
    fun aMemberResetsTheForgottenPasswordByEmail() {
        server.newMember().apply { email = "cy@mail.example"; passwordHash = md5("old12345") }
        val activity = openLogin()
        shadowOf(Looper.getMainLooper()).idle()
        page<LoginFragment>(activity).binding.forgotPasswordTextView.performClick()
        val forgot = page<ForgotPasswordFragment>(activity)
        forgot.binding!!.inputOne.setText("cy@mail.example")
        forgot.binding!!.submitButton.performClick()
        // The code is read by the member's e-mail once the verify page shows.
        verifyAndSetPassword(activity, "new12345") { server.sentCodes.getValue("cy@mail.example") }
        assertEquals(md5("new12345"), server.members.single().passwordHash)
    }

    @Test
    fun aMemberResetsTheForgottenPasswordByPhone() {
        server.newMember().apply { cellphone = "+886912345678"; passwordHash = md5("old12345") }
        val activity = openLogin()
        page<LoginFragment>(activity).binding.forgotPasswordTextView.performClick()
        val forgot = page<ForgotPasswordFragment>(activity)
        val tabs = forgot.binding!!.tabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.tag == activity.getString(R.string.loginlibrary_cellphone_tabItem_tag) }.select()
        forgot.binding!!.inputTwo.setText("0912345678")
        forgot.binding!!.submitButton.performClick()
        verifyAndSetPassword(activity, "new12345") { server.sentCodes.values.single() }
        assertEquals(md5("new12345"), server.members.single().passwordHash)
        // The phone reset checks the code at the SMS check endpoint and never calls the
        // link-cellphone endpoint, so a reset does not bind the number.
        assertTrue(server.requests.any { it.endsWith("profile/verification/code/Check/sms") } && server.requests.none { it.endsWith("account/link/cellphone") })
    }

    @Test
    fun theRegisterPageOpensTheServiceTerms() {
        val activity = openLogin()
        shadowOf(Looper.getMainLooper()).idle()
        page<LoginFragment>(activity).binding.registryTextView.performClick()
        page<RegistryEmailFragment>(activity).binding.serviceLicenseTextTextView.performClick()
        // nextStartedActivity removes the intent from the queue, so each later read sees only
        // newer starts.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        val web = Robolectric.buildActivity(WebActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = web.supportFragmentManager.fragments.single().requireView().findViewById<WebView>(R.id.webView)
        // The web page inside WebActivity must load the terms link string.
        assertEquals(activity.getString(R.string.terms_of_service_link), shadowOf(webView).lastLoadedUrl)
        page<RegistryEmailFragment>(activity).binding.run { servicePrivacyAndTextView.performClick(); privacyLicenseTextTextView.performClick() }
        // Two taps, one start: the privacy link starts an activity with the policy URL in its URL
        // extra.
        assertEquals(activity.getString(R.string.privacy_policy_link), shadowOf(activity).nextStartedActivity.getStringExtra("URL"))
        // The queue is then empty, so the joining text between the links starts nothing.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aMemberLogsInWithEmailAndPassword() {
        server.newMember().apply { email = "amy@mail.example"; passwordHash = md5("secret12") }
        val host = Robolectric.buildActivity(SettingRootActivity::class.java).setup().get()
        // Starts from settings through startLoginForResult, so the login intent is the one the app
        // itself sends. The login activity is then built from that intent.
        host.startLoginForResult(LoginSuccess(), BaseLoginActivity.REQUEST_CODE_LOGIN, LogPage.Account)
        val request = shadowOf(host).nextStartedActivityForResult
        val activity = Robolectric.buildActivity(LoginLibraryMainActivity::class.java, request.intent).setup().get()
        val page = page<LoginFragment>(activity)
        page.binding.accountEditText.setText("amy@mail.example")
        // With only the account filled in, the login button stays disabled.
        assertFalse(page.binding.loginButton.isEnabled)
        page.binding.passwordEditText.setText("wrong")
        page.binding.loginButton.performClick()
        val dao = LoginCacheDatabase.getInstance(activity).cryptoDao()
        // The login cache keeps the account even after a failed attempt. The wait needs both the
        // cached row and the error dialog.
        waitFor { runBlocking { dao.queryAll() }.isNotEmpty() && ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("amy@mail.example", runBlocking { dao.queryAll() }.single().account)
        assertEquals(activity.getString(R.string.login_error_wrong_password), shadowOf(latestAlert()).message.toString())
        latestAlert().dismiss()
        page.binding.passwordEditText.setText("secret12")
        page.binding.loginButton.performClick()
        waitFor { activity.isFinishing }
        assertEquals(BaseLoginActivity.RESULT_CODE_LOGIN_SUCCESS, shadowOf(activity).resultCode)
        // Hands the login result back to the host, which stores the account in UserPreferences.
        // This happens asynchronously, hence the wait below.
        shadowOf(host).receiveResult(request.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        val preferences = GlobalContext.get().get<UserPreferences>()
        waitFor { preferences.account.isNotEmpty() }
        assertEquals(AccountState.LoggedIn to "amy@mail.example", preferences.accountState to preferences.account)
    }
}
