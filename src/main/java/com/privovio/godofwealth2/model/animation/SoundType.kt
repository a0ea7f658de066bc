/*
 * Maps each sound kind to its clip path under assets.
 */
package com.privovio.godofwealth2.model.animation

sealed class SoundType(
    val source: String
) {
    object Seek : SoundType("sound/seek.mp3")
    object Divination : SoundType("sound/divination.mp3")
}
