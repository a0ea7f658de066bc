package market

/**
 * The source of MarketClient's data; no call is declared on it.
 */
interface DataSource
