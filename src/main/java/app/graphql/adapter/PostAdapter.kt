package app.graphql.adapter

import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.o_2
import com.apollographql.apollo3.api.p_2
import com.privovio.godofwealth2.GetLatestPostsQuery.From
import com.privovio.godofwealth2.GetLatestPostsQuery.Node
import x.e_2
import x.f

object PostAdapter: m_2<Node> {

    /**
     * There are nine fields, and branch indexes 0 to 8 follow this list's order. Inserting a name
     * shifts every later branch.
     */
    val RESPONSE_NAMES = listOf("id", "content", "created_at", "like_count", "liked", "anonymous", "my_post", "comment_count", "from")

    override fun b(reader: e_2, adapterContext: n_2): Node {

        var id: String? = null
        var content : String? = null
        var createdAt : Long? = null
        var likeCount : Int? = null
        var liked : Boolean? = null
        var anonymous : Boolean? = null
        var myPost : Boolean? = null
        var commentCount : Int? = null
        var from : From? = null

        loop@while (true) {
            when (reader.Z0(RESPONSE_NAMES)) {
                0 -> id = b_2.a.d(reader, p_2.d)
                1 -> content = b_2.a.d(reader, p_2.d)
                2 -> createdAt = b_2.c.d(reader, p_2.d)
                3 -> likeCount = b_2.g.d(reader, p_2.d)
                4 -> liked = b_2.h.d(reader, p_2.d)
                5 -> anonymous = b_2.d.d(reader, p_2.d)
                6 -> myPost = b_2.h.d(reader, p_2.d)
                7 -> commentCount = b_2.g.d(reader, p_2.d)
                8 -> from = o_2.a(b0_2(AuthorAdapter, false)).b(reader, adapterContext)
                else -> break@loop
            }
        }
        // id, content, createdAt and anonymous are required, and each !! throws
        // NullPointerException if that field was absent or null. The other five fields may stay
        // null, e.g. a post without "from" has from = null.
        return Node(
            id = id!!,
            content = content!!,
            createdAt = createdAt!!,
            likeCount = likeCount,
            liked = liked,
            anonymous = anonymous!!,
            myPost = myPost,
            commentCount = commentCount,
            from = from
        )
    }

    override fun a(writer: f, value: Node, adapterContext: n_2) {
        writer.c0("id")
        b_2.a.e(writer, p_2.d, value.id)
        writer.c0("content")
        b_2.a.e(writer, p_2.d, value.content)
        // The written key is "created_at" while the property is createdAt, held as a Long.
        writer.c0("created_at")
        b_2.c.e(writer, p_2.d, value.createdAt)
        writer.c0("like_count")
        b_2.g.e(writer, p_2.d, value.likeCount)
        writer.c0("liked")
        b_2.h.e(writer, p_2.d, value.liked)
        writer.c0("anonymous")
        b_2.d.e(writer, p_2.d, value.anonymous)
        writer.c0("my_post")
        b_2.h.e(writer, p_2.d, value.myPost)
        writer.c0("comment_count")
        b_2.g.e(writer, p_2.d, value.commentCount)
        writer.c0("from")
        o_2.a(b0_2(AuthorAdapter, false)).a(writer, value.from, adapterContext)
    }
}
