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
 * Fields of a like message node, read by MessageAdapter when the typename matches LikeMessageType.
 * The sender goes through UserAdapter2 and the post through PostRefAdapter.
 */
object LikeMessageAdapter : m_2<GetMessagesQuery.LikeMessageType> {
  val RESPONSE_NAMES = listOf<kotlin.String>("from", "post", "createtime")

  override fun b( reader: e_2, adapterContext: n_2,): GetMessagesQuery.LikeMessageType {
    var from: GetMessagesQuery.LikeMessageFrom? = null
    var post: GetMessagesQuery.LikeMessagePost? = null
    var createtime: Long? = null
    while (true) {
      when (reader.Z0(RESPONSE_NAMES)) {
        0 -> from = o_2.a(b0_2(UserAdapter2, false)).b(reader, adapterContext)
        1 -> post = o_2.a(b0_2(PostRefAdapter, false)).b(reader, adapterContext)
        2 -> createtime = b_2.c.d(reader, p_2.d)
          else -> break
      }
    }
    // Only createtime is required, and !! throws when it is missing. from and post stay null when
    // absent.
    return GetMessagesQuery.LikeMessageType(
      from = from,
      post = post,
      createtime = createtime!!
    )
  }

  override fun a(writer: f, value: GetMessagesQuery.LikeMessageType, adapterContext: n_2) {
    writer.c0("from")
    o_2.a(b0_2(UserAdapter2, false)).a(writer, value.from, adapterContext)
    writer.c0("post")
    o_2.a(b0_2(PostRefAdapter, false)).a(writer, value.post, adapterContext)
    writer.c0("createtime")
    b_2.c.e(writer, p_2.d, value.createtime)
  }
}
