/*
 * Gives Gson a TypeToken carrying the generic type List<VideoInfo>.
 */
package app.media.model

import com.privovio.backend2.media.service.api.getmedialistbyappid.VideoInfo
import com.google.gson.reflect.TypeToken

internal class VideoInfoListType : TypeToken<List<VideoInfo>>()
