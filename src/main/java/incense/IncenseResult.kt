package incense

import java.util.Date

/**
 * 香爐檢查結果
 *
 * @param isRestored 開啟頁面時的檢查 (不提示完成燃香)
 * @param isBurning 燃香中
 * @param burnerDrawableResId 香的狀態圖示
 * @param nextIncenseTime 下次可燃香時間
 */
data class IncenseResult(
    val isRestored: Boolean,
    val isBurning: Boolean,
    val burnerDrawableResId: Int,
    val nextIncenseTime: Date
)
