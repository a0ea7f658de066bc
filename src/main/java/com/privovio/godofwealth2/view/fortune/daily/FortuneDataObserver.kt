/*
 * Each new FortuneData rebuilds the fragment's pager and tabs, saves a score, tells the
 * home-screen widgets to refresh and reschedules the background refresh worker. The pager adapter
 * is built from the data. The mediator names each tab by position from tabTitles, so the list
 * needs at least as many entries as the adapter has pages. The score is derived from the money,
 * work and love stars of today's entry and saved through the view model's use case. Everything
 * runs on every emission, so repeated data repeats all four steps.
 */
package com.privovio.godofwealth2.view.fortune.daily

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.privovio.godofwealth2.MainApplication
import com.privovio.godofwealth2.utils.calculateScoreAdjustment
import com.privovio.godofwealth2.view.fortune.daily.adapter.FortunePagerAdapter
import com.privovio.godofwealth2.view.fortune.widget.FortuneServiceWorker
import com.privovio.godofwealth2.view.fortune.widget.FortuneWidgetProvider
import com.google.android.material.tabs.TabLayoutMediator
import app.fortune.model.FortuneData

class FortuneDataObserver(
    private val fragment: DailyFortuneFragment,
    private val tabTitles: List<String>
) : Observer<FortuneData> {

    override fun onChanged(data: FortuneData) {
        val adapter = FortunePagerAdapter(fragment, data)

        fragment.binding!!.viewPager.adapter = adapter
        TabLayoutMediator(fragment.binding!!.tabLayout, fragment.binding!!.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        // Score
        fragment.dailyViewModel.run {
            val score = calculateScoreAdjustment(
                data.todayFortuneEntity.moneyStar,
                data.todayFortuneEntity.workStar,
                data.todayFortuneEntity.loveStar
            )
            fortuneUseCase.saveFortuneScore(score)
        }

        // FortuneWidget update
        val context = MainApplication.instance!!
        val intent =
            Intent(context, FortuneWidgetProvider::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            }
        // The ids of every placed instance of the provider go into the update broadcast so each
        // redraws; with no widgets placed the broadcast is still sent with an empty array.
        val ids = AppWidgetManager.getInstance(context).run {
            getAppWidgetIds(
                ComponentName(context, FortuneWidgetProvider::class.java)
            )
        }
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        context.sendBroadcast(intent)

        // update worker constraints
        val zodiacSign = fragment.dailyViewModel.zodiacSign
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresBatteryNotLow(true)
            .setRequiresCharging(true)
            .setRequiresStorageNotLow(true)
            .build()
        // The worker receives the current zodiac sign under the key "star".
        val input = workDataOf("star" to zodiacSign)

        val periodicRequest = PeriodicWorkRequestBuilder<FortuneServiceWorker>(
            DailyFortuneFragment.REFRESH_INTERVAL,
            DailyFortuneFragment.REFRESH_UNIT
        ).setConstraints(constraints)
            .setInputData(input)
            .build()

        /**
         * 使用 WorkManager 來設定 Worker 多久執行一次
         */
        WorkManager.getInstance(fragment.requireContext()).enqueueUniquePeriodicWork(
            "FortuneWorker",
            ExistingPeriodicWorkPolicy.REPLACE,
            periodicRequest
        )
    }

}
