/*
 * Implements app.config.DomainUrlProvider by reading domainUrl from the backend settings on each
 * call.
 */
package app.settings

import com.privovio.backend2.base.model.setting.backend.BackendSetting

class DomainUrlProvider(
    private val settings: BackendSetting
) : app.config.DomainUrlProvider {
    override fun getDomainUrl(): String = settings.domainUrl
}
