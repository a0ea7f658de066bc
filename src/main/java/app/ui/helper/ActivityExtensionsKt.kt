/*
 * Activity extensions for short feedback and for login: toasts built from inflated custom layouts,
 * one content dialog kept under a single fragment tag, and starting the login screen after logging
 * the entry page. showMessageDialog and dismissMessageDialog share the tag "o", so each acts only
 * on the dialog the other manages.
 */
package app.ui.helper

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.privovio.godofwealth2.ContentDialogFragment
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.view.setting.baselogin.LoginSuccess

fun AppCompatActivity.showCustomToast(message: String?, iconId: Int, customBackgroundRes: Int, colorRes: Int) {
    // Inflated against content_container to get layout parameters but not attached, because the
    // Toast becomes the view's parent.
    val toastRoot = layoutInflater.inflate(R.layout.include_toast, findViewById(R.id.content_container), false)
    toastRoot.setBackgroundResource(customBackgroundRes)
    toastRoot.findViewById<TextView>(R.id.tv_messageInfo).text = message
    toastRoot.findViewById<TextView>(R.id.tv_messageInfo).setTextColor(ContextCompat.getColor(this, colorRes))
    toastRoot.findViewById<ImageView>(R.id.iv_messageIcon).setImageResource(iconId)
    Toast(applicationContext).apply {
        duration = Toast.LENGTH_SHORT
        view = toastRoot
        setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        show()
    }
}

fun AppCompatActivity.showIconToast(message: String?, iconId: Int) {
    // Fixes the background and text colour passed to showCustomToast, so the caller supplies only
    // the text and the icon.
    showCustomToast(message, iconId, R.drawable.bg_message_info, R.color.normal_text)
}

fun AppCompatActivity.showInfoToast(message: String) {
    val toastRoot = layoutInflater.inflate(R.layout.include_toast_text, findViewById(R.id.content_container), false)
    toastRoot.findViewById<TextView>(R.id.tv_messageText).text = message
    Toast(applicationContext).apply {
        duration = Toast.LENGTH_SHORT
        view = toastRoot
        setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        show()
    }
}

fun AppCompatActivity.showMessageDialog(transparentDim: Boolean, content: String) {
    val tag = "o"
    val fragment = supportFragmentManager.findFragmentByTag(tag)
    // Skips showing when a ContentDialogFragment under the tag is still attached and its dialog is
    // visible, so repeated calls never stack dialogs; otherwise a new one is shown under the same
    // tag.
    if (fragment?.isRemoving == false && fragment is ContentDialogFragment && fragment.dialog?.isShowing == true) return
    ContentDialogFragment.Factory.newInstance(content).apply {
        this.transparentDim = transparentDim
    }.show(supportFragmentManager, tag)
}

fun AppCompatActivity.dismissMessageDialog() {
    val tag = "o"
    val fragment = supportFragmentManager.findFragmentByTag(tag)
    if (fragment?.isRemoving == false && fragment is ContentDialogFragment && fragment.dialog?.isShowing == true) {
        fragment.dismissAllowingStateLoss()
    }
}

fun AppCompatActivity.startLoginForResult(
    loginSuccess: LoginSuccess?,
    requestCode: Int,
    enterPage: LogPage,
) {
    // The entry page is logged before the login activity starts, and the result comes back under
    // requestCode.
    UserLogger.logLoginEnter(enterPage)
    startActivityForResult(createLoginIntent(loginSuccess), requestCode)
}
