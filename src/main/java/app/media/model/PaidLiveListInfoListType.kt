/*
 * Gives Gson a TypeToken carrying the generic type List<PaidLiveListInfo>.
 */
package app.media.model

import com.privovio.backend2.media.service.api.getpaidlivelist.PaidLiveListInfo
import com.google.gson.reflect.TypeToken

internal class PaidLiveListInfoListType : TypeToken<List<PaidLiveListInfo>>()
