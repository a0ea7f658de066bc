/*
 * One callback object for several unrelated interfaces, where each method casts `captured` to the
 * type it needs and `kind` selects the variant in apply and run. Each instance must therefore be
 * built with a captured object and kind that match the method it will receive. apply either fails
 * a TaskCompletionSource with the incoming error or maps any input to a fixed Campaign. test
 * decides whether a campaign is triggered by the captured event name. then finishes remote config
 * activation by resetting the activated cache and publishing experiments and rollout state. The
 * other methods forward to the captured object or mark a view model's loading as finished.
 */
package com.privovio.godofwealth2.view.billing.pay

import abt.AbtException
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.accessibility.AccessibilityViewCommand
import campaigndata.Campaign
import com.privovio.godofwealth2.model.LoadingState
import com.privovio.godofwealth2.view.worship.wish.votive.VotiveViewModel
import com.privovio.loginlibrary.view.visitbind.base.VisitBindActivity
import com.privovio.loginlibrary.view.visitbind.verify.SubscriberNotifyRunnable
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import eventstore.EventStore
import functions.Action
import functions.Function
import functions.Predicate
import guard.SynchronizationGuard
import logging.Logging
import loginresult.LoginResultParser
import org.json.JSONException
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigException

class RemoteConfigHandler(@JvmField val captured: Any, @JvmField val kind: Int) : Function<Any?, Any?>,
    ActivityResultCallback<ActivityResult>, SynchronizationGuard.CriticalSection<Any?>, AccessibilityViewCommand,
    Action, Predicate<Any?>, Continuation<Any?, Any?> {

    /**
     * Kind 5 expects `captured` to be a TaskCompletionSource and o to be a Throwable. Every other
     * kind ignores o and returns the captured Campaign unchanged.
     */
    override fun apply(o: Any?): Any? {
        when (kind) {
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val source = captured as TaskCompletionSource<Any?>
                val error = o as Throwable
                // setException accepts only an Exception, so any other Throwable, such as an
                // Error, is wrapped in a RuntimeException.
                if (error is Exception) {
                    source.setException(error)
                } else {
                    source.setException(RuntimeException(error))
                }
                return io.reactivex.internal.operators.maybe.d_2.a
            }
            else -> {
                return captured as Campaign
            }
        }
    }

    override fun execute(): Any? {
        return (captured as EventStore).cleanUp()
    }

    override fun onActivityResult(result: ActivityResult) {
        val activity = captured as VisitBindActivity
        LoginResultParser.Companion.handleResult(
            result.resultCode,
            result.data,
            VisitBindActivity.BindResultCallback(activity)
        )
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        return BottomSheetDragHandleView.a(captured as BottomSheetDragHandleView, view, arguments)
    }

    override fun run() {
        // Only kind 0 targets BillingPayViewModel; every other kind casts to VotiveViewModel, so a
        // BillingPayViewModel must be paired with kind 0.
        when (kind) {
            0 -> {
                val viewModel = captured as BillingPayViewModel
                viewModel.loadingState.value = LoadingState.Finished
            }
            else -> {
                val viewModel = captured as VotiveViewModel
                viewModel.loadingState.value = LoadingState.Finished
            }
        }
    }

    /**
     * A test campaign passes at once for event "ON_FOREGROUND". Any other campaign or event passes
     * only if some triggering condition matches, so an empty condition list gives false. For
     * example, event "purchase" matches a condition whose event name is "purchase" even when its
     * fiam trigger differs.
     */
    override fun test(o: Any?): Boolean {
        val event = captured as String
        val campaign = o as Campaign
        val isForeground = event == "ON_FOREGROUND"
        var matched = true
        if (!isForeground || !campaign.getIsTestCampaign()) {
            for (condition in campaign.getTriggeringConditionsList()) {
                if (condition.getFiamTrigger().toString() != event && condition.getEvent().getName() != event) {
                    continue
                }
                Logging.logDebug(String.format("The event %s is contained in the list of triggers", event))
                return matched
            }
            matched = false
        }
        return matched
    }

    /**
     * Returns true whenever the task succeeded, even if the result is null or publishing
     * experiments or rollouts fails, because those failures are only logged. A failed task returns
     * false without touching the cache.
     */
    override fun then(task: Task<Any?>): Any? {
        val remoteConfig = captured as RemoteConfig
        val activated: Boolean
        if (task.isSuccessful) {
            val activatedCache = remoteConfig.activatedConfigsCache
            // The cached task is reset under the cache's lock; storage is cleared after the lock
            // is released.
            synchronized(activatedCache) {
                activatedCache.cachedContainerTask = Tasks.forResult(null)
            }
            activatedCache.storageClient.clear()
            val result = task.result as com.google.firebase.remoteconfig.internal.b_2?
            if (result != null) {
                val experiments = result.d
                val experimentsManager = remoteConfig.experimentsManager
                // Without an experiments manager, experiment updates are skipped and activation
                // still counts as done.
                if (experimentsManager != null) {
                    try {
                        experimentsManager.replaceAllExperiments(RemoteConfig.toExperimentInfoMaps(experiments))
                    } catch (e: JSONException) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                    } catch (e: AbtException) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                    }
                }
                val rolloutsHandler = remoteConfig.rolloutsHandler
                try {
                    // If creating the state throws, no subscriber is notified. Otherwise each
                    // subscriber receives the same state on the handler's executor.
                    val rolloutsState = rolloutsHandler.stateFactory.createState(result)
                    for (subscriber in rolloutsHandler.subscribers) {
                        rolloutsHandler.executor.execute(SubscriberNotifyRunnable(2, subscriber, rolloutsState))
                    }
                } catch (e: RemoteConfigException) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.",
                        e
                    )
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
            }
            activated = true
        } else {
            activated = false
        }
        return activated
    }
}
