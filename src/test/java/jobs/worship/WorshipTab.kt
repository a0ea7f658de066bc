/*
 * Two helpers for Robolectric tests of the worship tab. worshipTab builds MainActivity from its
 * page intent for Page.Worship and returns the fragment tagged with that page's key. signIn
 * creates a stub-server member and runs the app's LoginRepository with tokens that the stub server
 * will accept.
 */
package jobs.worship

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.remote.api.LoginRepository
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.jwt.JwtSetting
import com.privovio.godofwealth2.view.main.MainActivity
import com.privovio.godofwealth2.view.main.data.Page
import com.privovio.godofwealth2.view.worship.WorshipFragment
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.Member
import stubserver.StubServer
import java.time.Duration

/** MainActivity opened on its worship tab, the main looper then run for [step]. */
fun worshipTab(step: Duration = Duration.ZERO): WorshipFragment {
    val intent = MainActivity.createPageIntent(ApplicationProvider.getApplicationContext<Application>(), Page.Worship)
    val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    // The default step of zero runs only the main-looper tasks that are already due.
    shadowOf(Looper.getMainLooper()).idleFor(step)
    // The cast throws if no fragment carries the worship page's tag.
    return activity.supportFragmentManager.findFragmentByTag(Page.Worship.key) as WorshipFragment
}

/** A new member of the stub server, signed in to the god server through the app's own login. */
fun StubServer.signIn(): Member {
    // The application is fetched before GlobalContext is read below.
    ApplicationProvider.getApplicationContext<Application>()
    val member = newMember()
    // The same token goes into the member's accepted tokens and into JwtSetting, so the stub
    // server recognizes the app's requests.
    member.accessTokens += "token-${member.id}"
    val jwt = GlobalContext.get().get<JwtSetting>()
    jwt.accessToken = AccessToken("token-${member.id}")
    jwt.identityToken = IdentityToken("""{"sub":"${member.guid}","MemberId":"${member.id}"}""")
    // getOrThrow rethrows a failed login, so the calling test fails at this point.
    runBlocking { GlobalContext.get().get<LoginRepository>().login("") }.getOrThrow()
    return member
}
