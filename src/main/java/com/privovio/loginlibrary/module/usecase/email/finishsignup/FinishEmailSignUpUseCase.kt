/*
 * Checks the password, its confirmation, the registration code and the email in that order, and
 * returns a failure for the first check that fails. Only when all four pass does it hand them to
 * the sign-up repository to finish an email registration.
 */
package com.privovio.loginlibrary.module.usecase.email.finishsignup

import android.util.Patterns
import app.auth.error.EmailFormatException
import app.auth.error.PasswordFormatException
import app.auth.error.PasswordMismatchException
import app.auth.error.RegisterCodeFormatException
import com.privovio.loginlibrary.module.repository.singup.SignUpRepository
import emailvalidation.EmailValidator

class FinishEmailSignUpUseCase(private val signUpRepository: SignUpRepository) {

    private val emailValidator = EmailValidator()

    suspend operator fun invoke(password: String , confirmPassword : String , code : String , email : String) : Result<Unit>{
        if (!emailValidator.isValidPassword(password)){
            return Result.failure(PasswordFormatException())
        }
        // This runs after the format check, so a malformed password reports a format error even
        // when the two entries differ.
        if (password != confirmPassword){
            return Result.failure(PasswordMismatchException())
        }
        // Only emptiness is checked, so a code made of spaces passes.
        if (code.isEmpty()){
            return Result.failure(RegisterCodeFormatException())
        }
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()){
            return Result.failure(EmailFormatException())
        }
        return signUpRepository.finishSignUpByEmail(email = email, verifyCode = code, password = password)
    }
}
