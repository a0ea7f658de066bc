package app.remoteconfig

import com.privovio.godofwealth2.model.remoteconfig.data.DonateMessage
import com.google.gson.reflect.TypeToken

// 解析 Json 用
class DonateMessageListType : TypeToken<List<DonateMessage>>()
