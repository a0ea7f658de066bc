package com.privovio.backend2.ocean.service.api.variable

import fj.b_2

/**
 * 訪客的短評資訊
 *
 * @property content 短評內容
 * @property score 評分
 */
data class ViewerEvaluationInfo(
    @b_2("Content")
    val content: String?,
    @b_2("Score")
    val score: Int?
)
