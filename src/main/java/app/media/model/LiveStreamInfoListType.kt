/*
 * Gives Gson a TypeToken carrying the generic type List<LiveStreamInfo>.
 */
package app.media.model

import com.privovio.backend2.media.service.api.getlivevideolistbyappid.LiveStreamInfo
import com.google.gson.reflect.TypeToken

internal class LiveStreamInfoListType : TypeToken<List<LiveStreamInfo>>()
