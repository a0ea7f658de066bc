/*
 * Hosts the setting root screen and feeds SettingRootViewModel's page events to a
 * DispatchingObserver. The observer is attached in onCreate. The page is recomputed on every
 * onResume and after a login flow finishes, so the page value follows the current account state.
 */
package com.privovio.godofwealth2.view.setting.root

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.view.almanac.search.DispatchingObserver
import com.privovio.godofwealth2.view.setting.baselogin.BaseLoginActivity
import com.privovio.godofwealth2.view.setting.baselogin.LoginSuccess
import app.ui.helper.startLoginForResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingRootActivity : BaseLoginActivity() {

    companion object Launcher {

        /**
         * 產生個人頁的intent
         *
         * @param context
         * @param openType 打開類型
         */
        fun createIntent(context: Context, openType: String?): Intent {
            val intent =
                Intent(
                    context,
                    SettingRootActivity::class.java
                )
            intent.putExtra("open_type", openType)
            return intent
        }
    }

    private val viewModel: SettingRootViewModel by viewModel()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matched on resultCode alone, whatever the request code: 333 relaunches login with
        // request code 100, and any other result is ignored.
        when (resultCode) {
            333 -> {
                startLoginForResult(
                    LoginSuccess(),
                    100,
                    LogPage.Account
                )
            }
            else -> {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558448)
        // Registered before the first refresh in onResume, so the first page value already has an
        // observer.
        viewModel.pageStateData.observe(
            this,
            DispatchingObserver(this, 11)
        )
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshState()
    }

    /**
     * 登入成功要做什麼事
     */
    override fun onLoginFlowFinished() {
        viewModel.refreshState()
    }
}
