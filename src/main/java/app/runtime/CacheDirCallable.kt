/*
 * Returns the application context's cache directory each time a caller asks for it.
 */
package app.runtime

import java.io.File
import java.util.concurrent.Callable

class CacheDirCallable : Callable<File> {
    override fun call(): File =
        SearchViewModel.applicationContext.cacheDir
}
