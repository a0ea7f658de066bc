/*
 * Gives Gson a TypeToken carrying the generic type List<PaidMediaListInfo>.
 */
package app.media.model

import com.privovio.backend2.media.service.api.getpaidmedialist.PaidMediaListInfo
import com.google.gson.reflect.TypeToken

internal class PaidMediaListInfoListType : TypeToken<List<PaidMediaListInfo>>()
