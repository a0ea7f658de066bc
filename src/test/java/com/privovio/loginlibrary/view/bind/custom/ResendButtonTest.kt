/*
 * Checks the resend button's text color. Inflated under the bind-cellphone verify theme, it starts
 * disabled with the unable color. After it is enabled and given setTextAppearanceBy(true), it
 * shows the enable color.
 */
package com.privovio.loginlibrary.view.bind.custom

import android.app.Application
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.privovio.loginlibrary.R
import login.binding.ResendCodeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResendButtonTest {

    @Test
    fun startsDisabledInTheUnableAppearanceAndTakesTheEnableOneWhenItCanResend() {
        // Colors are compared as resolved ints taken from the same themed context the button was
        // inflated with.
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext<Application>(),
            R.style.Theme_CMoney_Login_Bind_Cellphone_Verify
        )
        val button = ResendCodeBinding.inflate(LayoutInflater.from(context)).resendButton

        assertFalse(button.isEnabled)
        assertEquals(ContextCompat.getColor(context, R.color.login_resend_unable), button.currentTextColor)

        button.isEnabled = true
        button.setTextAppearanceBy(true)
        assertEquals(ContextCompat.getColor(context, R.color.login_resend_enable), button.currentTextColor)
    }
}
