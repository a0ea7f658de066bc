package com.privovio.backend2.virtualtrading2.service.api.data.tseotc.delegate

/**
 * 委託單 (no member of it is read here)
 */
class DelegateOrder
