package com.privovio.backend2.commonuse.service.api.investmentpreference

/**
 * One investment preference of the member: only InvestmentPreferenceListType names it, and no field of it is read.
 */
class InvestmentPreference
