/*
 * Gson response for registration that uses the request's capitalized key style and returns GroupId
 * and ContactInfos with registration metadata. Every field is nullable because Gson leaves absent
 * keys null.
 */
package com.privovio.backend2.virtualtrading2.service.api.registercompetition

import com.privovio.backend2.virtualtrading2.service.api.data.competition.ContactInformation
import com.google.gson.annotations.SerializedName

internal data class RegisterCompetitionResponseBody(
        @SerializedName("ContactInfos")
        val contactInformation: List<ContactInformation>?,
        @SerializedName("CreateTime")
        val createTime: Long?,
        @SerializedName("GroupId")
        val groupId: Long?,
        @SerializedName("MemberId")
        val memberId: Long?,
        @SerializedName("RegistrationSn")
        val registrationSn: Long?,
        @SerializedName("RegistrationStatus")
        val registrationStatus: Int?,
        @SerializedName("StatusChangeTime")
        val statusChangeTime: Long?
)
