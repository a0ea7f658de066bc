/*
 * Maps the LikeMessageType fragment of GetMessagesQuery: who liked (UserAdapter2), which post
 * (PostRefAdapter) and a createtime. Like CommentMessageAdapter, it is entered by MessageAdapter
 * after a rewind and reads the fields of the object the reader is already in. toJson writes from,
 * post and createtime in that order.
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

object LikeMessageAdapter : Adapter<GetMessagesQuery.LikeMessageType> {
  /**
   * The indexes 0 to 2 in the when below follow this list order, so adding or moving a name means
   * changing the matching branch too.
   */
  val RESPONSE_NAMES = listOf<kotlin.String>("from", "post", "createtime")

  override fun fromJson( reader: JsonReader, adapterContext: CustomScalarAdapters,): GetMessagesQuery.LikeMessageType {
    var from: GetMessagesQuery.LikeMessageFrom? = null
    var post: GetMessagesQuery.LikeMessagePost? = null
    var createtime: Long? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> from = NullableAdapter(ObjectAdapter(UserAdapter2, false)).fromJson(reader, adapterContext)
        1 -> post = NullableAdapter(ObjectAdapter(PostRefAdapter, false)).fromJson(reader, adapterContext)
        2 -> createtime = LongAdapter.fromJson(reader, CustomScalarAdapters.Empty)
          else -> break
      }
    }
    // from and post stay nullable, but createtime!! makes a missing createtime fail with
    // NullPointerException.
    return GetMessagesQuery.LikeMessageType(
      from = from,
      post = post,
      createtime = createtime!!
    )
  }

  override fun toJson(writer: JsonWriter, adapterContext: CustomScalarAdapters, value: GetMessagesQuery.LikeMessageType) {
    writer.name("from")
    NullableAdapter(ObjectAdapter(UserAdapter2, false)).toJson(writer, adapterContext, value.from)
    writer.name("post")
    NullableAdapter(ObjectAdapter(PostRefAdapter, false)).toJson(writer, adapterContext, value.post)
    writer.name("createtime")
    LongAdapter.toJson(writer, CustomScalarAdapters.Empty, value.createtime)
  }
}
