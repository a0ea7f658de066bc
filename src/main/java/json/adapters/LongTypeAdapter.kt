/*
 * Gson adapter that writes ULong values as JSON strings and parses them back, passing nulls
 * through and rethrowing read or parse failures as JsonSyntaxException.
 */
package json.adapters

import com.google.gson.TypeAdapter
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException

class LongTypeAdapter : TypeAdapter<ULong?>() {

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: ULong?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value.toString())
        }
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): ULong? = if (reader.peek() == JsonToken.NULL) {
        reader.nextNull()
        null
    } else try {
        // Gson's nextString also accepts numeric tokens, but toULong rejects signs and fractions,
        // so "-1" or "1.5" ends in JsonSyntaxException.
        reader.nextString().toULong()
    } catch (e: IOException) {
        throw JsonSyntaxException(e)
    } catch (e: NumberFormatException) {
        throw JsonSyntaxException(e)
    }
}
