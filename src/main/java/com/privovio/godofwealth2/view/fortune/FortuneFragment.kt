/*
 * A form screen where the user enters a name, picks a birthday from a date picker and a zodiac
 * sign from a list, then submits. Clicks are wired through RxBinding subscriptions that are
 * collected in a CompositeDisposable and cleared in onDestroyView. Text changes, date results and
 * list choices are handled by separate listener classes that reach back into the public binding,
 * alertDialog and wishViewModel. View model LiveData are observed through observer classes built
 * from this fragment and a number, and user data is fetched again on every resume. showWishDialog
 * plays the wish animation and then swaps in the daily fortune page.
 */
package com.privovio.godofwealth2.view.fortune

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.layout.EditFormBinding
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.almanac.AlmanacChangeObserver
import com.privovio.godofwealth2.view.almanac.AlmanacObserver
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher3
import com.privovio.godofwealth2.view.almanac.SwitchObserver
import com.privovio.godofwealth2.view.almanac.SwitchingChangeObserver
import com.privovio.godofwealth2.view.almanac.search.DispatchingObserver
import com.privovio.godofwealth2.view.blessingceremony.wish.showWishDialog
import com.privovio.godofwealth2.view.fortune.daily.DailyFortuneFragment
import com.privovio.godofwealth2.view.main.MainViewModel
import com.privovio.godofwealth2.view.setting.baselogin.BaseLoginFragment
import com.jakewharton.rxbinding3.view.clicks
import com.privovio.godofwealth2.utils.throttleClicks
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.jetbrains.anko.AndroidAlertBuilder
import java.util.Calendar

class FortuneFragment : BaseLoginFragment() {

    /**
     * Public so FortuneDateSetListener and ZodiacClickListener can write into the form; assigned
     * in onCreateView.
     */
    var binding: EditFormBinding? = null
    /**
     * Koin's viewModel() scopes this to the fragment, while sharedViewModel() ties mainViewModel
     * to the host activity.
     */
    val wishViewModel: FortuneViewModel by viewModel()
    private val mainViewModel: MainViewModel by sharedViewModel()

    /**
     * Kept so that ZodiacClickListener can dismiss the list dialog after a choice.
     */
    var alertDialog: AlertDialog? = null
    /**
     * clear() in onDestroyView disposes the subscriptions but leaves the container usable for the
     * next onViewCreated.
     */
    private val disposables by lazy { CompositeDisposable() }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = EditFormBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.labelText.setOnClickListener {
            // The picker opens on today's date; Calendar.MONTH is zero-based like the picker's
            // month, which the date listener shifts by one.
            val calendar = Calendar.getInstance()
            DatePickerDialog(
                requireContext(),
                FortuneDateSetListener(this),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }

        // Donate and head clicks pass through throttleClicks, while zodiac and submit clicks are
        // not throttled.
        val donateSubscription = binding!!.donateImageView.clicks().throttleClicks()
            .subscribe {
                mainViewModel.openDonate()
            }

        binding!!.nameEditText.addTextChangedListener(NameTextWatcher(this))

        val zodiacSubscription = binding!!.zodiacContentEditText.clicks().subscribe {
            val context = requireContext()
            // The shown dialog is stored so the item listener can close it.
            alertDialog = AlertDialog.Builder(context)
                .setItems(R.array.zodiac_type, ZodiacClickListener(this, context))
                .show()
        }

        val submitSubscription = binding!!.confirmButton.clicks().subscribe {
            // A new ValidateFormAction is built for each click and invoked with Unit.
            ValidateFormAction(this)(Unit)
        }

        val headSubscription = binding!!.headImageView.clicks().throttleClicks()
            .subscribe {
                mainViewModel.openProfile()
            }

        disposables.add(donateSubscription)
        disposables.add(zodiacSubscription)
        disposables.add(submitSubscription)
        disposables.add(headSubscription)

        // All observers are bound to viewLifecycleOwner, so they stop receiving updates once the
        // view is destroyed.
        mainViewModel.notificationTipLiveData.observe(viewLifecycleOwner, ObserverDispatcher3(this, 7))
        wishViewModel.userData.observe(viewLifecycleOwner, SwitchObserver(this, 3))
        wishViewModel.validation.observe(viewLifecycleOwner, SwitchingChangeObserver(this, 3))
        wishViewModel.navigation.observe(viewLifecycleOwner, AlmanacChangeObserver(this, 3))
        wishViewModel.isValidLive.observe(viewLifecycleOwner, ObserverDispatcher(this, 2))
        wishViewModel.unlockFlag.observe(viewLifecycleOwner, DispatchingObserver(this, 3))
        mainViewModel.userStateLiveData.observe(viewLifecycleOwner, AlmanacObserver(this, 4))

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first creation, so the form reflects data refreshed
        // after returning to the screen.
        wishViewModel.fetchUserData()
    }

    override fun onDestroyView() {
        // Subscriptions are disposed before super tears down the view.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Nothing happens here when the login flow finishes.
     */
    override fun onLoginFlowFinished() {
    }

    /**
     * 切換至每日運勢頁
     */
    fun showDailyFortune() {
        val manager = parentFragmentManager
        val transaction = manager.beginTransaction()
        // A new instance with no arguments is created on each call, and replace swaps out whatever
        // fragment the container holds.
        val fragment: Fragment = DailyFortuneFragment::class.java.newInstance()
        fragment.arguments = null
        transaction.replace(2131362326, fragment).commit()
    }

    /**
     * The wish animation, then the daily fortune page.
     */
    fun showWishDialog() {
        // The callback runs when the dialog is cancelled or dismissed, moving on to the daily
        // fortune page.
        showWishDialog(childFragmentManager) { showDailyFortune() }
    }

    fun showAlert(title: String, message: String?) {
        val builder = AndroidAlertBuilder(requireActivity())
        builder.apply {
            this.title = title
            // With a null message only the title is shown.
            if (message != null) {
                this.message = message
            }
            // The handler is empty, so the button only closes the dialog.
            positiveButton(2131951932) {}
        }
        builder.show()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
