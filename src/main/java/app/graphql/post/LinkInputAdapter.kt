/*
 * Turns a MediaInputType into GraphQL input JSON by writing only its link, and refuses to read one
 * back because the type is used only as request input.
 */
package app.graphql.post

import app.post.MediaInputType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LinkInputAdapter : Adapter<MediaInputType> {
    override fun fromJson(
        reader: JsonReader,
        adapterContext: CustomScalarAdapters
    ): MediaInputType {
        // Any attempt to parse this type from a response ends here.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        adapterContext: CustomScalarAdapters,
        value: MediaInputType
    ) {
        // Writes the media link; type is not sent.
        writer.name("link")
        // NullableStringAdapter lets a null link go out as JSON null. No object braces are opened
        // here, because PostInputAdapter wraps this adapter in an ObjectAdapter that adds them.
        NullableStringAdapter.toJson(
            writer,
            CustomScalarAdapters.Empty,
            value.link
        )
    }
}
