/*
 * Draws the fortune home-screen widget from a score kept in shared preferences and sends widget
 * taps to MainActivity. onUpdate picks the score: -1 when no fortune birthday is stored or no
 * fortune_score is saved, otherwise the value that FortuneServiceWorker writes. updateWidgets then
 * redraws every instance with either a blank layout holding a link or a score layout with text and
 * a progress bar. Both layouts broadcast "on widget click" back to this provider, and onReceive
 * logs an event and opens MainActivity.
 */
package com.privovio.godofwealth2.view.fortune.widget

import app.account.UserPreferences
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import analytics2.HowToLightUpNormalEventNames
import analytics2.HowToLightUpVipEventNames
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.utils.getPendingIntentFlags
import com.privovio.godofwealth2.view.main.MainActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.prefs.SeekPreferences

class FortuneWidgetProvider : AppWidgetProvider(), KoinComponent {

    override fun onEnabled(context: Context?) {
        // Enter the first widget
        super.onEnabled(context)
        // This runs when the first instance of this widget is placed, not again for later
        // instances.
        UserLogger.dispatchEvent(HowToLightUpVipEventNames(5))
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // super has already handled the standard widget broadcasts, and a null intent leaves
        // nothing more to check.
        if (intent == null) return

        // This must match the action set on both click intents in updateWidgets; renaming either
        // side stops taps from opening the app.
        if (intent.action == "on widget click") {
            // Start the main activity
            UserLogger.dispatchEvent(HowToLightUpNormalEventNames(5))

            val appIntent = Intent(context, MainActivity::class.java).apply {
                putExtra(" input fortune data", 10)
            }
            // Wrapping the activity intent in a PendingIntent and sending it starts the activity
            // from the receiver. runCatching drops any exception from send, so a failed launch is
            // ignored rather than crashing.
            PendingIntent.getActivity(context, 0, appIntent, getPendingIntentFlags()).run {
                kotlin.runCatching {
                    send()
                }
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // User's information for fortune telling.
        val userPreferences: UserPreferences by inject()
        // Example: an empty birthday gives -1 and the blank layout, whatever score is stored.
        val fortuneScore: Int = when (userPreferences.fortuneBirthday.isEmpty()) {
            true -> -1
            false -> {
                // 为避免程式事故叠加，赋予-1默认值
                val prefs: SeekPreferences by inject()
                // A missing key also yields -1, so a user with a birthday but no saved score still
                // sees the blank layout.
                prefs.prefs.getInt("fortune_score", -1)
            }
        }
        updateWidgets(context, appWidgetManager, appWidgetIds, fortuneScore)
    }

    companion object {
        /**
         * Update view of widget.
         *
         * @param context The current context for updating UI view.
         * @param appWidgetManager The receiving end for all widget interactions.
         * @param appWidgetIds The app widget instances.
         * @param fortuneScore Fortune score for displaying.
         */
        private fun updateWidgets(
            context: Context,
            appWidgetManager: AppWidgetManager?,
            appWidgetIds: IntArray?,
            fortuneScore: Int
        ) {
            // Every instance the manager reports for this provider is redrawn, not just the
            // appWidgetIds passed in; the !! throws if the manager is null.
            val appWidgetName = ComponentName(context, FortuneWidgetProvider::class.java)
            // Get all ids
            val ids = appWidgetManager!!.getAppWidgetIds(appWidgetName)

            for (id in ids) {
                val displayView: RemoteViews = when {
                    // -1 is the sentinel for having no score to show yet.
                    fortuneScore == -1 -> {
                        RemoteViews(
                            context.packageName,
                            R.layout.fortune_widget_blank
                        ).apply {
                            // With request code 0 and the same action for every id, all instances
                            // share one PendingIntent.
                            val getFortuneIntent = Intent(context, FortuneWidgetProvider::class.java).setAction("on widget click")
                            val getFortunePendingIntent =
                                PendingIntent.getBroadcast(
                                    context,
                                    0,
                                    getFortuneIntent,
                                    getPendingIntentFlags()
                                )
                            setOnClickPendingIntent(R.id.link_to_get_fortune, getFortunePendingIntent)
                        }
                    }
                    else -> {
                        RemoteViews(context.packageName, R.layout.fortune_widget_view).apply {
                            // Update the fortune score.
                            setTextViewText(
                                R.id.score_text,
                                fortuneScore.toString()
                            )
                            // The maximum is fixed at 100, so a score of 72 fills 72% of the bar,
                            // and score_text shows the same number.
                            setProgressBar(
                                R.id.score_progress,
                                100,
                                fortuneScore,
                                false
                            )

                            // Adding click listener to start the main activity.
                            val starIntent = Intent(context, FortuneWidgetProvider::class.java).setAction("on widget click")
                            val starPendingIntent =
                                PendingIntent.getBroadcast(
                                    context,
                                    0,
                                    starIntent,
                                    getPendingIntentFlags()
                                )
                            // Here the whole widget container is clickable, whereas the blank
                            // layout makes only link_to_get_fortune clickable.
                            setOnClickPendingIntent(R.id.widget_container, starPendingIntent)

                            val intent = Intent(context, FortuneWidgetProvider::class.java)
                            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
                        }
                    }
                }
                // Pushes the RemoteViews built in this iteration to the host for this id.
                appWidgetManager.updateAppWidget(id, displayView)
            }
        }
    }
}
