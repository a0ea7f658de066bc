package com.privovio.backend2.ocean.service.api.variable

import com.google.gson.annotations.SerializedName

/**
 * 訪客的短評資訊
 *
 * @property content 短評內容
 * @property score 評分
 */
data class ViewerEvaluationInfo(
    @SerializedName("Content")
    val content: String?,
    @SerializedName("Score")
    val score: Int?
)
