/*
 * Polls the almanac fragment's scroll hint container every half second while the scope is active.
 * It sets the container's visibility from the scroll view's position and size and from a
 * once-a-day record in preferences. A visible hint stays up until the page scrolls or its content
 * fits. It is then hidden and today's date is stored, so it does not return until the next day.
 * The container is looked up by id on each tick, so a tick with no view does nothing.
 */
package com.privovio.godofwealth2.view.almanac

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.privovio.godofwealth2.R
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ScrollHintCheck(private val fragment: AlmanacFragment) {

    /**
     * Every 500 ms: shows the scroll hint while the page is not scrolled and its content is taller
     * than the view, at most once a day. Otherwise hides it and, if it was visible, remembers today.
     */
    suspend fun CoroutineScope.check() {
        while (isActive) {
            val scrollHit: ConstraintLayout? = fragment.view?.findViewById(R.id.container_scroll_hint)
            scrollHit?.apply {
                visibility = with(fragment.binding) {
                    val scrollView = fragment.binding!!.leaderBoardFilterScrollView
                    // Height of the scroll view's first child; if there is no child, the hint is
                    // hidden.
                    val totalContentHeight = scrollView.getChildAt(0)?.height

                    if (totalContentHeight != null) {
                        // Example: a view 800 px tall with 950 px of content and scrollY 0
                        // qualifies. 900 px of content does not, since it must exceed the height
                        // by more than 100.
                        if (scrollView.scrollY < 10 && totalContentHeight > scrollView.height + 100) {
                            val scrollHintPrefs = fragment.almanacViewModel.preferences
                            val calendarFromLastScrollHint = Calendar.getInstance().apply {
                                timeInMillis = scrollHintPrefs.getLastTimeScrollHint()
                                set(Calendar.MILLISECOND, 0)
                                set(Calendar.HOUR_OF_DAY, 0)
                                set(Calendar.MINUTE, 0)
                                set(Calendar.SECOND, 0)
                            }
                            val calendarIsToday = Calendar.getInstance()
                            // Stored time and now are compared by year, month and day only, so any
                            // record from earlier today counts as already shown.
                            val hintShownToday = calendarFromLastScrollHint.run {
                                get(Calendar.YEAR) == calendarIsToday.get(Calendar.YEAR) && get(
                                    Calendar.MONTH
                                ) == calendarIsToday.get(
                                    Calendar.MONTH
                                ) && get(Calendar.DAY_OF_MONTH) == calendarIsToday.get(Calendar.DAY_OF_MONTH)
                            }
                            if (!hintShownToday) {
                                return@with View.VISIBLE
                            }
                        }

                        // Reaching here means the hint should be hidden. If it is still visible
                        // from an earlier tick, today's midnight is saved first, which marks the
                        // hint as shown for today.
                        val scrollHit2: ConstraintLayout? =
                            fragment.view?.findViewById(R.id.container_scroll_hint)
                        val scrollHintIsShown = scrollHit2?.visibility == View.VISIBLE
                        if (scrollHintIsShown) {
                            val today = Calendar.getInstance()
                            fragment.almanacViewModel.preferences.setLastTimeScrollHint(
                                Calendar.getInstance().apply {
                                    time = today.time
                                    set(Calendar.MILLISECOND, 0)
                                    set(Calendar.HOUR_OF_DAY, 0)
                                    set(Calendar.MINUTE, 0)
                                    set(Calendar.SECOND, 0)
                                }.timeInMillis
                            )
                        }
                        View.GONE
                    } else {
                        View.GONE
                    }
                }
            }

            // The delay is also where cancellation of the loop takes effect between ticks.
            delay(500)
        }
    }

}
