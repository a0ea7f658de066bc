package app.result

/**
 * Each call gives either a cellphone number or the failure cause, never both.
 */
sealed class Result {

  /**
   * 调用成功
   * @param cellphone 手机号
   * */
  data class Success(val cellphone: String) : Result()

  /**
   * 调用失败
   * @param throwable 错误信息
   * */
  data class Failure(val throwable: Throwable) : Result()
}

/** The number, as the phone register page's verify-code observer reads it. */
val Result.Success.account get() = cellphone
