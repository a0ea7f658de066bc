package com.privovio.backend2.media.service.api.getlivevideolistbyappid

/**
 * One live stream of the app: only LiveStreamInfoListType names it, and no field of it is read.
 */
class LiveStreamInfo
