/*
 * Hosts a two-tab pager whose tab titles come from string resources, and wires its views to a
 * shared view model. The layout is inflated first because the adapter, the tab mediator and the
 * listeners all reach into binding. The adapter must be set before attach(), since
 * TabLayoutMediator rejects a pager without one. NotificationTabListener later reads viewModel and
 * binding from this activity, so both stay public. Two LiveData streams are observed with this
 * activity as lifecycle owner, and the last query time is updated on each creation.
 */
package com.privovio.godofwealth2.view.notification

import android.os.Bundle
import com.privovio.godofwealth2.R
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.inputmethod.TargetedCallback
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
    /**
     * Resolved lazily through Koin on first access, so it is only usable once the activity is
     * created.
     */
    val viewModel by viewModel<NotificationActivityViewModel>()
    lateinit var binding: TabPagerBinding

    companion object {
        /**
         * Position stored when the selected tab arrives as null.
         */
        const val DEFAULT_TAB_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //layout
        binding = TabPagerBinding.inflate(layoutInflater).also { viewBinding ->
            setContentView(viewBinding.root)
        }

        //pager adapter
        binding.viewPager.adapter = NotificationPagerAdapter(
            fm = supportFragmentManager,
            lifecycle = lifecycle
        )

        //tab
        TabLayoutMediator(
            binding.three,
            binding.viewPager,
            TargetedCallback(listOf(getString(R.string.notification_tab_announcement), getString(R.string.notification_tab_forum)), 2)
        ).attach()

        //tab listener
        binding.three.addOnTabSelectedListener(NotificationTabListener(this))

        binding.label.setOnClickListener(ClickDispatcher(this, 6))
        binding.ad.setOnClickListener(ClickHandler(this, 4))

        viewModel.forumUnread.observe(this, AlmanacObserver(this, 11))

        viewModel.tipRead.observe(this, AlmanacFieldObserver(this, 11))

        // record when the notification page was last opened
        viewModel.donateUseCase.updateLastQueryTime()
    }
}
