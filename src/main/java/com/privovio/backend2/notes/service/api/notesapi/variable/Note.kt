package com.privovio.backend2.notes.service.api.notesapi.variable

import com.google.gson.annotations.SerializedName

/**
 * 文章
 *
 * @property coAuthorName 社團名字
 * @property createTime 發布時間
 * @property currentTime 現在時間
 * @property image 圖片
 * @property noteId 文章商流 id
 * @property price 文章售價
 * @property title 標題
 * @property viewCount 觀看數
 * @property tags 文章標籤
 */
internal data class Note(
    @SerializedName("CoAuthorName") val coAuthorName: String?,
    @SerializedName("CreateTime") val createTime: Long?,
    @SerializedName("CurrentTime") val currentTime: Long?,
    @SerializedName("Image") val image: String?,
    @SerializedName("NoteId") val noteId: Long?,
    @SerializedName("Price") val price: Int?,
    @SerializedName("Title") val title: String?,
    @SerializedName("ViewCount") val viewCount: Int?,
    @SerializedName("Tags") val tags: List<Tag>
) {
    /**
     * 文章標籤
     *
     * @property id 標籤編號
     * @property name 標籤名稱
     */
    data class Tag(
        @SerializedName("Id") val id: Long?,
        @SerializedName("Name") val name: String?
    )
}
