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
import logging.AppLogger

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

}
