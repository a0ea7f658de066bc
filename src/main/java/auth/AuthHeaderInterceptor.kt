/*
 * OkHttp interceptor that sets an AppId header and a Bearer Authorization header on every outgoing
 * request before passing it on. The Authorization header is built from the stored access token.
 */
package auth

import app.account.UserPreferences
import okhttp3.Interceptor
import okhttp3.Response

@Suppress("TypeBlacklist")
class AuthHeaderInterceptor(
    val accountRepository: UserPreferences
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val origin = chain.request()
        val builder = origin.newBuilder()

        val key = accountRepository.setting.accessToken.getOriginContent()
        // 帶給 Server AppId
        builder.header("AppId", "YOUR_APP_ID")
            .header("Authorization", "Bearer $key")

        return chain.proceed(builder.build())
    }
}
