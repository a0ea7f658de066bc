/*
 * Reacts to the throwing animation. At start it logs an analytics event and hides the hand and
 * block area. At end it shows a result dialog for the view model's current block result, hides the
 * animation view and stops the animation observer. The end handler reads blockResultData, so the
 * result must already be set when the animation finishes.
 */
package com.privovio.godofwealth2.view.worship.divinationblock

import analytics2.BuyClickEventNames
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.privovio.godofwealth2.model.userlog.UserLogger
import dialog.ResultDialogFragment
import kotlinx.coroutines.launch

/**
 * 擲筊動畫開始與結束時的處理
 */
class BlockAnimatorListener(private val activity: DivinationBlockActivity) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        UserLogger.dispatchEvent(BuyClickEventNames(6))
        //隱藏手與筊的區塊
        activity.binding.handAndBlockConstraintLayout.visibility = View.GONE
    }

    override fun onAnimationEnd(animation: Animator) {
        // With no result yet, everything below is skipped, so the animation view stays visible and
        // the observer is not stopped.
        val result = activity.viewModel.blockResultData.value ?: return
        val dialogTag = "a"
        val fragmentManager = activity.supportFragmentManager
        //結果對話框已在顯示時不重複開啟
        val existing = fragmentManager.findFragmentByTag(dialogTag)
        // Only a tagged ResultDialogFragment whose dialog is up and not being removed blocks a new
        // one; a dismissed or removing dialog lets another open.
        val isShowing = existing is ResultDialogFragment && existing.dialog?.isShowing == true && !existing.isRemoving
        if (!isShowing) {
            ResultDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("result", result)
                }
                onDismissClick = DialogDismissAction(this@BlockAnimatorListener.activity, this)
                onExitClick = ExitLogAction(this@BlockAnimatorListener.activity)
                // showNow commits at once, so a later end callback already finds this tag.
                showNow(fragmentManager, dialogTag)
            }
        }
        activity.binding.animationView.visibility = View.GONE
        // Launched in the activity's lifecycle scope, so it is cancelled if the activity is
        // destroyed first.
        activity.lifecycleScope.launch {
            activity.animationObserver.stop()
        }
    }
}
