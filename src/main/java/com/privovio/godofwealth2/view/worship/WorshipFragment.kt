/*
 * Hosts a screen that loops a background audio asset, sends taps on its views to handler objects,
 * and redraws from view-model state. The media player is prepared in onCreate, paused in onPause
 * and released in onDestroy. Rx click subscriptions and LiveData observers are set up in
 * onViewCreated. The subscriptions are cleared with the view and disposed with the fragment. Each
 * resume pushes fresh user, lottery, fortune, notification and count state into the two view
 * models, and the observers render it.
 */
package com.privovio.godofwealth2.view.worship

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.privovio.godofwealth2.ListenerAdapter
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.CallbackAdapter
import com.privovio.godofwealth2.model.ConsumerAdapter
import com.privovio.godofwealth2.model.FilterAdapter
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.respository.god.remote.GodRemoteMapper
import com.privovio.godofwealth2.view.almanac.AlmanacFieldObserver
import com.privovio.godofwealth2.view.almanac.AlmanacObserver
import com.privovio.godofwealth2.view.almanac.CallbackDispatcher2
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher2
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher3
import com.privovio.godofwealth2.view.almanac.search.ClickDispatcher
import com.privovio.godofwealth2.view.almanac.search.DispatchingObserver
import com.privovio.godofwealth2.view.billing.ActionConsumer
import com.privovio.godofwealth2.view.billing.pay.ConsumerDispatcher
import com.privovio.godofwealth2.view.billing.pay.IndexedConsumer
import com.privovio.godofwealth2.view.main.MainViewModel
import com.privovio.godofwealth2.view.main.data.Page
import com.privovio.godofwealth2.view.setting.root.SettingRootActivity
import app.layout.WorshipBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding3.view.clicks
import com.privovio.godofwealth2.utils.throttleClicks
import shortcut.EntryPoint

class WorshipFragment : Fragment(R.layout.worship) {
    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so other fragments of that
     * activity see the same MainViewModel.
     */
    private val mainViewModelLazy = sharedViewModel<MainViewModel>()
    /**
     * Scoped to this fragment, unlike mainViewModel.
     */
    private val viewModelLazy = viewModel<WorshipViewModel>()
    /**
     * Set in onCreateView and nulled in onDestroy. onViewCreated dereferences it with !!, which
     * holds because the lifecycle runs onCreateView first.
     */
    var binding: WorshipBinding? = null
    /**
     * The bag is built on first access through the disposables delegate.
     */
    private val disposablesLazy = lazy { CompositeDisposable() }
    /**
     * Built with the fragment instance. Its data source is only set in onCreate, once assets are
     * reachable through the context.
     */
    val bgmPlayer = MediaPlayer()
    /**
     * One instance is installed on six views in onViewCreated.
     */
    private val clickListener = ClickDispatcher(this, 7)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // use closes the asset descriptor after setDataSource returns. MediaPlayer lets the caller
        // close the descriptor once that call is done.
        context?.assets?.openFd("sound/background.mp3")?.use { assetFileDescriptor ->
            bgmPlayer.apply {
                setDataSource(
                    assetFileDescriptor.fileDescriptor,
                    assetFileDescriptor.startOffset,
                    assetFileDescriptor.length
                )
            }
        }
        // prepare() is synchronous and needs a data source already set. Looping makes the track
        // restart at its end.
        bgmPlayer.apply {
            isLooping = true
            prepare()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        return WorshipBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any Rx subscriptions still held are disposed here as well.
        disposables.dispose()
        // After release any call on bgmPlayer throws IllegalStateException. onPause always runs
        // before onDestroy, so its pause() comes first.
        bgmPlayer.release()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the current subscriptions but keeps the bag open, so a recreated view
        // can add new ones. After the dispose() in onDestroy, any later add() would be disposed at
        // once.
        disposables.clear()
    }

