/*
 * Parses the "Announcements" array together with the CMoneyError fields, and toRealResponse hands
 * that same list to AnnouncementListResponse.
 */
package com.privovio.backend2.ocean.service.api.club

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

internal data class AnnouncementListResponseWithError(
    @SerializedName("Announcements")
    val list: List<AnnouncementResult>?
) : CMoneyError(), IWithError<AnnouncementListResponse> {

    override fun toRealResponse(): AnnouncementListResponse {
        // A missing or null array stays null here, and no empty list is put in its place.
        return AnnouncementListResponse(
            list = this.list
        )
    }
}
