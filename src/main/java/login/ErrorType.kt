package login

import android.app.AlertDialog
import android.content.DialogInterface
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.lightup.edit.EditDialogListener

/**
 * The login library's error kinds. Codes shared with [LoginError] keep its values, so one code
 * names the same error in both; the others follow on from 50.
 */
enum class ErrorType(val code: Int) : DialogFactory {
    LOGIN_FAILED(1),
    LOGIN_CANCEL(2),
    WRONG_ACCOUNT_OR_PASSWORD(3),
    NETWORK_ERROR(7),
    SERVER_ERROR(8),
    APPLICATION_CLOSE(9),
    WRONG_FORMAT(10),
    DEFAULT_ERROR(12),
    ALREADY_REGISTRY_MOBILE(13),
    OPERATION_OVERTIME(15),
    VERIFY_CODE_WRONG(18),
    REGISTER_FAILED(22),
    GET_AUTH_FAILED(24),
    GET_MEMBERPROFILE_FAILED(26),
    NOT_ACTION(31),
    GET_VERIFYCODE_FAILED(33),
    SEND_LETTER_FAILED(34),
    GET_ACCOUNT_INFO_FAILED(43),
    ANONYMOUS_REGISTER_FAILED(48),
    PRIVACY_NOT_CONFIRM(50),
    GIVE_UP_VERIFY(51),
    GIVE_UP_REGISTRY_VERIFY(52),
    GIVE_UP_REGISTRY_PASSWORD(53),
    REQUESTED_VERIFY_CODE_IS_TOO_FREQUENT(54),
    CAPTCHA_VERIFY_FAILED(55),
    WRONG_VERIFY_CODE(57),
    PERMISSION_DENIED(58);

    /** The [LoginError] of the same name; DEFAULT_ERROR where there is none. */
    fun toLoginError(): LoginError =
        LoginError.values().firstOrNull { it.name == name } ?: LoginError.DEFAULT_ERROR

    /**
     * A give-up type asks whether to leave: its negative button reports onRetry, which leaves the
     * page, and its positive one onFailure, which stays. A wrong code or password, or an unticked
     * agreement box, says so; any other type shows its code.
     */
    override fun createDialog(
        builder: AlertDialog.Builder,
        positiveListener: DialogInterface.OnClickListener,
        negativeListener: EditDialogListener
    ): AlertDialog = when (this) {
        GIVE_UP_VERIFY, GIVE_UP_REGISTRY_VERIFY, GIVE_UP_REGISTRY_PASSWORD -> builder
            .setTitle(if (this == GIVE_UP_REGISTRY_PASSWORD) R.string.login_give_up_password_title else R.string.loginlibrary_give_up_verify_title)
            .setMessage(R.string.login_give_up_message)
            .setPositiveButton(if (this == GIVE_UP_REGISTRY_PASSWORD) R.string.login_give_up_password_stay else R.string.loginlibrary_dialog_continue_verify, positiveListener)
            .setNegativeButton(R.string.loginlibrary_dialog_give_up, negativeListener)
        else -> builder
            .setMessage(when (this) {
                VERIFY_CODE_WRONG, WRONG_VERIFY_CODE -> builder.context.getString(R.string.login_error_verify_code_wrong)
                WRONG_ACCOUNT_OR_PASSWORD -> builder.context.getString(R.string.login_error_wrong_password)
                PRIVACY_NOT_CONFIRM -> builder.context.getString(R.string.login_error_privacy_not_confirm)
                else -> builder.context.getString(R.string.login_error_message, code)
            })
            .setPositiveButton(R.string.login_error_confirm, positiveListener)
            .setNegativeButton(R.string.login_error_retry, negativeListener)
    }.create()

    companion object {
        /** The type whose code the server's code string gives; DEFAULT_ERROR for any other. */
        fun from(code: String): ErrorType =
            values().firstOrNull { it.code == code.toIntOrNull() } ?: DEFAULT_ERROR
    }
}
