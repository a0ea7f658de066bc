/*
 * Flips the view model's background music flag, treating a null current value as off, so the first
 * toggle turns music on.
 */
package com.privovio.godofwealth2.view.worship

/**
 * 切換背景音樂開關
 */
class MusicToggleAction(private val fragment: WorshipFragment) : (Any?) -> Unit {
    override fun invoke(unit: Any?) = with(fragment) {
        val toggleStatus = viewModel.backgroundMusicEnabledState.value?.not() ?: true
        viewModel.setBackgroundMusicEnable(toggleStatus)
    }
}
