package app.fortune.model

/**
 * 運勢相關設定資料
 */
data class FortuneUserData(
    var name: String = "",
    var birthday: String = "",
    var zodiac: String = "",
    var isFortuneSetting: Boolean = false
)
