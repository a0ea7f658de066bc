/*
 * Keeps at most one awaited result: prepareResult replaces it, and the next forwarded result
 * completes it once and clears it. When nothing is awaited, onActivityResult returns false.
 */
package activityresult

import android.content.Intent
import kotlinx.coroutines.CompletableDeferred

class ActivityResultHelperImpl : ActivityResultHelper {

    @Volatile
    private var pending: CompletableDeferred<ActivityResult>? = null

    override fun prepareResult(): CompletableDeferred<ActivityResult> =
        CompletableDeferred<ActivityResult>().also { pending = it }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val result = pending ?: return false
        pending = null
        return result.complete(ActivityResult(requestCode, resultCode, data))
    }

    override fun reset() {
        pending = null
    }
}
