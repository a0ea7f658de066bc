/*
 * Checks how stored API-log JSON, read by Gson into ApiLogEntityContent, turns back into a log
 * record through toLogRecord: which flat fields become the request, response and error parts, and
 * when a part is left out.
 */
package app.apilog

import app.log.ApiLogError
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class ApiLogEntityContentTest {

    private fun content(json: String) = Gson().fromJson(json, ApiLogEntityContent::class.java)

    @Test
    fun storedJsonMapsBackToTheLogRecord() {
        val log = content(
            """{"domain":"d","path":"/p","userId":"u","requestAction":"GET","responseTime":5,
               "responseStatusCode":200,"errorCode":3}"""
        ).toLogRecord()
        assertEquals("d", log.domain)
        assertEquals("GET", log.apiLogRequest!!.action)
        assertEquals(200, log.apiLogResponse!!.statusCode)
        assertEquals(ApiLogError(null, null, 3, null, null), log.apiLogError)
    }

    @Test
    fun halfAResponseAndNoErrorFieldsGiveNeither() {
        // Only responseTime is given and responseStatusCode is missing, with no error fields at
        // all, so response and error come back null while the request part is still built.
        val log = content("""{"domain":"d","path":"/p","responseTime":5}""").toLogRecord()
        assertNull(log.apiLogResponse)
        assertNull(log.apiLogError)
        assertNotNull(log.apiLogRequest)
    }
}
