package com.privovio.backend2.portal.service.api

/**
 * 預測值 (no member of it is read here)
 */
class ForecastValue
