/*
 * Gives Gson a TypeToken carrying the generic type List<Media>.
 */
package app.media.model

import com.privovio.backend2.media.service.api.getpaidmedialistofmemberbyappid.Media
import com.google.gson.reflect.TypeToken

internal class MediaListType : TypeToken<List<Media>>()
