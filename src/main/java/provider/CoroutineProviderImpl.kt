/*
 * Supplies the platform's main, IO and default dispatchers and one job that every user of this
 * object shares.
 */
package provider

import coroutines.CoroutineProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob

/**
 * 預設的 dispatcher：主執行緒、IO、計算與共用的 job
 */
object CoroutineProviderImpl : CoroutineProvider {
    override val mainDispatcher: MainCoroutineDispatcher get() = Dispatchers.Main

    override val ioDispatcher: CoroutineDispatcher get() = Dispatchers.IO

    override val defaultDispatcher: CoroutineDispatcher get() = Dispatchers.Default

    /**
     * Made once, so every caller gets the same job; as a supervisor job, one failed child does not
     * cancel the others.
     */
    override val job: Job = SupervisorJob()
}
