/*
 * Shows a lottery blessing result screen and wires its views, back handling and LiveData observers
 * to BlessingResultViewModel. onResume reloads lucky numbers and two enabled flags from the view
 * model's use case and its SharedPreferences, and the observers added in onViewCreated react to
 * those values. The binding exists only between onCreateView and onDestroyView, so the non-null
 * assertions here depend on running inside that window. Observers and listeners call back into
 * replaceFragment and selectPopularNumber.
 */
package com.privovio.godofwealth2.view.worship.lottery.blessingresult

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.almanac.search.DispatchingObserver
import com.privovio.godofwealth2.view.almanac.AlmanacObserver
import com.privovio.godofwealth2.view.almanac.AlmanacFieldObserver
import com.privovio.godofwealth2.view.almanac.CallbackDispatcher2
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher2
import com.privovio.godofwealth2.view.almanac.tutorial.TutorialClickListener
import com.privovio.godofwealth2.view.setting.root.SettingRootActivity
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.worship.lottery.blessingresult.BlessingResultBinding
import shortcut.EntryPoint
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.jetbrains.anko.alert

class BlessingResultFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    var binding: BlessingResultBinding? = null
    val viewModel: BlessingResultViewModel by viewModel()
    /**
     * A single instance serves all nine clickable views set up in onViewCreated.
     */
    private val tutorialClickListener = TutorialClickListener(this, 3)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the 105/1029 pair logs the shortcut and opens settings. That launch goes through
        // the host activity with request code 107, so its result reaches the activity.
        if (requestCode == 105 && resultCode == 1029) {
            UserLogger.logShortcut(EntryPoint.ACCOUNT)
            val intent = SettingRootActivity.createIntent(
                requireContext(),
                "from_incense_first_time"
            )
            activity?.startActivityForResult(intent, 107)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = BlessingResultBinding.inflate(inflater, container, false).also {
            this@BlessingResultFragment.binding = it
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        val viewModel = viewModel
        val blessingUseCase = viewModel.useCase
        // This runs on every resume, so values changed while another screen was on top are
        // reloaded before the observers render them.
        viewModel.modifiedList.value = blessingUseCase.getLuckyNumbers()
        val preferences = blessingUseCase.preferences
        // A missing incense key reads as 0, which leaves incense disabled. The modify count
        // defaults to 1, so modifying stays enabled until a stored value says otherwise.
        viewModel.incenseEnabled.value =
            preferences.prefs.getInt("incense_stick_count", 0) > 0
        viewModel.modifyEnabled.value =
            preferences.prefs.getInt("modified_list_remain_count", 1) > 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.startImageView.setOnClickListener(tutorialClickListener)
        binding!!.endImageView.setOnClickListener(tutorialClickListener)
        binding!!.actionButton.setOnClickListener(tutorialClickListener)
        binding!!.unlockPopularNumberButton.setOnClickListener(tutorialClickListener)
        binding!!.thirdSectionButton.setOnClickListener(tutorialClickListener)
        binding!!.fifthSectionButton.setOnClickListener(tutorialClickListener)
        binding!!.secondSectionButton.setOnClickListener(tutorialClickListener)
        binding!!.firstSectionButton.setOnClickListener(tutorialClickListener)
        binding!!.fourthSectionButton.setOnClickListener(tutorialClickListener)

        // android back
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            BlessingResultBackCallback(this)
        )

        viewModel.useCase.addLuckyNumberListener(viewModel)

        // Each observer stops when the view is destroyed and is added again when a new view is
        // created.
        viewModel.action.observe(viewLifecycleOwner, DispatchingObserver(this, 14))
        viewModel.modifyEnabled.observe(viewLifecycleOwner, AlmanacObserver(this, 13))
        viewModel.modifiedList.observe(viewLifecycleOwner, AlmanacFieldObserver(this, 13))
        viewModel.incenseEnabled.observe(viewLifecycleOwner, CallbackDispatcher2(this, 18))
        viewModel.selectedCounts.observe(viewLifecycleOwner, ObserverDispatcher2(this, 20))

        // Drop the button's drawable and padding once its text wraps onto more than one line
        when {
            // lineCount is only reliable after a finished layout. If layout is still pending, the
            // check waits for the next layout pass.
            ViewCompat.isLaidOut(binding!!.unlockPopularNumberButton) &&
                !binding!!.unlockPopularNumberButton.isLayoutRequested -> when {
                binding!!.unlockPopularNumberButton.lineCount > 1 -> {
                    binding!!.unlockPopularNumberButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    binding!!.unlockPopularNumberButton.setPadding(0, 0, 0, 0)
                }
            }
            else -> binding!!.unlockPopularNumberButton.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first makes the check run once per view creation
                    // instead of on every later layout.
                    v.removeOnLayoutChangeListener(this)
                    binding!!.let {
                        when {
                            it.unlockPopularNumberButton.lineCount > 1 -> {
                                binding!!.unlockPopularNumberButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                                v.setPadding(0, 0, 0, 0)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Adding the swap to the back stack lets Back return to this screen.
     */
    fun replaceFragment(fragment: Fragment) {
        parentFragmentManager.beginTransaction().run {
            replace(R.id.main_container, fragment)
            addToBackStack(null)
            commit()
        }
    }

    fun selectPopularNumber(count: Int) {
        // Only an explicit true stores the count. A false or null value shows an alert whose
        // button only dismisses it.
        when (viewModel.modifyEnabled.value) {
            true -> viewModel.mutableCount.value = count
            else -> {
                requireActivity().alert(2131952368, null) {
                    positiveButton(2131951660) {}
                }.show()
            }
        }
    }
}
