/*
 * Adapts a BackendSetting to UrlProvider, reading domainUrl from the setting again on every url()
 * call.
 */
package app.backend2

import com.privovio.backend2.base.model.setting.backend.BackendSetting
import url.UrlProvider

/**
 * 藉由 BackendSetting 提供實際後端服務網址
 */
class BackendSettingUrlProvider(private val backendSetting: BackendSetting) : UrlProvider {
    override fun url(): String {
        return backendSetting.domainUrl
    }
}
