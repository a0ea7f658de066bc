/*
 * Captures List<GetRanking> as a TypeToken for Gson list deserialization.
 */
package app.portal.activity

import com.privovio.backend2.portal.service.api.getranking.GetRanking
import com.google.gson.reflect.TypeToken

class RankingListType : TypeToken<List<GetRanking>>()
