/*
 * Incense-page events; the top-level CheckBurnerViewEvent also extends the sealed class, so an
 * exhaustive when must handle it too.
 */
package incense

/**
 * 燃香頁的使用者事件: 搖晃或點擊 (附帶火花動畫是否播放中), 燃香說明
 */
sealed class IncenseEventTypes {
    data class ClickViewEvent(val clicked: Boolean) : IncenseEventTypes()

    data class CheckedEvent(val checked: Boolean) : IncenseEventTypes()

    object ShowIncenseStickAddIntroduction : IncenseEventTypes()
}

/**
 * 重新檢查香爐狀態
 */
object CheckBurnerViewEvent : IncenseEventTypes()
