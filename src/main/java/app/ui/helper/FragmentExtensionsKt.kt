/*
 * Fragment extension helpers that show custom-layout toasts, show or dismiss a single content
 * dialog kept in the child fragment manager, and start the login screen for a result. Both dialog
 * helpers use the same tag and the same is-showing test, so the dialog that showContentDialog adds
 * is the one that dismissContentDialog finds.
 */
package app.ui.helper

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.privovio.godofwealth2.ContentDialogFragment
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.view.setting.baselogin.LoginSuccess

fun Fragment.showIconToast(
    message: String?,
    iconRes: Int,
    drawableRes: Int,
    colorRes: Int
) {
    val inflater = layoutInflater
    val view = view
    // The root only gives inflate its layout parameters. With attachToRoot false, the toast layout
    // is not added to it, and a null root (no fragment view yet) still inflates.
    val rootView: ViewGroup? = view?.findViewById(R.id.toastRootView)
    val layout: View = inflater.inflate(R.layout.icon_toast_layout, rootView, false)
    layout.setBackgroundResource(drawableRes)
    (layout.findViewById<View>(R.id.toastTextView) as TextView).text = message
    (layout.findViewById<View>(R.id.toastTextView) as TextView).setTextColor(
        ContextCompat.getColor(requireContext(), colorRes)
    )
    (layout.findViewById<View>(R.id.toastIconImageView) as ImageView).setImageResource(iconRes)
    // requireContext throws if the fragment is not attached, so a call after detach fails before
    // any toast shows.
    val toast = Toast(requireContext())
    toast.duration = Toast.LENGTH_SHORT
    toast.view = layout
    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
    toast.show()
}

fun Fragment.showContentDialog(transparentDim: Boolean = false, content: String = "") {
    val tag = "o"
    val target = childFragmentManager.findFragmentByTag(tag)
    // A fragment under the tag that is being removed, is another type, or has no visible dialog
    // counts as inactive, so a new dialog is shown in its place.
    val isActive =
        target != null && !target.isRemoving && target is ContentDialogFragment && target.dialog != null && target.dialog!!.isShowing
    // Only one dialog at a time: skip when it is already showing
    if (!isActive) {
        val fragment = ContentDialogFragment.Factory.newInstance(content)
        fragment.transparentDim = transparentDim
        fragment.show(childFragmentManager, tag)
    }
}

fun Fragment.showMessageToast(message: String) {
    val inflater = layoutInflater
    val view = view
    val rootView: ViewGroup? = view?.findViewById(R.id.toastRootView)
    val layout: View = inflater.inflate(R.layout.message_toast_layout, rootView, false)
    (layout.findViewById<View>(R.id.messageToastTextView) as TextView).text = message

    val toast = Toast(requireContext())
    toast.duration = Toast.LENGTH_SHORT
    toast.view = layout
    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
    toast.show()
}

fun Fragment.launchLoginForResult(activity: FragmentActivity?, success: LoginSuccess?, enterPage: LogPage) {
    UserLogger.logLoginEnter(enterPage)
    // requireNotNull throws IllegalArgumentException when activity is null, and by then the
    // login-enter event has already been logged.
    val loginIntent = requireNotNull(activity).createLoginIntent(success)
    val requestCode = 100
    startActivityForResult(loginIntent, requestCode)
}

fun Fragment.dismissContentDialog() {
    val tag = "o"
    val target = childFragmentManager.findFragmentByTag(tag)
    val isActive =
        target != null && !target.isRemoving && target is ContentDialogFragment && target.dialog != null && target.dialog!!.isShowing
    if (isActive) {
        (target as ContentDialogFragment).dismissAllowingStateLoss()
    }
}
