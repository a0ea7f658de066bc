package app.media.model

import com.privovio.backend2.media.service.api.getpaidmedialistofmember.BoughtMediaListInfo
import reflection.GenericType

/**
 * The subclass keeps List<BoughtMediaListInfo> in its generic superclass, surviving erasure.
 */
internal class BoughtMediaListInfoListType : GenericType<List<BoughtMediaListInfo>>()
