package annotations

/**
 * 標示後端 API 的 Retrofit 方法
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ApiMarker
