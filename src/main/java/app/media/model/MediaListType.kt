package app.media.model

import com.privovio.backend2.media.service.api.getpaidmedialistofmemberbyappid.Media
import reflection.GenericType

/**
 * The subclass keeps List<Media> in its generic superclass, surviving erasure.
 */
internal class MediaListType : GenericType<List<Media>>()
