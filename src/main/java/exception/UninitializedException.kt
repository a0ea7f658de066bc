package exception

/**
 * 尚未初始化就取用
 */
class UninitializedException : IllegalStateException()
