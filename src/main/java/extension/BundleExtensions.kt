package extension

import android.os.Bundle

/**
 * Each entry as a string extra under its key.
 */
fun Map<String, String>.toBundle(): Bundle = Bundle().also { bundle -> forEach { (key, value) -> bundle.putString(key, value) } }
