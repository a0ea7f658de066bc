package com.privovio.backend2.virtualtrading2.service.api.data.competition

/**
 * 競賽報名資訊 (no member of it is read here)
 */
class RegistrationInformation
