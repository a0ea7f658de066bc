/*
 * Lists the login screen's root pages, and for each one gives its fragment tag and a factory for a
 * new instance of that page's fragment.
 */
package login

import androidx.fragment.app.Fragment
import app.firstuse.FirstUseFragment
import com.privovio.loginlibrary.view.forgotpassword.ForgotPasswordFragment
import com.privovio.loginlibrary.view.login.LoginFragment
import com.privovio.loginlibrary.view.registery.RegistryCellphoneFragment
import com.privovio.loginlibrary.view.registery.RegistryEmailFragment

/**
 * The root pages of the login screen, each with the tag that its fragment is kept under.
 */
enum class LoginPage(val tag: String) {
    LOGIN("LoginPage"),
    REGISTRY_EMAIL("RegistryEmailPage"),
    REGISTRY_CELLPHONE("RegistryCellphonePage"),
    FORGOTPASSWORD("ForgotPasswordPage"),
    FIRST_USE("FirstUsePage");

    /**
     * Builds a new fragment on every call. The when covers every constant, so a page added without
     * a branch fails to compile.
     */
    fun createFragment(): Fragment = when (this) {
        LOGIN -> LoginFragment()
        REGISTRY_EMAIL -> RegistryEmailFragment()
        REGISTRY_CELLPHONE -> RegistryCellphoneFragment()
        FORGOTPASSWORD -> ForgotPasswordFragment()
        FIRST_USE -> FirstUseFragment()
    }
}
