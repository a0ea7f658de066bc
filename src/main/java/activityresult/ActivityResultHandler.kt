package activityresult

import android.content.Intent

/**
 * Takes an activity result that its host forwards; true when the result was awaited here.
 */
interface ActivityResultHandler {

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
