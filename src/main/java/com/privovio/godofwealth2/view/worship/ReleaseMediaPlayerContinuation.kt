/*
 * Releases the fragment's bgmPlayer only while the background music state is true, and logs any
 * exception with its message instead of rethrowing it.
 */
package com.privovio.godofwealth2.view.worship

import logging.AppLogger
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * 釋放 MediaPlayer 資源
 */
class ReleaseMediaPlayerContinuation(private val fragment: WorshipFragment) {

    /**
     * NonCancellable lets the release run to the end even when the calling coroutine is already
     * cancelled, as during teardown.
     */
    suspend fun releaseMediaPlayer() = withContext(NonCancellable) {
        try {
            fragment.run {
                if (viewModel.backgroundMusicEnabledState.value == true) {
                    bgmPlayer.release()
                }
            }
        } catch (e: Exception) {
            AppLogger.error("destroyMediaPlayer:${e.message.orEmpty()}")
        }
    }
}
