package talvonia

import com.privovio.backend2.brokerdatatransmission.service.api.brokerstockdata.get.BrokerStockDataResponse
import typeinfo.TypeHolder

/**
 * A named subclass fixes List<BrokerStockDataResponse> as its generic supertype.
 */
class BrokerStockDataListType : TypeHolder<List<BrokerStockDataResponse>>()
