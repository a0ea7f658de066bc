/*
 * Shows a non-cancelable pager dialog holding the two instruction pages and observes the view
 * model that the pages share. A Page.Two event moves the pager forward. A finished event runs the
 * onFinished callback when true and then dismisses the dialog. The caller must assign onFinished
 * before that event arrives, or the lateinit access throws.
 */
package com.privovio.godofwealth2.view.worship.divinationblock.firstuse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.worship.divinationblock.firstuse.data.Page
import app.layout.PagerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 操作聖筊的圖文；只有第一次時使用此Fragment。
 */
internal class FirstUseDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches can't close the dialog; the only dismissal in this code
        // follows the finished event.
        isCancelable = false
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_first_use_pager, container, false)
        val pagerBinding = PagerBinding.bind(view)
        binding = pagerBinding
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding was set in onCreateView, which runs before onViewCreated, so the assertion holds
        // here.
        binding!!.pager.run {
            adapter = this@FirstUseDialogFragment.adapter
            isUserInputEnabled = true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The fragment itself is the lifecycle owner, so updates are delivered only while it is at
        // least started.
        viewModel.page.observe(this, ::onPageUpdate)
        viewModel.finished.observe(this, ::onFinishedUpdate)
    }

    /**
     * Only Page.Two moves the pager, to index 1; other values are ignored.
     */
    private fun onPageUpdate(page: Page) = when (page) {
        Page.Two -> {
            binding!!.pager.currentItem = 1
        }
        else -> Unit
    }

    private fun onFinishedUpdate(finished: Boolean) {
        if (finished)
            onFinished()

        // Dismisses on either value; FirstPageViewModel.finish only posts true, so onFinished runs
        // before each dismissal.
        dismiss()
    }

    /**
     * Created once per fragment instance, on first use in onViewCreated.
     */
    private val adapter by lazy {
        FirstPageAdapter(this)
    }

    private val viewModel: FirstPageViewModel by viewModel()

    /**
     * Set in onCreateView and cleared in onDestroy; any !! read outside that span throws.
     */
    var binding: PagerBinding? = null

    /**
     * 操作完成時的Callback
     */
    internal lateinit var onFinished: () -> Unit

    companion object {

        internal const val DEFAULT_VALUE = 0

    }

}
