package app.media.model

import com.privovio.backend2.media.service.api.getmedialistbyappid.VideoInfo
import reflection.GenericType

/**
 * The subclass keeps List<VideoInfo> in its generic superclass, surviving erasure.
 */
internal class VideoInfoListType : GenericType<List<VideoInfo>>()
