/*
 * Maps the CommentMessageType fragment of GetMessagesQuery between JSON and its Kotlin class: a
 * nullable comment object parsed by PostMessageAdapter and a required createtime number.
 * MessageAdapter calls fromJson after rewinding the reader, so this adapter starts inside an
 * object that is already open and reads its fields from there.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.ObjectAdapter
import com.privovio.godofwealth2.GetMessagesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CommentMessageAdapter : Adapter<GetMessagesQuery.CommentMessageType> {
  /**
   * Index 0 is comment and index 1 is createtime. Other names in the object are not matched here.
   */
  val RESPONSE_NAMES = listOf<kotlin.String>("comment", "createtime")

  override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters,): GetMessagesQuery.CommentMessageType {
    var comment: GetMessagesQuery.CommentPayload? = null
    var createtime: Long? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> comment = NullableAdapter(ObjectAdapter(PostMessageAdapter, false)).fromJson(reader, adapterContext)
        1 -> createtime = LongAdapter.fromJson(reader, CustomScalarAdapters.Empty)
          else -> break
      }
    }
    // createtime!! throws NullPointerException when the object had no createtime field, so that
    // field is required while comment may be missing.
    return GetMessagesQuery.CommentMessageType(
      comment = comment,
      createtime = createtime!!
    )
  }

  override fun toJson(writer: JsonWriter, adapterContext: CustomScalarAdapters, value: GetMessagesQuery.CommentMessageType) {
    writer.name("comment")
    NullableAdapter(ObjectAdapter(PostMessageAdapter, false)).toJson(writer, adapterContext, value.comment)
    writer.name("createtime")
    LongAdapter.toJson(writer, CustomScalarAdapters.Empty, value.createtime)
  }
}
