/*
 * Writes each value it receives into the overall progress bar and the number beside it, the same
 * two updates startAnimator makes.
 */
package com.privovio.godofwealth2.view.worship.seeksign.explain

class ScoreProgressHandler(
    private val activity: SeekSignExplainActivity) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        activity.binding.apply {
            fortuneSection.overallProgressBar.progress = p1
            fortuneSection.overallValueTextView.text = p1.toString()
        }
    }
}
