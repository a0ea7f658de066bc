/*
 * Screen for entering the cellphone number to bind. It builds the country-code spinner from a
 * string array and a drawable array, and sends the number to viewModel.startSendSmsCode from both
 * the Next button and the keyboard's Done action. It observes smsResult and launches the
 * verification screen through verifyLauncher. A successful verification sets RESULT_OK and closes
 * this screen. Failure or cancel leaves it open for another try.
 */
package com.privovio.loginlibrary.view.bind.cellphone.input

import app.ui.IconArrayAdapter
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyActivity
import com.privovio.loginlibrary.view.web.WebActivity
import login.binding.RegisterFormBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.KeyboardUtils

internal class MemberBindCellphoneInputActivity : AppCompatActivity() {

    companion object {
        /** Read by AccountClickListener's bind branch, as AccountActivity.defaultValue is by its account branch. */
        const val DEFAULT_INT = 0
    }

    /**
     * Assigned in onCreate before any listener is attached; PhoneNumberTextWatcher reads
     * nextButton through it.
     */
    lateinit var binding: RegisterFormBinding

    /**
     * View模型
     */
    val viewModel: MemberBindCellphoneInputViewModel by viewModel()

    /**
     * 手機驗證頁面回調
     */
    val verifyLauncher: ActivityResultLauncher<MemberBindCellphoneVerifyActivity.CellphoneVerifyContract.ExtraData> =
        registerForActivityResult(
            MemberBindCellphoneVerifyActivity.CellphoneVerifyContract()
        ) { result ->
            if (result) {
                //成功
                setResult(RESULT_OK)
                // Closing with RESULT_OK tells the caller the binding finished.
                finish()
            }
            else {
                //失敗或是取消
                //不做任何事情
            }
        }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be inflated before setContentView and before any listener touches binding.
        binding = RegisterFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //最外圍的View
        binding.rootView.setOnClickListener {
            // Tapping outside the field hides the keyboard and takes focus off the input.
            KeyboardUtils.hideKeyboard(this)
            binding.inputEdit.clearFocus()
        }

        //toolbar
        setSupportActionBar(binding.navBarInclude.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.navBarInclude.toolbar.setNavigationOnClickListener {
            // Leaves without setting a result, so the caller gets the default RESULT_CANCELED.
            finish()
        }

        //下拉式選單資料
        val dropDownData = resources.getStringArray(R.array.cellphone_countryCodes_loginlibrary)
        val typedArray: TypedArray =
            resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_loginlibrary)
        val dropDownDrawables: MutableList<Drawable> = mutableListOf()
        // Reads only as many drawables as there are country codes; a missing drawable is skipped,
        // not added as null.
        repeat(dropDownData.size) {
            typedArray.getDrawable(it)?.let { drawable ->
                dropDownDrawables.add(drawable)
            }
        }
        // Recycled once the drawables are copied into the list.
        typedArray.recycle()

        // 連結Spinner adapter
        val countryCodeAdapter: IconArrayAdapter =
            IconArrayAdapter(
                this,
                R.layout.textview_countrycode_spinner_item_loginlibrary,
                dropDownData,
                dropDownDrawables
            )
        // The open drop-down uses its own row layout, separate from the collapsed item.
        countryCodeAdapter.setDropDownViewResource(R.layout.textview_countrycode_spinner_dropdown_item_loginlibrary)
        binding.regionSpinner.adapter = countryCodeAdapter

        //下拉式選單選擇之後，更改選項左方圖案
        binding.regionSpinner.onItemSelectedListener = CountryCodeSelectedListener(this)

        //編輯下拉式選單樣式
        binding.regionSpinner.post {
            // Posted so it runs after layout, when inputEdit.width has its measured value rather
            // than 0.
            binding.regionSpinner.apply {
                gravity = Gravity.CENTER_VERTICAL or Gravity.START
                dropDownWidth = binding.inputEdit.width
            }
        }

        //只有一個國碼時，不允許重選
        if (dropDownData.size == 1)
            // With a single code there is nothing to choose, so the spinner is disabled.
            binding.regionSpinner.isEnabled = false

        //点击键盘完成按钮触发发送请求的逻辑
        binding.inputEdit.setOnEditorActionListener(
            EditorActionListener(this)
        )

        // Keeps Next disabled while the field is blank.
        binding.inputEdit.addTextChangedListener(
            PhoneNumberTextWatcher(this)
        )

        //點擊下一步
        binding.nextButton.setOnClickListener {
            // The same request as the editor's Done action, using the raw field text.
            viewModel.startSendSmsCode(binding.inputEdit.text.toString())
        }

        //點擊服務條款文字
        binding.termsText.setOnClickListener {
            // Opens the terms page in WebActivity, using the link's visible text as the title.
            startActivity(WebActivity.newIntent(
                this,
                "http://docs.example/ShowDoc/ShowDoc.aspx?id=2",
                binding.termsText.text.toString()
            ))
        }

        //点击隐私权政策
        binding.privacyText.setOnClickListener {
            // Opens the privacy page the same way, titled with the privacy link's text.
            startActivity(WebActivity.newIntent(
                this,
                "http://docs.example/ShowDoc/ShowDoc.aspx?id=1",
                binding.privacyText.text.toString()
            ))
        }

        //監聽發送簡訊結果
        viewModel
            .smsResult
            .observe(this) { result ->
                //發送成功，前往驗證頁面
                verifyLauncher.launch(result)
            }
    }
}
