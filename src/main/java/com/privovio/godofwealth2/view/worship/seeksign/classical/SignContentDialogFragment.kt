/*
 * Shows the drawn poem-sign image in a dialog that back presses and outside touches cannot close,
 * and routes its buttons through SignContentViewModel. On each resume the fragment derives a
 * PoemStatus from login state and seekStore and stores it in the view model. onExplain and onShare
 * read that status, so it must be set before clicks have any effect. The fragment observes the
 * view model's events and turns them into host callbacks, a child ShareDialogFragment, or a
 * request to the SeekSignFragment host followed by dismiss.
 */
package com.privovio.godofwealth2.view.worship.seeksign.classical

import com.privovio.godofwealth2.utils.throttleClicks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import coil.load
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.data.seeksign.ShareText
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher
import com.jakewharton.rxbinding3.view.clicks
import app.layout.TwoImageTwoButtonBinding
import app.explain.model.ExplainResult
import app.explain.model.PoemInfo
import app.explain.model.PoemStatus
import org.koin.androidx.viewmodel.ext.android.viewModel
import sign.SignImage

// 求得詩籤Dailog
class SignContentDialogFragment : DialogFragment() {
    /**
     * Resolved through Koin, so onResume and the click handlers work on the same view model
     * instance.
     */
    val viewModel by viewModel<SignContentViewModel>()
    /**
     * Set in onCreateView and cleared in onDestroy. Every use force-unwraps it, so handlers that
     * touch it assume they run between those two points.
     */
    var binding: TwoImageTwoButtonBinding? = null
    var onCancel: (() -> Unit)? = null
    /**
     * Receives true when the drawn sign's number is 0.
     */
    var onResult: ((lastSign: Boolean) -> Unit)? = null
    var onExplain: (() -> Unit)? = null
    var onShare: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the dialog is not cancelable, it closes only through the dismiss calls in
        // onAction or whatever the host does in onCancel.
        isCancelable = false
        setStyle(STYLE_NORMAL, R.style.Dialog)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TwoImageTwoButtonBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cancel goes straight to the host callback. Explain and share go through the view model,
        // which picks an action from the current signStatus.
        binding!!.cancelImageView.clicks().throttleClicks().subscribe {
            onCancel?.invoke()
        }
        binding!!.explainButton.clicks().throttleClicks().subscribe {
            viewModel.onExplain()
        }
        binding!!.shareButton.clicks().throttleClicks().subscribe {
            viewModel.onShare()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.signResult.observe(viewLifecycleOwner, ObserverDispatcher(this, 8))
        viewModel.shareText.observe(this, this::onTextResult)
        viewModel.countdownText.observe(this, this::onTimeCountDown)
        viewModel.signStatus.observe(this, this::onPoemStatus)
        viewModel.shareAction.observe(this, this::onAction)
        viewModel.shareEvent.observe(this, this::onEvent)
    }

    /**
     * 抽籤結果
     *
     * @param data 內容資訊
     */
    private fun onSignResult(data: SignImage?) {
        // Assumes a non-null result; the image is loaded from the asset path the view model built.
        binding!!.imageView.load(data!!.imageUrl) {
            crossfade(true)
        }
        onResult?.invoke(data.number == 0)
    }

    /**
     * 倒數時間
     *
     * @param time 剩餘時間
     */
    private fun onTimeCountDown(time: String?) {
        // The label becomes the share_again_after string, a space, and then the timer's HH:MM:SS
        // text.
        binding!!.shareButton.text = getString(R.string.share_again_after).plus(" ").plus(time)
    }

    /**
     * 分享結果
     *
     * @param text 內容資訊
     */
    private fun onTextResult(text: ShareText?) {
        // The host is notified before the share dialog opens. The dialog receives the text under
        // BUNDLE_KEY_DATA and is shown in the child manager, so it belongs to this dialog.
        onShare?.invoke()
        ShareDialogFragment().apply {
            arguments = bundleOf(ShareDialogFragment.BUNDLE_KEY_DATA to text)
        }.show(childFragmentManager, null)
    }

    /**
     * 切換詩籤狀態
     *
     * @param event 旗標
     */
    private fun onEvent(event: PoemInfo) {
        // The view model emits PoemInfoDefault only for PoemStatusFirst, so in that state the
        // host's share callback runs instead of a share dialog opening here.
        if (event == PoemInfo.PoemInfoDefault) {
            onShare?.invoke()
        }
    }

    private fun onPoemStatus(poemStatus: PoemStatus) {
        // Only First and Second show the share button; any other status hides it.
        binding!!.shareButton.isVisible =
            poemStatus == PoemStatus.PoemStatusFirst || poemStatus == PoemStatus.PoemStatusSecond
    }

    /**
     * 動作
     *
     * @param action 旗標
     */
    private fun onAction(action: ExplainResult) {
        // Both results notify the host, ask the fragment tagged SeekSignFragment in the parent
        // manager to show its loading dialog, and then dismiss. That request is skipped if the
        // fragment is absent or not a SeekSignAction. ExplainResultSecond also shows the sign game
        // info bottom sheet before dismissing.
        when (action) {
            ExplainResult.ExplainResultFirst -> {
                onExplain?.invoke()
                (parentFragmentManager.findFragmentByTag("SeekSignFragment") as? SeekSignAction)?.showLoadingDialog()
                dismiss()
            }
            ExplainResult.ExplainResultSecond -> {
                onExplain?.invoke()
                (parentFragmentManager.findFragmentByTag("SeekSignFragment") as? SeekSignAction)?.showLoadingDialog()
                (parentFragmentManager.findFragmentByTag("SeekSignFragment") as? SeekSignAction)?.showSignGameInfoBottomSheet()
                dismiss()
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The status is recomputed on every resume, so changes to login or seekStore show when the
        // user returns. Every combination sets a status. Signed in gives Third with a saved
        // explanation and Fourth without one. Signed out with an explanation gives Third whatever
        // the count. Signed out without one gives First when the count is above 0; otherwise it
        // gives Second if a share state exists and Fifth if not. Example: signed out, count 0, no
        // explanation and a share state present gives Second, which shows the share button.
        val isAuthorized = viewModel.loginState.isAuthorized()
        val signStatus = viewModel.signStatusState
        when {
            isAuthorized && viewModel.seekStore.hasSeekSignLastResultExplain -> {
                signStatus.value = PoemStatus.PoemStatusThird
            }
            isAuthorized && !viewModel.seekStore.hasSeekSignLastResultExplain -> {
                signStatus.value = PoemStatus.PoemStatusFourth
            }
            !isAuthorized && (viewModel.seekStore.todayOpenSeekExplainCount < 1 && viewModel.seekStore.hasSeekSignLastResultExplain) -> {
                signStatus.value = PoemStatus.PoemStatusThird
            }
            !isAuthorized && (viewModel.seekStore.todayOpenSeekExplainCount > 0 && viewModel.seekStore.hasSeekSignLastResultExplain) -> {
                signStatus.value = PoemStatus.PoemStatusThird
            }
            !isAuthorized && (viewModel.seekStore.todayOpenSeekExplainCount < 1 && !viewModel.seekStore.hasSeekSignLastResultExplain) -> {
                if (viewModel.seekStore.hasShareState()) {
                    signStatus.value = PoemStatus.PoemStatusSecond
                } else {
                    signStatus.value = PoemStatus.PoemStatusFifth
                }
            }
            !isAuthorized && (viewModel.seekStore.todayOpenSeekExplainCount > 0 && !viewModel.seekStore.hasSeekSignLastResultExplain) -> {
                signStatus.value = PoemStatus.PoemStatusFirst
            }
        }
    }
}
