package analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import extension.toBundle
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import tracking.TrackingEvent

/**
 * Records an analytics event with Firebase Analytics: the event's name with its parameters.
 */
object Analytics : KoinComponent {
    fun track(event: TrackingEvent) {
        FirebaseAnalytics.getInstance(get<Context>()).logEvent(event.eventName, event.params.toBundle())
    }
}
