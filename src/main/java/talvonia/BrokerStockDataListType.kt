/*
 * Carries List<BrokerStockDataResponse> as a full generic type for Gson deserialization.
 */
package talvonia

import com.privovio.backend2.brokerdatatransmission.service.api.brokerstockdata.get.BrokerStockDataResponse
import com.google.gson.reflect.TypeToken

class BrokerStockDataListType : TypeToken<List<BrokerStockDataResponse>>()
