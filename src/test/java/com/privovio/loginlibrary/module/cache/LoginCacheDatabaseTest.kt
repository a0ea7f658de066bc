/*
 * Checks the login cache database under Robolectric. One test writes a credential through the
 * crypto DAO, reads the raw row through the plain DAO to confirm that the account and password are
 * stored transformed, and then reads them back in plain text through the crypto DAO. The other
 * test feeds cached rows to CheckInputUseCaseImpl to find the count at which it refuses input.
 * Each test gets a fresh singleton, built in the field initializer and closed and cleared after
 * the test.
 */
package com.privovio.loginlibrary.module.cache

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.privovio.loginlibrary.module.usecase.login.checkinput.CheckInputUseCaseImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class LoginCacheDatabaseTest {

    // Another test class's application may have left its database as the instance.
    private val database = LoginCacheDatabase.run { instance = null; getInstance(ApplicationProvider.getApplicationContext()) }

    @After
    fun closeDatabase() {
        // Closing the database and clearing the shared instance keeps the next test from reusing a
        // closed database.
        database.close()
        LoginCacheDatabase.instance = null
    }

    @Test
    fun credentialsAreStoredEncryptedAndReadBackPlain() = runBlocking {
        database.cryptoDao().insert(LoginInfoEntity(null, "user@example.com", "secret", 1L))

        val stored = database.getLoginInfoDao().queryAll().single()
        assertNotEquals("user@example.com", stored.account)
        assertNotEquals("secret", stored.password)
        assertEquals(listOf("user@example.com" to "secret"),
                database.cryptoDao().queryAll().map { it.account to it.password })
        assertEquals(1, database.cryptoDao().querySameAccount("user@example.com"))
    }

    @Test
    fun inputIsRefusedOnceAnAccountOrPasswordIsCachedThreeTimes() = runBlocking {
        val checkInput = CheckInputUseCaseImpl(cryptoDao = database.cryptoDao())
        // Two rows for one account, with passwords p0 and p1, still pass the check; the third
        // insert below makes canDo refuse the same account.
        repeat(2) { database.cryptoDao().insert(LoginInfoEntity(null, "user@example.com", "p$it", 1L)) }
        assertTrue(checkInput.canDo("user@example.com", "other"))

        database.cryptoDao().insert(LoginInfoEntity(null, "user@example.com", "p3", 1L))
        assertFalse(checkInput.canDo("user@example.com", "other"))
    }
}
