package exception

/**
 * 伺服器以非 2xx 狀態回應
 */
class ApiException(val code: Int, override val message: String) : Exception(message)
