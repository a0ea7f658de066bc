package login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.almanac.search.ActionClickListener

/**
 * The settings page of a guest (the account page of ActionClickListener's kind 6): a prompt and a
 * login button that starts the login flow, as the settings root does after a logout. When the flow
 * finishes, the root shows the settings home.
 */
class LoginFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_setting_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.accountfragment_headerlayout).setOnClickListener(ActionClickListener(this, 6))
    }
}
