package typeadapter

import app.post.PostTargetType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The PostTargetType enum as its raw string; a value this app doesn't know reads as UNKNOWN__.
 */
object PostTargetTypeAdapter : Adapter<PostTargetType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostTargetType {
        val rawValue = reader.nextString()!!
        return PostTargetType.values().firstOrNull { it.getRawValue() == rawValue } ?: PostTargetType.UNKNOWN__
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PostTargetType) {
        writer.value(value.getRawValue())
    }
}
