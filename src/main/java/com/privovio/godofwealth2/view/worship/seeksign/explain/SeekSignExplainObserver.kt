/*
 * Observes an untyped value and applies it to one view on the explain screen, chosen by the kind
 * given at construction.
 */
package com.privovio.godofwealth2.view.worship.seeksign.explain

import androidx.lifecycle.Observer
import com.privovio.godofwealth2.model.GlideApp

// kind 0 loads the sign image; any other kind shows the value as section text
class SeekSignExplainObserver(private val activity: SeekSignExplainActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The cast is to a nullable String, so a null passes but any non-String value
                // throws here.
                val it = value as String?
                GlideApp.with(activity)
                    .load(it)
                    .into(activity.binding.imageSection.imageView)
            }
            else -> {
                // Every nonzero kind targets the same summary text view, so the last value
                // delivered to any of them is what shows.
                val it = value as String?
                activity.binding.apply {
                    summarySection.contentTextView.text = it
                }
            }
        }
    }
}
