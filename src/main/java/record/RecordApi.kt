package record

/**
 * 標示要記錄的 API 呼叫
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RecordApi
