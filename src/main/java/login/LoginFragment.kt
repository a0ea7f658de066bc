package login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ui.helper.startLoginForResult
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.view.setting.baselogin.LoginSuccess

/**
 * The settings page of a guest: a prompt and a login button that starts the login flow, as the
 * settings root does after a logout. When the flow finishes, the root shows the settings home.
 */
class LoginFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_setting_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.settingLoginButton).setOnClickListener {
            (requireActivity() as AppCompatActivity).startLoginForResult(LoginSuccess(), 100, LogPage.Account)
        }
    }
}
