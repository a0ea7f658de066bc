package com.privovio.backend2.media.service.api.getpaidmedialist

/**
 * One paid media: only PaidMediaListInfoListType names it, and no field of it is read.
 */
class PaidMediaListInfo
