/*
 * Defines the JSON body sent to create a comment: a creation time plus its text and image content.
 */
package com.privovio.backend2.note_extension.service.api.createreply

import com.google.gson.annotations.SerializedName

data class CreateCommentRequestBody(
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("content")
    val content: Content
) {
    /**
     * Both fields are nullable. A null field is left out of the JSON unless the Gson instance is
     * set to serialize nulls.
     */
    data class Content(
        @SerializedName("text")
        val text: String?,
        @SerializedName("image")
        val image: String?
    )
}
