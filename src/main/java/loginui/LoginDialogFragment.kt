/*
 * Shows an error dialog whose type, success flag and API action travel through fragment arguments
 * and saved state, and reports the outcome to a VerifyResultCallback. A button press reports
 * onFailure through DialogClickListener, while leaving the screen without a click reports
 * onSuccess from onPause. The factory stores the values as arguments; onCreateDialog and
 * onCreateView reread saved state first and arguments last, so arguments win when both exist.
 * showError dismisses any dialog already under the shared tag before adding this one.
 */
package loginui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.login.view.VerifyResultCallback
import com.privovio.godofwealth2.view.lightup.edit.EditClickListener
import login.ApiAction
import login.ErrorType
import login.LoginError

internal class LoginDialogFragment : DialogFragment() {

    /**
     * Assigned only by restoreArguments, so a non-null bundle must be read before this is used.
     */
    lateinit var dialogType: ErrorType
    var isSuccess: Boolean = false
    /**
     * Kept in no bundle, so after the system recreates the fragment it stays null and no callback
     * fires.
     */
    var listener: VerifyResultCallback? = null

    /**
     * Set by DialogClickListener; once true, onPause skips the success report.
     */
    var clicked = false
    /**
     * True when pausing without being removed, such as during a configuration change, which also
     * suppresses the success report.
     */
    var restoring = false
    var apiAction: ApiAction = ApiAction.DEFAULT

    companion object {
        @JvmField
        val REQUEST_CODE = 0

        private const val DIALOG_RESULT_KEY = "loginLibrary_dialogTypeKey"
        private const val IS_SUCCESS_KEY = "loginLibrary_isSuccessKey"
        private const val LAST_API_ACTION_KEY = "loginLibrary_apiAction"
        private const val FRAGMENT_TAG = "Error_CustomDialog"
    }

    object DialogFactory {
        fun newInstance(
            type: ErrorType,
            isSuccess: Boolean,
            apiAction: ApiAction,
            listener: VerifyResultCallback?
        ): LoginDialogFragment {
            return LoginDialogFragment().apply {
                arguments = Bundle().apply {
                    // The type travels as its numeric code and the action by name;
                    // restoreArguments maps both back.
                    putInt(DIALOG_RESULT_KEY, type.code)
                    putBoolean(IS_SUCCESS_KEY, isSuccess)
                    putString(LAST_API_ACTION_KEY, apiAction.name)
                }
                this.listener = listener
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        restoreArguments(savedInstanceState)
        restoreArguments(arguments)
        return AlertDialog.Builder(context).run {
            dialogType.createDialog(
                this,
                DialogClickListener(this@LoginDialogFragment),
                EditClickListener(this@LoginDialogFragment, 2)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        restoreArguments(savedInstanceState)
        restoreArguments(arguments)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        restoring = !isRemoving
        if (!restoring && !clicked) {
            listener?.onSuccess(
                isSuccess,
                dialogType.toLoginError(),
                apiAction
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(DIALOG_RESULT_KEY, dialogType.code)
        outState.putBoolean(IS_SUCCESS_KEY, isSuccess)
        outState.putString(LAST_API_ACTION_KEY, apiAction.name)
    }

    private fun restoreArguments(bundle: Bundle?) {
        if (bundle == null) return

        // An absent code falls back to LoginError.LOGIN_CANCEL's code, and a code that no
        // ErrorType has gives DEFAULT_ERROR.
        dialogType = bundle
            .getInt(DIALOG_RESULT_KEY, LoginError.LOGIN_CANCEL.code)
            .let { resultId -> ErrorType.values().firstOrNull { it.code == resultId } ?: ErrorType.DEFAULT_ERROR }

        // Defaults to false when the key is absent.
        isSuccess = bundle.getBoolean(IS_SUCCESS_KEY)
        // A missing or unmatched name gives ApiAction.DEFAULT.
        apiAction = (bundle.getString(LAST_API_ACTION_KEY) ?: "DEFAULT")
            .let { name ->
                ApiAction.values()
                    .firstOrNull { it.name == name }?.let { it }
                    ?: ApiAction.DEFAULT
            }
    }

    /**
     * Throws for a null manager; the add commits with state loss allowed, so it may be dropped if
     * state was already saved.
     */
    fun showError(manager: FragmentManager?) {
        if (manager == null) {
            throw IllegalArgumentException("No null FragmentManager to add CustomDialogFragment!!")
        }
        val oldFragment = manager.findFragmentByTag(FRAGMENT_TAG) as? DialogFragment
        oldFragment?.dismissAllowingStateLoss()
        manager.beginTransaction().run {
            add(this@LoginDialogFragment, FRAGMENT_TAG)
            commitAllowingStateLoss()
        }
    }
}
