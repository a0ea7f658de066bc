package activityresult

import kotlinx.coroutines.Deferred

/**
 * Lets a coroutine await the next activity result that its host forwards.
 */
interface ActivityResultHelper : ActivityResultHandler {

    /**
     * The result that the next forwarded activity result completes.
     */
    fun prepareResult(): Deferred<ActivityResult>

    /**
     * Drops the awaited result, so a later one is not taken for it.
     */
    fun reset()
}
