/*
 * Tests that analytics events report their fixed names and the parameters their providers add, and
 * how a numbered AnalyticsEvent turns an index into a name.
 */
package analytics

import analytics2.WallpaperCancelEventName
import ceremony.LightCeremony
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsEventTest {

    @Test
    fun eventCarriesItsNameAndTheParametersOfItsProviders() {
        val event = LightCeremony().apply { addParamProvider(LightCeremony.CeremonyType.WORSHIP) }
        assertEquals("ceremony_light", event.eventName)
        // Only the one pair that the provider gave is expected.
        assertEquals(mapOf("from" to "worship"), event.params)

        val cancel = WallpaperCancelEventName().apply { addParamProvider(WallpaperCancelEventName.CancelSource.ACCOUNT) }
        assertEquals(mapOf("from" to "account"), cancel.params)
    }

    @Test
    fun typedEventFallsThroughToWishSuccess() {
        // Index 4 names light_click, while an unlisted index such as 9 or -1 falls back to
        // wish_success.
        assertEquals("light_click", AnalyticsEvent(4).eventName)
        assertEquals("wish_success", AnalyticsEvent(9).eventName)
        assertEquals("wish_success", AnalyticsEvent(-1).eventName)
    }
}
