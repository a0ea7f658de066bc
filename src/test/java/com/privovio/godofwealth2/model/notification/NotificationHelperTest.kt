/*
 * Checks how NotificationHelper routes push payloads: the targetType string picks a TargetType,
 * some types read a JSON parameter for a URL or post id, and unknown types or unusable parameters
 * give null. It also covers rebuilding a Payload from the extras of a background Intent, and
 * carrying a NotificationBundle through a Parcel.
 */
package com.privovio.godofwealth2.model.notification

import android.app.Application
import android.content.Intent
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class NotificationHelperTest {

    private val helper = NotificationHelper(ApplicationProvider.getApplicationContext(), Gson())

    /**
     * The other Payload fields are fixed, so only the type and parameter vary between cases.
     */
    private fun payload(type: String, parameter: String? = null) = Payload(1L, "t", "m", type, parameter, null)

    @Test
    fun payloadTypesRouteToTheirPages() {
        assertEquals(TargetType.AlmanacPage, helper.convertPayloadToTargetType(payload("1")))
        assertEquals(TargetType.TaskBoardPage, helper.convertPayloadToTargetType(payload("15")))
        assertEquals(TargetType.WebView("https://example.com/a"),
            helper.convertPayloadToTargetType(payload("8", """{"url":"https://example.com/a"}""")))
        assertEquals(TargetType.SingleArticlePage("42"),
            helper.convertPayloadToTargetType(payload("12", """{"postId":"42"}""")))
        assertNull(helper.convertPayloadToTargetType(payload("99")))
    }

    @Test
    fun malformedOrMissingParameterGivesNoTarget() {
        // Type 9 with text that is not JSON, and type 12 with no parameter, both give null instead
        // of throwing.
        assertNull(helper.convertPayloadToTargetType(payload("9", "not json")))
        assertNull(helper.convertPayloadToTargetType(payload("12")))
    }

    @Test
    fun backgroundPayloadTakesTheTypeOutOfItsParameter() {
        // The type field inside parameter overrides the extra targetType of "0", and that field is
        // removed from the parameter kept on the payload; an sn of "x" comes back as null.
        val intent = Intent().putExtra("targetType", "0").putExtra("parameter", """{"type":12,"postId":"7"}""")
            .putExtra("msg", "body").putExtra("sn", "x")

        val payload = helper.getPayloadFromBackground(intent)!!

        assertEquals("12", payload.targetType)
        assertEquals("""{"postId":"7"}""", payload.parameter)
        assertEquals("body", payload.message)
        assertNull(payload.sn)
        assertEquals(TargetType.SingleArticlePage("7"), helper.convertPayloadToTargetType(payload))
        // An Intent without extras gives no payload.
        assertNull(helper.getPayloadFromBackground(Intent()))
    }

    @Test
    fun bundleCrossesAParcelWithItsTargetAndPayload() {
        val bundle = NotificationBundle(TargetType.WebView("https://example.com"), payload("8", "{}"))
        val parcel = Parcel.obtain()
        bundle.writeToParcel(parcel, 0)
        // Rewinds the parcel so that reading starts where writing began.
        parcel.setDataPosition(0)

        val read = NotificationBundle.createFromParcel(parcel)

        assertEquals(TargetType.WebView("https://example.com"), read.targetType)
        assertEquals(bundle.payload, read.payload)
        parcel.recycle()
    }
}
