/*
 * Plays the blessing animation. When it finishes, it shows a success toast and replaces itself in
 * the parent's main_container with BlessingResultFragment. The view binding is kept in a nullable
 * field that is set in onCreateView and cleared in onDestroy. While the view lifecycle lasts, back
 * presses are caught and answered with a hint toast, so the user cannot leave during the
 * animation.
 */
package com.privovio.godofwealth2.view.worship.lottery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.privovio.godofwealth2.R
import app.layout.LottieOnlyBinding
import app.ui.helper.showMessageToast
import com.privovio.godofwealth2.view.worship.lottery.blessingresult.BlessingResultFragment

/**
 * 抽籤動畫的最上層為動畫。
 */
class LotteryAnimationFragment : Fragment() {

    private var binding: LottieOnlyBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // The layout is inflated without attaching it to the container, because the fragment
        // manager adds the returned root itself. The binding is stored for use in onViewCreated.
        return LottieOnlyBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The non-null assertion holds because onCreateView always assigns the binding before
        // onViewCreated runs.
        binding!!.animationView.run {
            playAnimation()
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // 播放開始
                }

                override fun onAnimationEnd(animation: Animator) {
                    // 播放結束
                    showMessageToast(getString(R.string.successful_blessing_hint))

                    // The fragment is built by reflection through its public no-argument
                    // constructor and is given no arguments. This matches the plain instance
                    // LotteryActivity shows when lucky numbers already exist.
                    val fragment = BlessingResultFragment::class.java.newInstance()
                    fragment.arguments = null
                    // 進入祈福結果畫面
                    parentFragmentManager.commit {
                        replace(R.id.main_container, fragment)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    // 播放取消
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // 重播
                }
            })
        }

        // The callback is registered with viewLifecycleOwner, so it is removed once this view is
        // destroyed. After the switch to the result screen it no longer intercepts back presses.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showMessageToast(getString(R.string.is_blessing_hint))
            }
        })
    }

    companion object {

        private const val DEFAULT_VALUE = 0
    }
}
