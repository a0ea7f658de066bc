/*
 * Fixed set of fortune result categories, each pairing a position index with a title string and an
 * icon drawable; FortuneCategories lists them in index order for display.
 */
package fortune

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.privovio.godofwealth2.R

/**
 * index matches each category's position in getCategories(), from 0 for overall to 4 for health.
 */
sealed class FortuneCategory(
        val index: Int,
        @StringRes
        val titleRes: Int,
        @DrawableRes
        val iconRes: Int
) {
    object OverallCategory : FortuneCategory(0, R.string.fortune_result_category_overall, R.drawable.ic_fortune)

    object LoveCategory : FortuneCategory(1, R.string.fortune_result_category_love, R.drawable.ic_fortune_1)

    object WealthCategory : FortuneCategory(2, R.string.fortune_result_category_wealth, R.drawable.ic_fortune_2)

    object CareerCategory : FortuneCategory(3, R.string.fortune_result_category_career, R.drawable.ic_fortune_3)

    object HealthCategory : FortuneCategory(4, R.string.fortune_result_category_health, R.drawable.ic_fortune_5)

    object FortuneCategories {
        /**
         * Builds a fresh list on every call.
         */
        fun getCategories(): List<FortuneCategory> = listOf(
                OverallCategory,
                LoveCategory,
                WealthCategory,
                CareerCategory,
                HealthCategory
        )
    }
}
