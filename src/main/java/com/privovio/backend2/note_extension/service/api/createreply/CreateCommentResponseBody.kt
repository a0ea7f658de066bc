package com.privovio.backend2.note_extension.service.api.createreply

import com.google.gson.annotations.SerializedName

/**
 * @param commentIndex Comment Identify
 */
data class CreateCommentResponseBody(
    @SerializedName("commentIndex")
    val commentIndex: Long?
)
