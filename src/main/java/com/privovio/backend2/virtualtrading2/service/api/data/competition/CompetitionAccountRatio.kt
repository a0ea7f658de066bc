package com.privovio.backend2.virtualtrading2.service.api.data.competition

/**
 * 競賽帳戶報酬率 (no member of it is read here)
 */
class CompetitionAccountRatio
