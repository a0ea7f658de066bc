/*
 * On finger lift, shows the activity's keyboard and consumes the event. Other actions return false
 * and are left unhandled here.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import android.view.MotionEvent
import android.view.View

class SingleArticleTouchListener(private val activity: SingleArticleActivity):View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if(event.action == MotionEvent.ACTION_UP){
            activity.showKeyboard()
            return true
        }
        return false
    }
}
