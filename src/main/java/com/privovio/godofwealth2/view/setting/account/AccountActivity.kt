/*
 * Lets the user view and edit account details. Views from the binding feed a Koin-provided
 * AccountViewModel, and its LiveData fields are observed back into the UI through dispatcher
 * objects built with this activity and a number. A picked picture is cropped by UCrop into a
 * square JPEG in the cache dir; its path is stored in the view model, which then rechecks whether
 * anything changed. Title clicks save only while the title is selected, and that Rx subscription
 * is disposed in onDestroy.
 */
package com.privovio.godofwealth2.view.setting.account

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.BaseActivity
import com.privovio.godofwealth2.view.almanac.AlmanacChangeObserver
import com.privovio.godofwealth2.view.almanac.CallbackDispatcher2
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher2
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher3
import com.privovio.godofwealth2.view.almanac.SwitchClickListener
import com.privovio.godofwealth2.view.almanac.SwitchObserver
import com.privovio.godofwealth2.view.almanac.SwitchingChangeObserver
import com.jakewharton.rxbinding3.view.clicks
import com.yalantis.ucrop.UCrop
import app.layout.TitleIconItemBinding
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class AccountActivity : BaseActivity() {
    lateinit var binding: TitleIconItemBinding

    /**
     * The Koin viewModel delegate resolves this lazily and keeps it across configuration changes;
     * NicknameDialogListener reaches it through this public property.
     */
    val viewModel: AccountViewModel by viewModel()

    /**
     * Created on first use; it holds the title-click subscription until onDestroy.
     */
    private val disposables by lazy { CompositeDisposable() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TitleIconItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // editClickListener is declared below, but it is a property initialised during
        // construction, so it is already set when onCreate runs.
        binding.icon.setOnClickListener(editClickListener)
        binding.itemIcon.setOnClickListener(editClickListener)
        binding.item1.setOnClickListener(editClickListener)

        // Clicks only save while the edit button is in its selected state
        disposables.add(
            binding.title.clicks()
                .filter { binding.title.isSelected }
                .subscribe {
                    viewModel.saveModify()
                }
        )

        viewModel.headImagePath.observe(this, CallbackDispatcher2(this, 14))

        viewModel.nickName.observe(this) { binding.item1.text = it }

        viewModel.mutableLoginAccount.observe(this, ObserverDispatcher2(this, 14))

        viewModel.contactEmail.observe(this, ObserverDispatcher3(this, 11))

        viewModel.loading.observe(this, SwitchingChangeObserver(this, 9))

        viewModel.uiState.observe(this, AlmanacChangeObserver(this, 7))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results reach the branches below; a UCrop error result skips them and is
        // handled by the check after this block.
        if (resultCode ==  RESULT_OK) {
            when (requestCode) {
                REQUEST_SELECT_PICTURE -> {
                    val selectedUri = data?.data
                    if (selectedUri != null) {
                        // The file name is fixed, so each new crop overwrites the previously
                        // cached head image.
                        val destination = Uri.fromFile(File(cacheDir, "headImage.jpg"))

                        val options = UCrop.Options().apply {
                            setCompressionFormat(
                                    Bitmap.CompressFormat.JPEG
                            )
                            // Quality 80 on the 0–100 JPEG scale; the crop is also capped at
                            // 180×180 pixels with a 1:1 aspect ratio.
                            setCompressionQuality(80)
                        }

                        UCrop.of(selectedUri, destination).apply {
                            withMaxResultSize(180, 180)
                            withAspectRatio(1.0f, 1.0f)
                            withOptions(options)
                        }.start(this, REQUEST_UCROP)
                    }
                }
                REQUEST_UCROP -> {
                    // getOutput reads the cropped file's Uri from the result intent. A null intent
                    // or Uri leaves path null, and the result is ignored.
                    val path = data?.let { UCrop.getOutput(it) }?.path

                    if (path != null) {
                        viewModel.apply {
                            // The flag and path are set before checkModifiedState so that the
                            // check sees the new image.
                            headImageModified = true
                            mutableHeadImagePath.value = path
                            checkModifiedState()
                        }
                    }
                }
            }
        }

        // Cropping failed
        if (resultCode == UCrop.RESULT_ERROR) {
            viewModel.mutableContactEmail.value = getString(R.string.setting_head_image_error)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the title-click subscription, so clicks can no longer reach the view
        // model once the activity is destroyed.
        disposables.dispose()
    }

    private val editClickListener = SwitchClickListener(this, 6)

    companion object {
        // The two request codes must differ so onActivityResult can tell the picker result from
        // the crop result; 69 matches UCrop's default request code.
        private const val REQUEST_SELECT_PICTURE = 103
        private const val REQUEST_UCROP = 69
        const val defaultValue = 0
    }
}
