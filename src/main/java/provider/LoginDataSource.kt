package provider

import model.LoginData

/**
 * Logs in through the identity provider, one method a login type.
 */
interface LoginDataSource {

    suspend fun facebookLogin(): Result<LoginData>

    suspend fun emailLogin(account: String, password: String): Result<LoginData>

    suspend fun cellPhoneLogin(account: String, password: String): Result<LoginData>

    suspend fun loginWithGoogleToken(idToken: String): Result<LoginData>

    suspend fun getAnonymousAccount(idToken: String): Result<LoginData>
}
