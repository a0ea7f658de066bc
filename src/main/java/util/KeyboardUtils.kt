package util

/**
 * The keyboard helper; the animation observer makes one when it starts.
 */
class KeyboardUtils
