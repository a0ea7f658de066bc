package com.privovio.backend2.media.service.api.getmedialistbyappid

/**
 * One video of the app: only VideoInfoListType names it, and no field of it is read.
 */
class VideoInfo
