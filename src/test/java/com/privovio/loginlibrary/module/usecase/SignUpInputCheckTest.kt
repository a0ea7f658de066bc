/*
 * Checks that FinishCellphoneSignUpUseCase validates its inputs before calling the repository. A
 * recording fake SignUpRepository succeeds on every call and logs the arguments of the email
 * registration-code request and of the cellphone finish call. Four bad inputs each fail with their
 * own exception and leave the log empty. Only the all-valid call reaches the repository, with the
 * phone already normalized.
 */
package com.privovio.loginlibrary.module.usecase

import app.auth.error.PasswordFormatException
import app.auth.error.PasswordMismatchException
import app.auth.error.PhoneFormatException
import app.auth.error.RegisterCodeFormatException
import com.privovio.loginlibrary.module.repository.singup.SignUpRepository
import com.privovio.loginlibrary.module.usecase.cellphone.finishsignup.FinishCellphoneSignUpUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SignUpInputCheckTest {

    /** Records what reaches the services. */
    private class RecordingSignUpRepository : SignUpRepository {
        val calls = mutableListOf<List<String>>()
        override suspend fun getRegistrationCodeByEmail(email: String, captchaToken: String) =
            Result.success("code").also { calls += listOf(email, captchaToken) }
        override suspend fun requestVerifyCodeByEmail(email: String) = Result.success(Unit)
        override suspend fun finishSignUpByEmail(email: String, verifyCode: String, password: String) = Result.success(Unit)
        override suspend fun getRegistrationCodeByCellPhone(phone: String, captchaToken: String) = Result.success("code")
        override suspend fun requestVerifyCodeByCellPhone(phone: String) = Result.success(Unit)
        override suspend fun finishSignUpByCellPhone(phone: String, verifyCode: String, password: String) =
            Result.success(Unit).also { calls += listOf(phone, verifyCode, password) }
    }

    private val repository = RecordingSignUpRepository()

    @Test
    fun cellphoneSignUpReportsTheFirstBadInputAndSendsOnlyValidOnes() = runBlocking {
        val finish = FinishCellphoneSignUpUseCase(repository)
        // The arguments are password, confirmation, code and local phone number, in that order;
        // "12345" is refused as a password while every other field is valid.
        assertTrue(finish("12345", "12345", "777", "0912345678").exceptionOrNull() is PasswordFormatException)
        assertTrue(finish("abc123", "abc124", "777", "0912345678").exceptionOrNull() is PasswordMismatchException)
        assertTrue(finish("abc123", "abc123", "", "0912345678").exceptionOrNull() is RegisterCodeFormatException)
        // A number starting with 08 is refused while the same digits starting with 09 pass, with
        // every other field valid.
        assertTrue(finish("abc123", "abc123", "777", "0812345678").exceptionOrNull() is PhoneFormatException)
        assertTrue(repository.calls.isEmpty())

        assertTrue(finish("abc123", "abc123", "777", "0912345678").isSuccess)
        // The phone reaches the repository as +886912345678, with the 886 code put in place of the
        // leading zero.
        assertEquals(listOf(listOf("+886912345678", "777", "abc123")), repository.calls)
    }
}
