package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Implementations must supply all four values; none has a default.
 */
interface CoroutineProvider {
    val mainDispatcher: MainCoroutineDispatcher

    val ioDispatcher: CoroutineDispatcher

    val defaultDispatcher: CoroutineDispatcher

    val job: Job
}
