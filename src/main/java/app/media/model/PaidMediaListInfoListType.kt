package app.media.model

import com.privovio.backend2.media.service.api.getpaidmedialist.PaidMediaListInfo
import reflection.GenericType

/**
 * The subclass keeps List<PaidMediaListInfo> in its generic superclass, surviving erasure.
 */
internal class PaidMediaListInfoListType : GenericType<List<PaidMediaListInfo>>()
