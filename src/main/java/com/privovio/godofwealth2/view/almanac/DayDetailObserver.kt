package com.privovio.godofwealth2.view.almanac

import androidx.lifecycle.Observer
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.Almanac

/**
 * Shows the selected day's almanac (lunar date, stems and branches, good and bad activities) in
 * the almanac screen's day card. Kind 0 is the only kind: the target is the AlmanacFragment.
 */
class DayDetailObserver(val target: Any, val kind: Int) : Observer<Almanac?> {
    override fun onChanged(value: Almanac?) {
        val fragment = target as AlmanacFragment
        val card = fragment.binding?.filterContent?.buttonCard ?: return
        card.title1.text = value?.lunarDateInChinese ?: ""
        card.calcHistory.text = value?.ganZhi ?: ""
        card.calcFormula.text = if (value == null) "" else fragment.getString(R.string.suitForList) + ":" + value.appropriateOfEvents
        card.calcResult.text = if (value == null) "" else fragment.getString(R.string.tabooList) + ":" + value.avoidOfEvents
    }
}
