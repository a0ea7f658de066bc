/*
 * Supplies the domain URL by returning the backend setting's value on every call, without caching
 * it.
 */
package app.setting

import app.config.DomainUrlProvider
import com.privovio.backend2.base.model.setting.backend.BackendSetting

class SettingDomainUrlProvider(private val setting: BackendSetting) : DomainUrlProvider {

    override fun getDomainUrl(): String {
        return setting.domainUrl
    }
}
