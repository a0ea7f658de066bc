package com.privovio.backend2.portal.service.api.getpersonactivityhistory

/**
 * One entry of a person's activity history: only PersonActivityHistoryType names it, and no field of it is read.
 */
class GetPersonActivityHistory
