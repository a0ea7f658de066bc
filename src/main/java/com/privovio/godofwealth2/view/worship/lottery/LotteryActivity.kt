/*
 * Hosts the lottery flow in one container. It shows the drawing buttons while the use case holds
 * no lucky numbers and the blessing result otherwise. The ViewModel sets the first value, onResume
 * recomputes it, and each emitted value swaps the fragment.
 */
package com.privovio.godofwealth2.view.worship.lottery

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.worship.lottery.blessingresult.BlessingResultFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lottery activity
 */
class LotteryActivity : AppCompatActivity() {

    private val viewModel: LotteryViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lottery_drawer_activity)

        // Every emitted value replaces whatever sits in main_container, so emitting the same value
        // again still builds a fresh fragment.
        viewModel.isEmpty.observe(this) { isEmpty ->
            // 尚無幸運數字時顯示抽籤按鈕，否則顯示祈福結果
            val fragment = if (isEmpty) LotteryButtonsFragment() else BlessingResultFragment()
            supportFragmentManager.commit {
                replace(R.id.main_container, fragment)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Recomputing here means that coming back from the drawing screens shows the result once
        // numbers exist.
        val nums = viewModel.useCase.getLuckyNumbers()
        viewModel.mutableIsEmpty.value = nums.isEmpty()
    }

    companion object {

        private const val DEFAULT_VALUE = 0
    }
}
