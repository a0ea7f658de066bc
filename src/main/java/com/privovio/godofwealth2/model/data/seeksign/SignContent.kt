/*
 * Holds one fortune-sign reading parsed from JSON by Gson, mapping each snake_case key to a String
 * property, with a score and text pair for each life area followed by free-text interpretation
 * fields.
 */
package com.privovio.godofwealth2.model.data.seeksign

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use, and
 * any key missing from the JSON leaves its property as an empty string. The field target puts each
 * name annotation on the backing field, where Gson reads it. Scores stay text, so callers must
 * parse them before numeric use.
 */
data class SignContent(
    @field:JsonName("number") val number: String = "",
    @field:JsonName("nickname") val nickname: String = "",
    @field:JsonName("overall_fortune_score") val overallFortuneScore: String = "",
    @field:JsonName("overall_fortune") val overallFortune: String = "",
    @field:JsonName("wealth_score") val wealthScore: String = "",
    @field:JsonName("wealth") val wealth: String = "",
    @field:JsonName("career_score") val careerScore: String = "",
    @field:JsonName("career") val career: String = "",
    @field:JsonName("love_score") val loveScore: String = "",
    @field:JsonName("love") val love: String = "",
    @field:JsonName("people_relationship_score") val peopleRelationshipScore: String = "",
    @field:JsonName("people_relationship") val peopleRelationship: String = "",
    @field:JsonName("health_score") val healthScore: String = "",
    @field:JsonName("health") val health: String = "",
    @field:JsonName("study_score") val studyScore: String = "",
    @field:JsonName("study") val study: String = "",
    @field:JsonName("content") val content: String = "",
    @field:JsonName("semantic") val semantic: String = "",
    @field:JsonName("explain") val explain: String = "",
    @field:JsonName("story") val story: String = "",
    @field:JsonName("story_message") val storyMessage: String = "",
    @field:JsonName("explain_summary") val explainSummary: String = "",
    @field:JsonName("focal_point") val focalPoint: String = "",
    @field:JsonName("change") val change: String = "",
    @field:JsonName("remind") val remind: String = "",
)
