package coroutines

import dispatchers.IoDispatcher
import dispatchers.MainDispatcher
import kotlinx.coroutines.t1_2

/**
 * Implementations must supply all three values; none has a default.
 */
interface CoroutineProvider {
    val mainDispatcher: MainDispatcher

    val ioDispatcher: IoDispatcher

    val job: t1_2
}
