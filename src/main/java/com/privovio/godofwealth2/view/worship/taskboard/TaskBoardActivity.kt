/*
 * Runs the task board screen. onCreate inflates the layout, attaches click listeners and
 * subscribes observers to the view model. When login completes, onLoginFlowFinished logs an event,
 * starts the view model's loads for times and rank, and pushes the session into userSource.
 * showPayDialog opens the pay dialog unless one is already visible under its tag. The dialog's
 * purchase callback pushes the session again and starts MainActivity. Both result launchers are
 * property initializers, so they are registered during construction, before the activity starts,
 * as the Activity Result API requires.
 */
package com.privovio.godofwealth2.view.worship.taskboard

import analytics2.BuySuccessEventNames
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.privovio.godofwealth2.model.billing.CallbackAdapter
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.view.almanac.AlmanacClickDispatcher
import com.privovio.godofwealth2.view.almanac.AlmanacFieldObserver
import com.privovio.godofwealth2.view.almanac.AlmanacObserver
import com.privovio.godofwealth2.view.almanac.CallbackDispatcher2
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher2
import com.privovio.godofwealth2.view.almanac.SwitchClickListener
import com.privovio.godofwealth2.view.almanac.search.ClickDispatchListener
import com.privovio.godofwealth2.view.almanac.search.DispatchingObserver
import com.privovio.godofwealth2.view.billing.pay.PayDialogFragment
import com.privovio.godofwealth2.view.blessingceremony.ClickDispatcher
import com.privovio.godofwealth2.view.main.MainActivity
import com.privovio.godofwealth2.view.main.data.LightUpBundle
import com.privovio.godofwealth2.view.setting.baselogin.BaseLoginActivity
import app.layout.ProgressPanelBinding
import app.ui.click.ClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class TaskBoardActivity : BaseLoginActivity() {

    /**
     * Resolved lazily through Koin on first access. It is public so that TaskBoardClickListener
     * can read the user session from outside the activity.
     */
    val viewModel: TaskBoardViewModel by viewModel()

    /**
     * Registered at construction. Results are delivered to a CallbackAdapter bound to this
     * activity.
     */
    val incenseStickLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackAdapter(this, 1))

    val presentFlowerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackAdapter(this, 5))

    override fun onLoginFlowFinished() {
        UserLogger.dispatchEvent(BuySuccessEventNames(5))
        viewModel.loadIncenseStickTimes()
        viewModel.loadPresentFlowerTimes()
        viewModel.loadTaskPercentileRank()
        // The same assignment runs again in showPayDialog's purchase callback, so userSource gets
        // the session after both login and purchase.
        viewModel.userSource.value = viewModel.userSession
    }

    fun showPayDialog() {
        // Finds a dialog shown earlier with the tag that showNow uses below. The lookup depends on
        // the two tag strings staying identical.
        val isMemberPage =
            supportFragmentManager
                .findFragmentByTag("com.privovio.godofwealth2.view.billing.pay.n")
        // Do nothing while the pay dialog is still on screen.
        if (isMemberPage is PayDialogFragment &&
            isMemberPage.dialog?.isShowing == true &&
            !isMemberPage.isRemoving
        ) {
            return
        }
        val payDialog = PayDialogFragment.newInstance(LogPage.Account)
        // The callback runs from the dialog, so it uses the dialog's host activity as the Intent
        // context. requireActivity throws if the dialog is no longer attached.
        payDialog.callback = {
            viewModel.userSource.value = viewModel.userSession
            payDialog.startActivity(
                MainActivity.createLightUpIntent(
                    payDialog.requireActivity(),
                    LightUpBundle(true, LogPage.Account)
                )
            )
        }
        // showNow commits synchronously, so the fragment is registered under the tag by the time
        // this method returns.
        payDialog.showNow(supportFragmentManager, "com.privovio.godofwealth2.view.billing.pay.n")
    }

    /**
     * Assigned in onCreate before any listener is attached. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ProgressPanelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflatedBinding =
            ProgressPanelBinding.inflate(layoutInflater)
        binding = inflatedBinding
        setContentView(inflatedBinding.root)

        //<editor-fold desc="listener">
        binding.arrow.setOnClickListener(TaskBoardClickListener(this, 0))

        binding.tertiaryButton.setOnClickListener(ClickListener(this, 4))

        binding.primaryButton.setOnClickListener(SwitchClickListener(this, 11))

        binding.secondaryButton.setOnClickListener(AlmanacClickDispatcher(this, 8))

        binding.icon.setOnClickListener(ClickDispatcher(this, 3))

        binding.thumbnail.setOnClickListener(ClickDispatchListener(this, 8))
        //</editor-fold>

        //<editor-fold desc="observer">
        viewModel.percentileRank.observe(this, ObserverDispatcher(this, 10))

        viewModel.flowerTimes.observe(this, DispatchingObserver(this, 19))

        viewModel.incenseStickTimes.observe(this, AlmanacObserver(this, 18))

        viewModel.totalIncenseStickTimes.observe(this, AlmanacFieldObserver(this, 18))

        viewModel.presentFlowerTimes.observe(this, CallbackDispatcher2(this, 22))

        viewModel.user.observe(this, ObserverDispatcher2(this, 24))
        //</editor-fold>
    }
}
