/*
 * Models a wish record whose fields default to empty strings, false or zero; only content can be
 * reassigned after construction.
 */
package app.model

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class Wish(
    val id: String = "",
    val name: String = "",
    var content: String = "",
    val isPublished: Boolean = false,
    val createTime: Long = 0,
    val updateTime: Long = 0,
) {
    object DateParser {
        fun parseTimestamp(timestampString: String): Long {
            // The format is built on each call, so no SimpleDateFormat instance is shared between
            // threads; Z expects an offset such as +0800.
            val dateFormat: DateFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
            val date = try {
                dateFormat.parse(timestampString)
            } catch (e: ParseException) {
                // Input that cannot be parsed falls back to the current time, not 0.
                Date()
            }
            return date.time
        }
    }
}
