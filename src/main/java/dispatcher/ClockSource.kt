/*
 * Supplies coroutine dispatchers: IO for ioDispatcher and dispatcher, Default for
 * defaultDispatcher. The companion makes ClockSource itself usable as a standard instance.
 */
package dispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * 提供執行工作的 dispatcher
 */
interface ClockSource {
    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun defaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO

    companion object Default : ClockSource
}
