package com.privovio.backend2.brokerdatatransmission.service.api.brokerstockdata.get

/**
 * One broker's stock data: only BrokerStockDataListType names it, and no field of it is read.
 */
class BrokerStockDataResponse
