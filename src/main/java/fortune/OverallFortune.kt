package fortune

/**
 * Scores are kept as strings, not numbers; each *Score field pairs with the text field after it.
 */
data class OverallFortune(
        val overallFortuneScore: String,
        val overallFortune: String,
        val wealthScore: String,
        val wealth: String,
        val careerScore: String,
        val career: String,
        val loveScore: String,
        val love: String,
        val peopleRelationshipScore: String,
        val peopleRelationship: String,
        val healthScore: String,
        val health: String,
        val studyScore: String,
        val study: String,
) {
    /** The score shown before this one (null until the first is shown): later scores animate from it. */
    var previousValue: Int? = null

    val score: Int get() = overallFortuneScore.toIntOrNull() ?: 0
}
