/*
 * Callable that writes a progress value into the profile item's progress bar and score text.
 */
package com.privovio.godofwealth2.view.fortune.daily.adapter

class ProgressUpdater(private val fragment: DailyFortuneFragment) :
  (Int) -> Unit {

  override fun invoke(progress: Int) {

    fragment.binding.run {

      profileItem.run {

        this.progress.progress = progress
        scoreText.setText(progress.toString())
      }
    }
  }
}
