package app.remoteconfig

import com.privovio.godofwealth2.model.remoteconfig.data.Advertisement
import com.google.gson.reflect.TypeToken

/**
 * 解析廣告設定 Json 用
 */
class AdvertisementType : TypeToken<Advertisement>()
