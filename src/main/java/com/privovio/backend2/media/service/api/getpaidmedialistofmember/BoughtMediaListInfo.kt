package com.privovio.backend2.media.service.api.getpaidmedialistofmember

/**
 * One media bought by the member: only BoughtMediaListInfoListType names it, and no field of it is read.
 */
class BoughtMediaListInfo
