/*
 * Hosts a single web page screen: a caller builds an Intent carrying a URL and a title, onCreate
 * reads both back and places a WebFragment built from them into the container view, and the
 * toolbar's home button is routed to the back action.
 */
package com.privovio.loginlibrary.view.web

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.databinding.ActivityWebLoginlibraryBinding
import com.privovio.loginlibrary.view.bind.cellphone.input.MemberBindCellphoneInputActivity

class WebActivity : AppCompatActivity() {

    /**
     * Holds the URL taken from the launching Intent, or an empty string when that extra is absent.
     */
    var url: String = ""

    //region 使用Intent來傳遞參數
    companion object IntentFactory {
        /**
         * Only the bind-cellphone input screen can start this activity through the factory, and
         * the extra keys written here must match the ones onCreate reads.
         */
        internal fun newIntent(activity: MemberBindCellphoneInputActivity, url: String, title: String): Intent {
            return Intent(activity, WebActivity::class.java).apply {
                putExtra("URL", url)
                putExtra("TITLE", title)
            }
        }
    }
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWebLoginlibraryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        url = intent.getStringExtra("URL") ?: ""
        val title = intent.getStringExtra("TITLE") ?: ""
        // This runs on every onCreate, including recreation, so a fresh fragment always replaces
        // whatever the container held.
        supportFragmentManager.beginTransaction().run {
            replace(R.id.container_fragmentContainerView, WebFragment.FragmentFactory.newInstance(url, title))
            commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            // Home is the toolbar's up arrow, and returning true marks the event as consumed.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
