/*
 * Gives Gson a TypeToken carrying the full generic type List<BoughtMediaListInfo>.
 */
package app.media.model

import com.privovio.backend2.media.service.api.getpaidmedialistofmember.BoughtMediaListInfo
import com.google.gson.reflect.TypeToken

internal class BoughtMediaListInfoListType : TypeToken<List<BoughtMediaListInfo>>()
