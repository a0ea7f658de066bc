/*
 * Tests LoginDialogFragment on a bare FragmentActivity. The callback records each call as a line
 * naming its kind, error and action. show returns the list after one button press. The last test
 * expects no call at all once the activity pauses. Both tests use a callback with the
 * GUEST_REGISTER action.
 */
package loginui

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.login.view.VerifyResultCallback
import login.ApiAction
import login.ErrorType
import login.LoginError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class LoginDialogFragmentTest {

    /**
     * JUnit makes a new instance for each test method, so the list starts empty in every test.
     * Within one test it builds up across calls to show.
     */
    private val calls = mutableListOf<String>()
    private val callback = object : VerifyResultCallback {
        override fun onSuccess(value: Boolean, error: LoginError, action: ApiAction) { calls += "success $error $action" }
        override fun onFailure(value: Boolean, error: LoginError, action: ApiAction) { calls += "failure $error $action" }
        override fun onRetry(value: Boolean, error: LoginError, action: ApiAction) { calls += "retry $error $action" }
    }

    /**
     * show returns the calls list itself, not a copy. The first idle lets the fragment transaction
     * show the dialog. The second idle runs anything the click posted before the list is read.
     */
    private fun show(type: ErrorType, button: Int): List<String> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = LoginDialogFragment.DialogFactory.newInstance(type, false, ApiAction.GUEST_REGISTER, callback)
        fragment.showError(activity.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        (fragment.dialog as AlertDialog).getButton(button).performClick()
        ShadowLooper.idleMainLooper()
        return calls
    }

    @Test
    fun confirmReportsTheFailureOnceAndRetryReportsRetry() {
        // The positive button on a NETWORK_ERROR dialog gives exactly one failure call. The list
        // is cleared afterwards so that the second case starts from nothing.
        assertEquals(listOf("failure NETWORK_ERROR GUEST_REGISTER"), show(ErrorType.NETWORK_ERROR, DialogInterface.BUTTON_POSITIVE))
        calls.clear()
        // An error type that LoginError lacks is reported as DEFAULT_ERROR.
        assertEquals(listOf("retry DEFAULT_ERROR GUEST_REGISTER"), show(ErrorType.GIVE_UP_VERIFY, DialogInterface.BUTTON_NEGATIVE))
    }

    @Test
    fun leavingTheAppWhileTheDialogShowsReportsNothing() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        LoginDialogFragment.DialogFactory.newInstance(ErrorType.NETWORK_ERROR, false, ApiAction.GUEST_REGISTER, callback)
            .showError(controller.get().supportFragmentManager)
        ShadowLooper.idleMainLooper()
        // Pausing the activity after the dialog appears must not trigger any callback.
        controller.pause()
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<String>(), calls)
    }
}
