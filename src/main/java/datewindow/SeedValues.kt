package datewindow

/**
 * 日期窗：格式、現在與位移(例如 "%s", "now", "-7 days")，API 紀錄只保留窗內的
 */
class SeedValues(
    val first: ValueSource,
    val second: ValueSource,
    val rest: Array<out ValueSource>
)
