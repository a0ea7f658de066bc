/*
 * Shows a first-use guide screen inside the login flow and styles it from the hosting activity's
 * login style. It inflates a view binding, then optionally applies the background, logo, register
 * button look, info text colour and close icon from that style. Finally it attaches click
 * listeners to the register button, a touch area and the close icon. The binding exists only
 * between onCreateView and onDestroyView.
 */
package app.firstuse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.privovio.godofwealth2.view.almanac.search.ClickDispatchListener
import com.privovio.godofwealth2.view.almanac.search.SearchActionListener
import com.privovio.godofwealth2.view.almanac.tutorial.TutorialClickListener
import com.privovio.loginlibrary.util.LoginUiUtils
import com.privovio.loginlibrary.view.base.BaseLoginFragment
import login.binding.FragmentFirstUseLoginlibraryBinding

/**
 * 首次使用會員中心的引導
 */
internal class FirstUseFragment : BaseLoginFragment() {

    private var _binding: FragmentFirstUseLoginlibraryBinding? = null
    /**
     * The non-null assertion throws if the binding is read before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFirstUseLoginlibraryBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy while the fragment instance
        // may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val loginActivity = loginActivity
        val loginStyle = loginActivity?.loginStyle
        // A null activity or null style makes this comparison false, as does isHidden being true,
        // so all styling is skipped and the layout defaults stay.
        if (loginStyle?.isHidden == false) {
            binding.contentLayout.setBackgroundResource(loginStyle.backgroundRes)
            binding.signInTopInclude.signInCustomTopImageView.setImageResource(loginStyle.logoRes)

            context?.let { context ->
                val custom = loginStyle.buttonStyle
                val actionButtonBackground = LoginUiUtils.createButtonBackground(context, custom)
                binding.goToRegistryButton.background = actionButtonBackground

                this.context?.let { context ->
                    val colorStateList = LoginUiUtils.createButtonTextColor(context, custom)
                    binding.goToRegistryButton.setTextColor(colorStateList)
                    this.context?.let { context ->
                        val titleTextColor = ContextCompat.getColor(context, loginStyle.titleColorRes)
                        binding.hasAccountInfoTextView.setTextColor(titleTextColor)

                        // When showIcon is false the close icon keeps whatever visibility the
                        // layout gives it.
                        if (loginStyle.showIcon) {
                            binding.pageCloseImageView.visibility = View.VISIBLE
                            binding.pageCloseImageView.setImageResource(loginStyle.iconRes)
                        }
                    }
                }
            }
        }

        // The listeners are attached whether or not the styling block ran.
        binding.goToRegistryButton.setOnClickListener(TutorialClickListener(this, 5))
        binding.touchView.setOnClickListener(ClickDispatchListener(this, 10))
        binding.pageCloseImageView.setOnClickListener(SearchActionListener(this, 10))

    }
}
