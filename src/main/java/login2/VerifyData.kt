package login2

/**
 * 應用於Verify Process時會用到的資料
 */
data class VerifyData(
    val verifyCodeDuration: Int,
    val verifyCodeResendInterval: Int
)
