package app.graphql.adapter

import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.o_2
import com.apollographql.apollo3.api.p_2
import com.privovio.godofwealth2.GetMessagesQuery
import x.e_2
import x.f

/**
 * Fields of a comment message node, read by MessageAdapter when the typename matches
 * CommentMessageType.
 */
object CommentMessageAdapter : m_2<GetMessagesQuery.CommentMessageType> {
  val RESPONSE_NAMES = listOf<kotlin.String>("comment", "createtime")

  override fun b(reader: e_2, adapterContext: n_2,): GetMessagesQuery.CommentMessageType {
    var comment: GetMessagesQuery.CommentPayload? = null
    var createtime: Long? = null
    while (true) {
      when (reader.Z0(RESPONSE_NAMES)) {
        0 -> comment = o_2.a(b0_2(PostMessageAdapter, false)).b(reader, adapterContext)
        1 -> createtime = b_2.c.d(reader, p_2.d)
          else -> break
      }
    }
    // createtime is required, and !! throws NullPointerException when it is absent. comment may be
    // null.
    return GetMessagesQuery.CommentMessageType(
      comment = comment,
      createtime = createtime!!
    )
  }

  override fun a(writer: f, value: GetMessagesQuery.CommentMessageType, adapterContext: n_2) {
    writer.c0("comment")
    o_2.a(b0_2(PostMessageAdapter, false)).a(writer, value.comment, adapterContext)
    writer.c0("createtime")
    b_2.c.e(writer, p_2.d, value.createtime)
  }
}
