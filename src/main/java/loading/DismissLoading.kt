package loading

import android.app.Activity
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity

/**
 * Hides the login pages' loading indicator; other activities show none.
 */
fun Activity.dismissLoading() {
    (this as? LoginLibraryMainActivity)?.hideLoading()
}
