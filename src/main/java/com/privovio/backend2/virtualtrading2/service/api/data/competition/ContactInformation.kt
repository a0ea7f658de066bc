package com.privovio.backend2.virtualtrading2.service.api.data.competition

/**
 * 報名聯絡資訊 (no member of it is read here)
 */
class ContactInformation
