package annotations

/**
 * Marks a Retrofit call of a backend API.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiMarker
