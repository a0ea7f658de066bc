package app.graphql.adapter

import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.o_2
import com.apollographql.apollo3.api.p_2
import com.privovio.godofwealth2.GetPostQuery
import x.e_2
import x.f

/**
 * Reads and writes one GetPostQuery.Post. The branch numbers in the reader loop are positions in
 * RESPONSE_NAMES, so reordering the list means renumbering the branches.
 */
object PostAdapter2 : m_2<GetPostQuery.Post> {
    val RESPONSE_NAMES = listOf<String>("id", "content", "created_at", "like_count", "comment_count", "liked", "anonymous", "my_post", "hide", "from")
    @Suppress("NAME_SHADOWING")
    override fun b(reader: e_2, adapterContext: n_2): GetPostQuery.Post {
        var id: String? = null
        var content: String? = null
        var createdAt: Long? = null
        var likeCount: Int? = null
        var commentCount: Int? = null
        var liked: Boolean? = null
        var anonymous: Boolean? = null
        var myPost: Boolean? = null
        var hide: Boolean? = null
        var from: GetPostQuery.From? = null
        while (true) {
          when (reader.Z0(RESPONSE_NAMES)) {
            0 -> id = b_2.a.d(reader, p_2.d)
            1 -> content = b_2.a.d(reader, p_2.d)
            2 -> createdAt = b_2.c.d(reader, p_2.d)
            3 -> likeCount = b_2.g.d(reader, p_2.d)
            4 -> commentCount = b_2.g.d(reader, p_2.d)
            5 -> liked = b_2.h.d(reader, p_2.d)
            6 -> anonymous = b_2.d.d(reader, p_2.d)
            7 -> myPost = b_2.h.d(reader, p_2.d)
            8 -> hide = b_2.h.d(reader, p_2.d)
            9 -> from = o_2.a(b0_2(UserInfoAdapter, false)).b(reader, adapterContext)
            else -> break
          }
        }
        // id, content, createdAt and anonymous are required: if the loop ends without setting one
        // of them, !! throws NullPointerException. The other fields stay null when absent.
        return GetPostQuery.Post(
          id = id!!,
          content = content!!,
          createdAt = createdAt!!,
          likeCount = likeCount,
          commentCount = commentCount,
          liked = liked,
          anonymous = anonymous!!,
          myPost = myPost,
          hide = hide,
          from = from
        )
      }

      override fun a(
        writer: f,
        value: GetPostQuery.Post,
        adapterContext: n_2,
      ) {
        // Every field is written, null or not, in RESPONSE_NAMES order. anonymous uses the b_2.d
        // helper, as the reader does, while liked, my_post and hide use b_2.h.
        writer.c0("id")
        b_2.a.e(writer, p_2.d, value.id)
        writer.c0("content")
        b_2.a.e(writer, p_2.d, value.content)
        writer.c0("created_at")
        b_2.c.e(writer, p_2.d, value.createdAt)
        writer.c0("like_count")
        b_2.g.e(writer, p_2.d, value.likeCount)
        writer.c0("comment_count")
        b_2.g.e(writer, p_2.d, value.commentCount)
        writer.c0("liked")
        b_2.h.e(writer, p_2.d, value.liked)
        writer.c0("anonymous")
        b_2.d.e(writer, p_2.d, value.anonymous)
        writer.c0("my_post")
        b_2.h.e(writer, p_2.d, value.myPost)
        writer.c0("hide")
        b_2.h.e(writer, p_2.d, value.hide)
        writer.c0("from")
        o_2.a(b0_2(UserInfoAdapter, false)).a(writer, value.from, adapterContext)
      }
}