    override fun onPause() {
        super.onPause()
        bgmPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        mainViewModel.run {
            // Reassigning the value makes the user-state observers render again on every resume.
            userStateData.value = userState
        }
        viewModel.run {
            // The stored time defaults to 0L when the key is missing. That is the 1970 epoch,
            // never today, so a first run shows the lottery as available.
            lotteryAvailable.value = !DateUtils.isToday(
                lotteryTimeStore.preferences.prefs.getLong("lottery_last_time", 0L)
            )

            // This runs in viewModelScope, so it is not cancelled when the view goes. It is
            // cancelled only when the view model is cleared.
            viewModelScope.launch {
                refreshFortune()
            }
        }
        mainViewModel.refreshNotificationTip()
        viewModel.refreshCount.value = viewModel.settingsUseCase.remainingPresentDays()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // shared with the toolbar title click action
        val titleClickCounter = Ref.IntRef()

        // Example: if both flags are true, the present-flower group is shown and the task-board
        // group keeps its layout visibility.
        with(viewModel) {
            // the task board highlight only applies while the present flower highlight is off
            if (!showPresentFlowerAlert) {
                binding!!.highlightTaskBoardEntranceGroup.visibility = if (showTaskBoardAlert) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            binding!!.highlightPresentFlowerEntranceGroup.visibility = if (showPresentFlowerAlert) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        binding!!.toolbarConstraintLayout.setOnClickListener(clickListener)
        binding!!.entranceConstraintLayout.setOnClickListener(clickListener)
        binding!!.menuTextView.setOnClickListener(clickListener)
        binding!!.entranceTextView.setOnClickListener(clickListener)
        binding!!.taskBoardEntranceTextView.setOnClickListener(clickListener)
        binding!!.presentFlowerEntranceTextView.setOnClickListener(clickListener)

        // Each stream emits on taps of one view. The subscriber wraps a handler object that holds
        // this fragment.
        val bgmSwitchDisposable =
            binding!!.bgmSwitchImageView.clicks().throttleClicks()
                .subscribe(ConsumerAdapter(4, MusicToggleAction(this)))
        val donateDisposable =
            binding!!.donateImageView.clicks().throttleClicks()
                .subscribe(ActionConsumer(NotificationNavigation(this), 9))
        val incenseStickDisposable =
            binding!!.incenseStickConstraintLayout.clicks().throttleClicks()
                .subscribe(GodRemoteMapper(8, IncenseStickNavigation(this)))
        val makeAWishDisposable =
            binding!!.makeAWishConstraintLayout.clicks().throttleClicks()
                .subscribe(IndexedConsumer(7, WishNavigation(this)))
        val divinationBlockDisposable =
            binding!!.divinationBlockConstraintLayout.clicks().throttleClicks()
                .subscribe(ListenerAdapter(8, DivinationBlockNavigation(this)))
        val seekSignDisposable =
            binding!!.seekSignConstraintLayout.clicks().throttleClicks()
                .subscribe(CallbackAdapter(10, SeekSignNavigation(this)))
        val blessingNumberDisposable =
            binding!!.blessingNumberConstraintLayout.clicks().throttleClicks()
                .subscribe(ConsumerDispatcher(LotteryNavigation(this), 7))
        val headDisposable =
            binding!!.headImageView.clicks().throttleClicks()
                .subscribe(FilterAdapter(7, ResetStateAction(this)))
        // Unlike the other click streams, this one is not passed through throttleClicks(). It shares
        // titleClickCounter with the toolbar title action.
        val toolbarTitleDisposable =
            binding!!.toolbarTitleTextView.clicks()
                .subscribe(ActionConsumer(DebugCountAction(titleClickCounter, this), 7))

        // All nine subscriptions go into one bag so onDestroyView can clear them together.
        disposables.add(bgmSwitchDisposable)
        disposables.add(donateDisposable)
        disposables.add(incenseStickDisposable)
        disposables.add(makeAWishDisposable)
        disposables.add(divinationBlockDisposable)
        disposables.add(seekSignDisposable)
        disposables.add(blessingNumberDisposable)
        disposables.add(headDisposable)
        disposables.add(toolbarTitleDisposable)

        // These observers are tied to viewLifecycleOwner, so they detach with the view, as the Rx
        // subscriptions do.
        viewModel.luckyNumberFlag.observe(viewLifecycleOwner, DispatchingObserver(this, 12))
        // Observers bound to viewLifecycleOwner also get the current value once the view reaches
        // STARTED, so state set in onResume is drawn right away.
        viewModel.lotteryAvailableState.observe(
            viewLifecycleOwner,
            AlmanacObserver(this, 12)
        )
        mainViewModel.notificationTipLiveData.observe(
            viewLifecycleOwner,
            AlmanacFieldObserver(this, 12)
        )

        viewModel.backgroundMusicEnabledState.observe(
            viewLifecycleOwner,
            CallbackDispatcher2(this, 16)
        )
        mainViewModel.userStateLiveData.observe(
            viewLifecycleOwner,
            ObserverDispatcher2(this, 16)
        )
        viewModel.refreshCountState.observe(
            viewLifecycleOwner,
            ObserverDispatcher3(this, 17)
        )
    }

    /**
     * With an empty body, calls to this method on the fragment do nothing, so its enter transition
     * is never postponed.
     */
    override fun postponeEnterTransition() {
        // empty
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The two checks are separate ifs, so each result code is tested on its own.
        if (resultCode == 1077) {
            mainViewModel.selectPage(Page.Forum)
        }
        if (resultCode == 1029) {
            openSettings("from_incense_first_time")
        }
    }

    /**
     * These delegates read the Lazy fields declared above. Class initializers run in declaration
     * order, so moving these lines above those fields would make them read null.
     */
    private val mainViewModel by mainViewModelLazy
    val viewModel by viewModelLazy
    val disposables by disposablesLazy

    fun openSettings(fromEntryName: String?) {
        // The shortcut entry is logged before the settings screen is built.
        UserLogger.logShortcut(EntryPoint.ACCOUNT)
        // A null fromEntryName is passed as an empty string.
        val intent = SettingRootActivity.createIntent(
            requireContext(),
            fromEntryName.orEmpty()
        )
        // Started through the activity, so the result reaches the activity's onActivityResult
        // rather than this fragment's. Nothing starts if the fragment is detached.
        activity?.startActivityForResult(intent, 107)
    }

    /** The title's ninth tap (DebugCountAction). Nothing in the tree says what it runs, so it does nothing. */
    fun continueTheGame() = Unit

    companion object {
        const val NO_FLAGS = 0
    }
}
