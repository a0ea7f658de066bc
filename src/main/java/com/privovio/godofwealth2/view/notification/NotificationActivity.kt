package com.privovio.godofwealth2.view.notification

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.l_2
import com.privovio.godofwealth2.view.almanac.AlmanacFieldObserver
import com.privovio.godofwealth2.view.almanac.AlmanacObserver
import com.privovio.godofwealth2.view.almanac.search.ClickDispatcher
import com.google.android.material.tabs.TabLayoutMediator
import app.layout.TabPagerBinding
import app.ui.listener.ClickHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 公告跟私訊的Acvitity
 */
class NotificationActivity : AppCompatActivity() {
    val viewModel by viewModel<NotificationActivityViewModel>()
    /**
     * Assigned in onCreate. NotificationTabListener reads it, so touching it before onCreate runs
     * throws.
     */
    lateinit var binding: TabPagerBinding

    companion object {
        /**
         * Position recorded by the tab listener when the selected tab is null.
         */
        const val DEFAULT_TAB_INDEX = 0
    }

    /**
     * The binding is inflated and set as the content view first, because the adapter, mediator and
     * listeners below all use its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //layout
        binding = TabPagerBinding.inflate(layoutInflater).also { viewBinding ->
            setContentView(viewBinding.root)
        }

        //pager adapter
        binding.pager.adapter = NotificationPagerAdapter(
            fragmentManager = supportFragmentManager,
            lifecycle = lifecycle
        )

        //tab
        TabLayoutMediator(
            binding.tabLayout,
            binding.pager,
            l_2(this, 4)
        ).attach()

        //tab listener
        binding.tabLayout.addOnTabSelectedListener(NotificationTabListener(this))

        // The read-all button's colour and clickability are set per tab by
        // NotificationTabListener.
        binding.readAllTextView.setOnClickListener(ClickDispatcher(this, 6))
        binding.logoImage.setOnClickListener(ClickHandler(this, 4))

        viewModel.forumUnread.observe(this, AlmanacObserver(this, 11))

        viewModel.tipRead.observe(this, AlmanacFieldObserver(this, 11))

        // record when the notification page was last opened
        viewModel.donateUseCase.updateLastQueryTime()
    }
}
