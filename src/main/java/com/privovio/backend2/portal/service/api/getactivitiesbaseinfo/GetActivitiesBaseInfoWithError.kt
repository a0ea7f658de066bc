/*
 * Decodes the activities response into a type that also extends the error base. toRealResponse
 * unwraps it into GetActivitiesBaseInfo.
 */
package com.privovio.backend2.portal.service.api.getactivitiesbaseinfo

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetActivitiesBaseInfoWithError(
    @SerializedName("ActivityBaseInfoList")
    val activityBaseInfoList: List<ActivityBaseInfo>?
) : CMoneyError(), IWithError<GetActivitiesBaseInfo> {

    /**
     * Passes the same list reference without copying it and leaves behind everything inherited
     * from CMoneyError.
     */
    override fun toRealResponse(): GetActivitiesBaseInfo {
        return GetActivitiesBaseInfo(activityBaseInfoList)
    }
}
