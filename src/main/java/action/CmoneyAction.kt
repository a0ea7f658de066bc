package action

/**
 * Names the backend action that a Retrofit call sends in its Action field.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class CmoneyAction(val value: String)
