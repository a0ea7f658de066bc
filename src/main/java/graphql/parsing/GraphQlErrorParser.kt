/*
 * Reads the errors array of a GraphQL response from a streaming JsonReader into Apollo Error
 * objects. parseErrors walks the array one object at a time and decodes message, locations and
 * path by hand. It hands extensions and any unrecognised field to CoroutineResultUtils.readValue,
 * then builds each Error once its object closes. The reader must be positioned at the errors
 * value.
 */
package graphql.parsing

import com.airbnb.lottie.g0_2
import com.apollographql.apollo3.api.Error

import utils.CoroutineResultUtils

import jsonio.JsonReader

object GraphQlErrorParser {

    /**
     * Consumes exactly the errors value, array or null, so the caller can go on reading the
     * enclosing response.
     */
    fun parseErrors(reader: JsonReader): List<Error> {
        if (reader.peek() == 10) { // The errors list is null
            reader.nextNull()
            return emptyList()
        }
        return buildList {
            reader.beginArray()
            while (reader.hasNext()) {
                reader.beginObject()
                // Absent fields keep these defaults, so an error object {} yields Error("", null,
                // null, null, null).
                var message: String = ""
                var locations: List<Error.Location>? = null
                var path: List<Any>? = null
                var extensions: Map<String, Any?>? = null
                var customAttributes: MutableMap<String, Any?>? = null

                while (reader.hasNext()) {
                    when (val field = reader.nextName()) {
                        "message" -> {
                            // A null string value becomes an empty message rather than failing.
                            message = reader.nextString() ?: ""
                        }
                        "locations" -> {
                            locations = if (reader.peek() == 10) { // The locations list is null
                                reader.nextNull()
                                null
                            } else {
                                buildList {
                                    reader.beginArray()
                                    while (reader.hasNext()) {
                                        reader.beginObject()
                                        // A location missing a key keeps -1 for it, e.g. {"line":
                                        // 3} becomes Location(3, -1); unknown keys are skipped.
                                        var line = -1
                                        var column = -1
                                        while (reader.hasNext()) {
                                            when (reader.nextName()) {
                                                "line" -> line = reader.nextInt()
                                                "column" -> column = reader.nextInt()
                                                else -> reader.skipValue()
                                            }
                                        }
                                        reader.endObject()
                                        add(Error.Location(line, column))
                                    }
                                    reader.endArray()
                                }
                            }
                        }
                        "path" -> {
                            path = if (reader.peek() == 10) { // The path list is null
                                reader.nextNull()
                                null
                            } else {
                                buildList {
                                    reader.beginArray()
                                    while (reader.hasNext()) {
                                        // Entries whose peeked kind maps to 6 or 7 are read as
                                        // Int; all others are read as strings, and the !! throws
                                        // if nextString returns null.
                                        when (g0_2.c(reader.peek())) {
                                            6, 7 -> add(reader.nextInt())
                                            else -> add(reader.nextString()!!)
                                        }
                                    }
                                    reader.endArray()
                                }
                            }
                        }
                        // The safe cast turns a non-object extensions value into null instead of
                        // throwing.
                        @Suppress("UNCHECKED_CAST")
                        "extensions" -> extensions = CoroutineResultUtils.readValue(reader) as? Map<String, Any?>
                        else -> {
                            // Created lazily, so an error with only standard fields passes null
                            // custom attributes rather than an empty map.
                            if (customAttributes == null) customAttributes = mutableMapOf()
                            customAttributes[field] = CoroutineResultUtils.readValue(reader)
                        }
                    }
                }
                reader.endObject()

                add(Error(message, locations, path, extensions, customAttributes))
            }
            reader.endArray()
        }
    }
}
