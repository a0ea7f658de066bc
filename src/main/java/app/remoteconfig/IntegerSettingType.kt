package app.remoteconfig

import com.google.gson.reflect.TypeToken

/**
 * Kotlin 型別解析用
 */
class IntegerSettingType : TypeToken<Int>()
