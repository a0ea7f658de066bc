package com.privovio.backend2.media.service.api.getpaidlivelist

/**
 * One paid live stream: only PaidLiveListInfoListType names it, and no field of it is read.
 */
class PaidLiveListInfo
