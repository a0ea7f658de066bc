/*
 * A full-screen, non-cancelable dialog fragment that plays the animation named by its "file_path"
 * argument, shows a toast when the animation starts and when it ends, and dismisses itself at the
 * end. Both onCancel and onDismiss invoke onFinishedListener and drop the binding. showWishDialog
 * looks up an existing instance by tag and returns if that instance is showing and not being
 * removed. Otherwise it creates a new dialog with the wish animation path and the caller's
 * callback, and shows it synchronously.
 */
package com.privovio.godofwealth2.view.blessingceremony.wish

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.layout.AnimationOnlyBinding
import app.ui.helper.showMessageToast
import com.privovio.godofwealth2.R

/**
 * 許願動畫
 *
 */
class WishAnimationDialog : DialogFragment() {

    /**
     * Set in onCreateView and cleared on cancel or dismiss, so the !! uses assume they run between
     * those two points.
     */
    private var binding: AnimationOnlyBinding? = null

    /**
     * 對話框關閉時觸發事件
     */
    var onFinishedListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_Webview)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AnimationOnlyBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The user cannot close it by back press or outside touch, so closing comes from dismiss()
        // in onAnimationEnd.
        isCancelable = false
        // A transparent window background leaves only the animation view visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // If the argument is absent, an empty path is passed to setAnimation.
        val filePath = arguments?.getString("file_path").orEmpty()

        binding!!.apply {
            animationView.apply {
                setAnimation(filePath)
                playAnimation()
                addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        showMessageToast(getString(R.string.wish_animation_start_hint))
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        showMessageToast(getString(R.string.wish_animation_end_hint))
                        // Dismissing leads to onDismiss, which runs onFinishedListener.
                        dismiss()
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // The callback runs before super, and the binding is released so the dialog no longer
        // holds view references.
        onFinishedListener?.invoke()
        binding = null
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        onFinishedListener?.invoke()
        binding = null
        super.onDismiss(dialog)
    }

    companion object {
        private const val STYLE_DEFAULT = 0
    }
}

/**
 * 顯示燒燒
 */
fun showWishDialog(fragmentManager: FragmentManager, block: (() -> Unit)?) {
    // The same tag is used for the lookup and for showNow, so a later call finds the dialog added
    // by an earlier one.
    val tag = "r"
    val dialog = fragmentManager.findFragmentByTag(tag)
    (dialog as? WishAnimationDialog)?.apply {
        val dialogIsShow = this.dialog?.isShowing == true
        val dialogIsRemoved = this.isRemoving
        // Only a dialog that is visible and not being removed blocks a new one; a dialog that is
        // mid-removal leads to a fresh instance.
        if (dialogIsShow && !dialogIsRemoved) return
    }
    val args = Bundle().apply {
        putString("file_path", "anim/wish_animation.zip")
    }
    // Reflection uses the no-argument constructor, and the listener wraps block so that a null
    // block does nothing.
    WishAnimationDialog::class.java.newInstance().apply {
        arguments = args
        onFinishedListener = { block?.invoke() }
    }.showNow(fragmentManager, tag)
}
