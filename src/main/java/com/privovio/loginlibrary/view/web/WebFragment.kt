/*
 * Shows a URL in a WebView under a toolbar titled with the page title. The factory stores the URL
 * and title in the fragment arguments. onCreateView first reads them from saved state, and
 * onViewCreated reads them again from the arguments, so argument values replace saved ones
 * whenever arguments are set. The binding exists only between onCreateView and onDestroyView, and
 * onViewCreated uses it to configure the WebView and load the URL.
 */
package com.privovio.loginlibrary.view.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import login.binding.WebPageBinding
import util.KeyboardUtils

class WebFragment : Fragment() {

    var url = ""
    var title = ""
    /**
     * Non-null only while the fragment's view exists.
     */
    private var binding: WebPageBinding? = null

    //region 使用 newInstance 來傳遞參數
    companion object FragmentFactory {
        fun newInstance(url: String, title: String): WebFragment {
            return WebFragment().apply {
                arguments = Bundle().apply {
                    putString("LoginLibrary_URL_KEY", url)
                    putString("LoginLibrary_WEB_TITLE_KEY", title)
                }
            }
        }
    }
    //endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        restoreArguments(savedInstanceState)
        binding = WebPageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("LoginLibrary_URL_KEY", url)
        outState.putString("LoginLibrary_WEB_TITLE_KEY", title)
    }

    /**
     * A null bundle leaves url and title unchanged, and a missing key yields an empty string.
     */
    fun restoreArguments(savedInstanceState: Bundle?){
        savedInstanceState ?: return
        url = savedInstanceState.getString("LoginLibrary_URL_KEY", "")
        title = savedInstanceState.getString("LoginLibrary_WEB_TITLE_KEY", "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after the saved-state read in onCreateView, so the factory's arguments win
        // over saved values.
        restoreArguments(arguments)

        val containerActivity = (activity as? AppCompatActivity)
        val toolbar = binding!!.navBarInclude.toolbar
        KeyboardUtils.setupToolbar(binding!!.navBarInclude.toolbarTitleTextView, containerActivity, toolbar, title, true)
        binding!!.webView.also { webview ->
            webview.settings.also { it ->
                it.javaScriptEnabled = true
                // Media on the page will not start playing until the user taps.
                it.mediaPlaybackRequiresUserGesture = true
                it.domStorageEnabled = true
            }
            //讓當前網頁在app內開啟
            webview.webViewClient = WebViewClient()
            webview.webChromeClient = WebChromeClient()
            webview.requestFocus()
            // An empty url, which comes from missing arguments and saved state, is still passed to
            // loadUrl.
            webview.loadUrl(url)
        }
    }
}
