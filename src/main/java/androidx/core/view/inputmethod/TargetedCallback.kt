package androidx.core.view.inputmethod

import android.app.PendingIntent
import android.content.IntentSender
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.view.almanac.AlmanacFragment
import com.privovio.godofwealth2.view.almanac.AlmanacViewModel
import com.privovio.godofwealth2.view.almanac.SearchCalendarTask
import com.privovio.godofwealth2.view.forum.ForumFragment
import com.privovio.godofwealth2.view.worship.divinationblock.DivinationBlockActivity
import com.privovio.godofwealth2.view.worship.wish.WishViewModel
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlinx.coroutines.launch
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
import com.google.android.gms.common.api.h_2
import com.google.android.gms.common.internal.n_2
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.protobuf.x_2
import core.Done
import deferred.DeferredValue
import deferred.ValueProvider
import facebook.SdkUtils
import inapp.DisplayFilter
import inapp.TriggerUpdater
import lambdas.Callback
*/
import logging.AppLogger
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
import responses.CampaignsResponse
import rx.RxAction
import rx.RxConsumer
import rx.RxFunction
import rx.RxPredicate
import tracking.LoginTracker
import triggers.TriggerCondition
*/

// One shared callback class; [kind] and [target] select what each call acts on. Only the app's
// callbacks are kept: the merged In-App Messaging, Crashlytics and InputConnectionCompat branches
// are dropped.
class TargetedCallback(@JvmField val target: Any?, @JvmField val kind: Int): Function<Any?, Any?>,
    TabLayoutMediator.TabConfigurationStrategy,
    OnFailureListener, Action,
    Consumer<Any?> {
    /**
     * Kinds 0 to 8 all pass the value unchanged to the target callback; other kinds do nothing.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0, 6, 7, 8 -> {
                (target as (Any?) -> Unit).invoke(value)
            }
            1 -> {
                (target as (Any?) -> Unit).invoke(value)
            }
            2 -> {
                (target as (Any?) -> Unit).invoke(value)
            }
            3 -> {
                (target as (Any?) -> Unit).invoke(value)
            }
            4 -> {
                (target as (Any?) -> Unit).invoke(value)
            }
            5 -> {
                (target as (Any?) -> Unit).invoke(value)
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
                (target as Callback<Any?, Done>).invoke(value)
            }
            else -> {
                val updater = target as TriggerUpdater
                val response = value as CampaignsResponse
                // A set is used so that an event named by several triggers or campaigns is
                // registered once.
                val eventNames = HashSet<String>()
                val iterator = response.getCampaigns().iterator()
                while (iterator.hasNext()) {
                    for (condition in (iterator.next() as Campaign).getTriggers() as x_2.d_2<TriggerCondition>) {
                        // Triggers whose event name is null or empty are skipped.
                        if (!TextUtils.isEmpty(condition.getEvent().getName())) {
                            eventNames.add(condition.getEvent().getName())
                        }
                    }
                }
                // Distinct names are counted, so 60 triggers on 40 distinct events give no
                // warning.
                if (eventNames.size > 50) {
                    LoginTracker.warn("Too many contextual triggers defined - limiting to 50")
                }
                LoginTracker.debug("Updating contextual triggers for the following analytics events: " + eventNames)
                updater.eventRegistry.update(eventNames)
*/
            }
        }
    }

    override fun apply(value: Any): Any {
        val fragment = target as AlmanacFragment
        val query = value as String
        val viewModel: AlmanacViewModel = fragment.almanacViewModel
        // The search runs as a SearchCalendarTask tied to the view model's viewModelScope, and
        // this method returns Unit.
        viewModel.viewModelScope.launch(block = SearchCalendarTask(viewModel, query, null))
        return Unit
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
        // this method returns Done.
        b1_2.N(viewModel.viewModelScope, null, 0, SearchCalendarTask(viewModel, query, null), 3)
        return Done.INSTANCE
    }

    override fun handle(provider: ValueProvider) {
        AnalyticsDeferredProxy.a(target as AnalyticsDeferredProxy?, provider)
    }

    override fun onCommitContent(
        compat: InputContentInfoCompat?,
        flags: Int,
        bundle: Bundle?
    ): Boolean {
        return InputConnectionCompat.a(target as View?, compat, flags, bundle)
*/
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            2 -> {
                // The position must index into the target list, otherwise the lookup throws
                // IndexOutOfBoundsException.
                tab.text = (target as List<*>)[position] as CharSequence
            }
            else -> {
                val fragment: Fragment = target as ForumFragment
                val view = View.inflate(fragment.requireContext(), 2131558587, null)
                val textView = view.findViewById<TextView>(R.id.textView_vpItem)
                // Only positions 0 and 1 get a label and colour. Any other position is logged, but
                // the inflated view is still attached with its default text.
                if (position == 0) {
                    textView.text = "全部"
                    textView.setTextColor(Color.rgb(186, 39, 10))
                } else if (position == 1) {
                    textView.text = "我的"
                    textView.setTextColor(Color.rgb(184, 176, 157))
                } else {
                    AppLogger.error("Failed to init TabLayout")
                }
                tab.customView = view
            }
        }
    }

    override fun onFailure(exception: Exception) {
        val activity: ComponentActivity = target as DivinationBlockActivity
        // Only resolvable failures that carry a resolution PendingIntent are acted on; all others are
        // ignored.
        if (exception is ResolvableApiException) {
            try {
                val resolution: PendingIntent? = exception.resolution
                if (resolution != null) {
                    // The outcome comes back to the activity under request code 1000.
                    activity.startIntentSenderForResult(resolution.intentSender, 1000, null, 0, 0, 0)
                }
            } catch (ex: IntentSender.SendIntentException) {
                AppLogger.error("PendingIntent unable to execute request.")
            }
        }
    }

    override fun run() {
        (target as WishViewModel).mutableResult.value = ViewState.Empty
    }

/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
    override fun test(item: Any?): Boolean {
        val filter = target as DisplayFilter
        val campaign = item as Campaign?
        if (filter.deviceState.testMode) {
            return true
        }
        var seekDayStart = 0L
        var seekDayEnd = 0L
        var isSeekDayInRange = false
        when {
            // Outside test mode a null campaign throws here.
            g0_2.b(campaign!!.getPayloadCase(), 1) -> {
                isSeekDayInRange = true
                seekDayStart = campaign.getStandardPayload().getStartTime()
                seekDayEnd = campaign.getStandardPayload().getEndTime()
            }
            g0_2.b(campaign.getPayloadCase(), 2) -> {
                isSeekDayInRange = true
                seekDayStart = campaign.getExperimentalPayload().getStartTime()
                seekDayEnd = campaign.getExperimentalPayload().getEndTime()
            }
            else -> {
                // Payload cases other than 1 and 2 have no time window and never pass.
                isSeekDayInRange = false
            }
        }

        return if (isSeekDayInRange) {
            val time = filter.clock.now()
            // Both bounds are exclusive: with start 100 and end 200, times 100 and 200 fail and
            // 150 passes.
            time > seekDayStart && time < seekDayEnd
        } else {
            false
        }
    }
*/
}
