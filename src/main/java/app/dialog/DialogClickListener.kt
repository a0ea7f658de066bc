/*
 * Click listener that acts on kind: 0 does nothing, and any other value casts target to
 * LoginManager and logs out.
 */
package app.dialog

import android.content.DialogInterface
import com.facebook.login.LoginManager

class DialogClickListener(private val target: Any, private val kind: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> Unit
            else -> (target as LoginManager).logOut()
        }
    }
}
