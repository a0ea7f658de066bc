package com.privovio.godofwealth2.view.worship.wish.edit

import androidx.fragment.app.Fragment

/**
 * The text without its emoji (symbols and astral-plane characters), to count a wish's length.
 */
fun String.removeEmoji(fragment: Fragment): String = replace(Regex("[\\p{So}\\p{Cs}\\x{1F000}-\\x{1FFFF}]"), "")
