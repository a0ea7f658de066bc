/*
 * Allows an account and password only while the encrypted login cache's counts for that same
 * account and that same password are both under three. Both lookups run together on the IO
 * dispatcher.
 */
package com.privovio.loginlibrary.module.usecase.login.checkinput

import com.privovio.loginlibrary.module.cache.LoginInfoDao
import com.privovio.loginlibrary.module.cache.LoginInfoDaoCryptoImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CheckInputUseCaseImpl(cryptoDao: LoginInfoDaoCryptoImpl) : CheckInputUseCase {

    private val cache: LoginInfoDao = cryptoDao

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun canDo(account: String, password: String): Boolean {
        // Running the cache reads inside withContext keeps them off the caller's thread.
        return withContext(dispatcher) {
            // For example, counts of 2 and 3 give false, while 2 and 2 give true.
            val accountCount = cache.querySameAccount(account)
            val passwordCount = cache.querySamePassword(password)
            // Allowed only while both counts stay below 3
            accountCount < 3 && passwordCount < 3
        }
    }

}
