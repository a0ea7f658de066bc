/*
 * Supplies the backend domain URL directly from the given backend setting, with no caching or
 * validation.
 */
package app.backend.setting

import com.privovio.backend2.base.model.setting.backend.BackendSetting
import app.config.DomainUrlProvider

/**
 * 提供後端domain
 */
internal class BackendDomainProvider(val setting: BackendSetting) : DomainUrlProvider {
    override fun getDomainUrl(): String {
        return setting.domainUrl
    }
}
