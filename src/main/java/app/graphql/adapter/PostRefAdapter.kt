/*
 * Reads and writes the post reference inside a like message, which carries only the post's id.
 * LikeMessageAdapter uses it for its post field.
 */
package app.graphql.adapter

import com.privovio.godofwealth2.GetMessagesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PostRefAdapter : Adapter<GetMessagesQuery.LikeMessagePost> {
  val RESPONSE_NAMES = listOf<kotlin.String>("id")

  override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters): GetMessagesQuery.LikeMessagePost {
    var id: kotlin.String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
        else -> break
      }
    }
    // id!! makes id required: a post object without an id fails with NullPointerException.
    return GetMessagesQuery.LikeMessagePost(
      id = id!!
    )
  }

  override fun toJson(writer: JsonWriter,
    adapterContext: CustomScalarAdapters,
    value: GetMessagesQuery.LikeMessagePost,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.id)
  }
}
