package app.result

/**
 * Success carries only the idToken, and Failure keeps the original throwable.
 */
sealed class AuthResult {

  /**
   * 調用成功
   */
  data class Success(val idToken: String) : AuthResult()

  /**
   * 調用失敗
   *
   * @param throwable 錯誤信息
   */
  data class Failure(val throwable: Throwable) : AuthResult()
}
