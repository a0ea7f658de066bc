/*
 * Returns the backend setting's domainUrl as the base URL; a null setting makes the !! throw.
 */
package app.backend

import com.privovio.backend2.base.model.setting.backend.BackendSetting

/**
 * [BackendUrlProvider]
 *
 * @property setting 後端設定
 */
class BackendUrlProvider(
    val setting: BackendSetting?
) : BaseUrlProvider {

    override fun getBaseUrl(): String = setting!!.domainUrl
}
