package com.privovio.loginlibrary.view.bind.cellphone.verify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.R
import kotlinx.coroutines.launch
import app.ui.listener.ClickHandler
import com.privovio.godofwealth2.view.almanac.SwitchObserver
import com.privovio.godofwealth2.view.almanac.SwitchingChangeObserver
import com.privovio.godofwealth2.view.almanac.search.ActionClickListener
import com.privovio.godofwealth2.view.almanac.search.ClickDispatcher
import login.binding.ResendCodeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Second page of the member bind flow: the member types the SMS code sent to the number, and the
 * number is linked to the account. Started through [CellphoneVerifyContract], which reports
 * whether the number was linked.
 */
internal class MemberBindCellphoneVerifyActivity : AppCompatActivity() {

    lateinit var binding: ResendCodeBinding

    /** The give-up prompt that the toolbar's back arrow shows, dismissed before another is shown. */
    var dialog: androidx.appcompat.app.AlertDialog? = null

    val viewModel: MemberBindCellphoneVerifyViewModel by viewModel {
        parametersOf(intent.getStringExtra(CellphoneVerifyContract.EXTRA_CELLPHONE) ?: "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ResendCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.navBarInclude.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.navBarInclude.toolbar.setNavigationOnClickListener(ActionClickListener(this, 13))

        binding.phoneText.text = viewModel.cellphone
        binding.nextButton.isEnabled = false
        binding.inputEdit.addTextChangedListener(VerifyCodeTextWatcher(this))
        binding.nextButton.setOnClickListener(ClickHandler(this, 10))
        binding.resendButton.setOnClickListener(ClickDispatcher(this, 12))

        viewModel.countDownStateLiveData.observe(this) { state ->
            binding.infoText.text =
                getString(R.string.loginlibrary_bind_cellphone_count_down, state.countDownSeconds.seconds)
            binding.resendButton.isEnabled = state.resendState.isEnabled
            binding.resendButton.setTextAppearanceBy(state.resendState.isEnabled)
        }
        viewModel.verifyResult.observe(this, SwitchObserver(this, 19))
        viewModel.resendResult.observe(this, SwitchingChangeObserver(this, 16))

        if (viewModel.job == null) {
            viewModel.job = viewModel.viewModelScope.launch { viewModel.countDown() }
        }
    }

    /**
     * Starts this page with the number that the code was sent to; the result is true when the
     * number was linked.
     */
    class CellphoneVerifyContract : ActivityResultContract<CellphoneVerifyContract.ExtraData, Boolean>() {

        data class ExtraData(val cellphone: String)

        override fun createIntent(context: Context, input: ExtraData): Intent =
            Intent(context, MemberBindCellphoneVerifyActivity::class.java)
                .putExtra(EXTRA_CELLPHONE, input.cellphone)

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
            resultCode == Activity.RESULT_OK

        companion object {
            const val EXTRA_CELLPHONE = "LoginLibrary_bind_cellphone"
        }
    }
}
