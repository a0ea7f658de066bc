/*
 * Gson request body whose keys are capitalized as "GroupId" and "ContactInfos". Both fields are
 * non-null, so every request carries a group id and a contact list, which may be empty.
 */
package com.privovio.backend2.virtualtrading2.service.api.registercompetition

import com.privovio.backend2.virtualtrading2.service.api.data.competition.ContactInformation
import com.google.gson.annotations.SerializedName

internal data class RegisterCompetitionRequestBody(
    @SerializedName("GroupId")
    val groupId: Long,
    @SerializedName("ContactInfos")
    val contactInformation: List<ContactInformation>
)
