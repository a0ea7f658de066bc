package com.privovio.loginlibrary.view.bind.cellphone.verify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.R
import kotlinx.coroutines.launch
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

    /** The give-up prompt that the back button shows, dismissed before another is shown. */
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
        binding.navBarInclude.toolbar.setNavigationOnClickListener { finish() }

        binding.phoneText.text = viewModel.cellphone
        binding.nextButton.isEnabled = false
        binding.inputEdit.addTextChangedListener(VerifyCodeTextWatcher(this))
        binding.nextButton.setOnClickListener {
            lifecycleScope.launch { viewModel.verify(binding.inputEdit.text.toString()) }
        }
        binding.resendButton.setOnClickListener {
            lifecycleScope.launch { viewModel.resend() }
        }

        viewModel.countDownStateLiveData.observe(this) { state ->
            binding.infoText.text =
                getString(R.string.loginlibrary_bind_cellphone_count_down, state.countDownSeconds.seconds)
            binding.resendButton.isEnabled = state.resendState.isEnabled
            binding.resendButton.setTextAppearanceBy(state.resendState.isEnabled)
        }
        viewModel.verifyResult.observe(this) { result ->
            if (result.isSuccess) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                Toast.makeText(this, R.string.loginlibrary_server_error, Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.resendResult.observe(this) { result ->
            if (result.isFailure) {
                Toast.makeText(this, R.string.loginlibrary_server_error, Toast.LENGTH_SHORT).show()
            }
        }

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
