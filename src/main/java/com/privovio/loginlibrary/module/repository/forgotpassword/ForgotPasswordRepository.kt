package com.privovio.loginlibrary.module.repository.forgotpassword

/**
 * Forgot password relative api implement interface.
 */
interface ForgotPasswordRepository {
    /**
     * Request verification code by email.
     *
     * @param email The email for login.
     * @return Result<Unit> The result of request.
     */
    suspend fun requestVerifyCodeByEmail(email: String): Result<Unit>

    /**
     * Reset password by verify cellphone.
     *
     * @param cellphone The cellphone for login.
     * @param password The new password.
     * @param code verification code from user.
     * @return Result<Unit> The result of request.
     */
    suspend fun resetPasswordByCellphone(
        cellphone: String,
        password: String,
        code: String
    ): Result<Unit>

    /**
     * Verify the code by email.
     *
     * @param email The email for login.
     * @param code The code from user.
     * @return Result<Unit> The result of verify.
     */
    suspend fun verifyTheCodeByEmail(
        email: String,
        code: String
    ): Result<Unit>

    /**
     * Request verification code by cellphone.
     *
     * @param cellphone The cellphone for login.
     * @return Result<Unit> The result of request.
     */
    suspend fun requestVerifyCodeByCellphone(cellphone: String): Result<Unit>

    /**
     * Verify the code by cellphone.
     *
     * @param cellphone The cellphone for login.
     * @param code The code from user.
     * @return Result<Unit> The result of verify.
     */
    suspend fun verifyTheCodeByCellphone(
        cellphone: String,
        code: String
    ): Result<Unit>

    /**
     * Reset password by email.
     *
     * @param email the email for login.
     * @param password the new password from user.
     * @param code the verification code from user.
     * @return Result<Unit> The result of verify.
     */
    suspend fun resetPasswordByEmail(
        email: String,
        password: String,
        code: String
    ): Result<Unit>
}
