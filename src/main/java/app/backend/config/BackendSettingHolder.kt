package app.backend.config

import com.privovio.backend2.base.model.setting.backend.BackendSetting

/**
 * 保存後台設定
 */
class BackendSettingHolder(val setting: BackendSetting)
