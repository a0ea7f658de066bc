package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import tracking.TrackingEvent

/**
 * Records an analytics event with Firebase Analytics: the event's name with its parameters.
 */
object Analytics : KoinComponent {
    fun track(event: TrackingEvent) {
        val bundle = Bundle()
        event.params.forEach { (key, value) -> bundle.putString(key, value) }
        FirebaseAnalytics.getInstance(get<Context>()).logEvent(event.eventName, bundle)
    }
}
