/*
 * Provides the verify-code and visit-register style setting objects from the login library's style
 * package.
 */
package app.login.view

import com.privovio.loginlibrary.module.style.VerifyCodeStyleSetting
import com.privovio.loginlibrary.module.style.VisitRegisterStyleSetting

interface LoginStyleSettings {
    fun getVerifyCodeStyleSetting(): VerifyCodeStyleSetting
    fun getVisitRegisterStyleSetting(): VisitRegisterStyleSetting
}
