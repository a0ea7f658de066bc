/*
 * Closed set of sign-in failures, all LoginException subtypes: four singletons with fixed
 * messages, plus OtherException, which also carries an optional numeric code that takes part in
 * its equality.
 */
package app.auth.error

import javax.security.auth.login.LoginException

sealed class SignInException(override val message: String): LoginException(){
    object NetworkException : SignInException("網路錯誤")
    object OneTapUnavailableException: SignInException("無法啟用OneTap使用者介面")
    object GoogleAuthFailedException: SignInException("取得Google授權失敗")
    object UserCancelledException : SignInException("使用者取消登入")
    data class OtherException(
        private val code: Int?,
        override val message: String
    ) : SignInException(message)
}
