package app.graphql.adapter

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.p_2
import com.privovio.godofwealth2.GetMessagesQuery
import x.e_2
import x.f

/**
 * Reference to the liked post, carrying only its id.
 */
object PostRefAdapter : m_2<GetMessagesQuery.LikeMessagePost> {
  val RESPONSE_NAMES = listOf<kotlin.String>("id")

  override fun b(reader: e_2, adapterContext: n_2): GetMessagesQuery.LikeMessagePost {
    var id: kotlin.String? = null
    while (true) {
      when (reader.Z0(RESPONSE_NAMES)) {
        0 -> id = b_2.a.d(reader, p_2.d)
        else -> break
      }
    }
    // id is required: a post object without id throws NullPointerException from !!.
    return GetMessagesQuery.LikeMessagePost(
      id = id!!
    )
  }

  override fun a(writer: f,
    value: GetMessagesQuery.LikeMessagePost,
    adapterContext: n_2,
  ) {
    writer.c0("id")
    b_2.a.e(writer, p_2.d, value.id)
  }
}
