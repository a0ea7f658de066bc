package app.profile.model

/**
 * The lamp owner's age group by birth year, set as the analytics user property "年齡層".
 */
enum class AgeGroup(val value: String) {
    ZERO("0-17"),
    EIGHTEEN("18-24"),
    TWENTY_FIVE("25-34"),
    THIRTY_FIVE("35-44"),
    FORTY_FIVE("45-54"),
    FIFTY_FIVE("55-64"),
    OTHERS("others");

    val userProperty: Map.Entry<String, String> get() = mapOf("年齡層" to value).entries.first()
}
