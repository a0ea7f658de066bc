/*
 * Ties a Lottie animation and a sound clip read from the app's assets to a lifecycle. The player
 * is prepared once when the observer is built. The owner calls play() and stop() to mark the
 * effect active. Lifecycle pause and resume then act on sound and animation only while it is
 * active. Sound steps wait on the suspending system-sound setting, so they run in the owner's
 * lifecycleScope, and on destroy the player is released and the observer removes itself.
 */
package com.privovio.godofwealth2.model.animation

import android.content.res.AssetManager
import android.media.MediaPlayer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.privovio.godofwealth2.model.usecase.SettingUseCase
import java.io.IOException
import kotlinx.coroutines.launch
import logging.AppLogger
import util.KeyboardUtils

class AnimationLifecycleEventObserver(
    private val lottieAnimationView: LottieAnimationView,
    assetManager: AssetManager,
    private val useCase: SettingUseCase,
    soundType: SoundType
) : LifecycleEventObserver {
    /**
     * Set by play() and cleared by stop(); while false, a lifecycle resume never starts an effect
     * that was not played.
     */
    private var active = false
    private val mediaPlayer = MediaPlayer()

    init {
        KeyboardUtils()
        // 物件初始化時準備音樂檔
        val afd = assetManager.openFd(soundType.source)
        mediaPlayer.setDataSource(
            afd.fileDescriptor,
            afd.startOffset,
            afd.length
        )
        // MediaPlayer lets the caller close the descriptor once setDataSource returns; prepare()
        // then blocks construction until the clip is ready.
        afd.close()
        mediaPlayer.prepare()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val lifecycleScope = source.lifecycleScope
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Launched because the setting check suspends; the coroutine is bound to the
                // owner's lifecycle.
                lifecycleScope.launch {
                    resumeSound()
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                lifecycleScope.launch {
                    pauseSound()
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                source.apply {
                    // The player is released whatever the sound settings are, and no later events
                    // reach this observer.
                    mediaPlayer.release()
                    // Inside apply, plain this is the owner, so the label is needed to remove the
                    // observer itself.
                    lifecycle.removeObserver(this@AnimationLifecycleEventObserver)
                }
            }
            else -> Unit
        }
    }

    private suspend fun pauseSound() {
        // 確認使用者是否開啟系統音效
        if (active && mediaPlayer.isPlaying && useCase.isSystemSoundEnable()) {
            // 進行喇叭暫停
            mediaPlayer.pause()
        }
        // The animation pauses even when system sound is off.
        if (active && lottieAnimationView.isAnimating) {
            // 進行暫停動畫
            lottieAnimationView.pauseAnimation()
        }
    }

    private suspend fun resumeSound() {
        // 確認使用者是否開啟系統音效
        if (active && useCase.isSystemSoundEnable()) {
            // 繼續
            mediaPlayer.start()
        }
        // The animation resumes whenever active, whatever the sound setting.
        if (active) {
            lottieAnimationView.resumeAnimation()
        }
    }

    suspend fun play() {
        active = true
        // 喇叭播放撥放器控制
        // 是否開啟系統音效
        val enablePlaySound = useCase.isSystemSoundEnable()
        if (enablePlaySound) {
            try {
                mediaPlayer.start()
            } catch (e: IOException) {
                AppLogger.e("start:${e.message.orEmpty()}")
            }
        }

        // 特效播放控制
        lottieAnimationView.playAnimation()
    }

    suspend fun stop() {
        active = false
        // stop() never touches the animation, and it does nothing to the sound when the clip is
        // not playing.
        if (mediaPlayer.isPlaying.not()) return

        // 是否開啟系統音效
        val enableStopClear = useCase.isSystemSoundEnable()
        if (enableStopClear) {
            // 停止並還原位置
            mediaPlayer.pause()
            // Rewinding means the next play() starts the clip from the beginning.
            mediaPlayer.seekTo(0)
        }
    }
}
