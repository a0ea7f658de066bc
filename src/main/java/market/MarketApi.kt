package market

/**
 * What MarketClient stands for; its callers use no member of it.
 */
interface MarketApi
