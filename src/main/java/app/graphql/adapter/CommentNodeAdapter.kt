package app.graphql.adapter

import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.o_2
import com.apollographql.apollo3.api.p_2
import com.privovio.godofwealth2.GetPopularPostsQuery
import x.e_2
import x.f

/**
 * Maps one trend node of GetPopularPostsQuery. It has the same field layout as
 * CommentFieldsAdapter, but "from" is read with CommentAuthorAdapter into an Author.
 */
object CommentNodeAdapter: m_2<GetPopularPostsQuery.TrendNode> {
    /**
     * List positions are the branch numbers 0 to 8 in b. Keep the list and the branches in the
     * same order.
     */
    val RESPONSE_NAMES = listOf("id", "content", "created_at", "like_count", "liked","anonymous", "my_post","comment_count","from")

    override fun b(
        reader: e_2,
        adapterContext: n_2
    ): GetPopularPostsQuery.TrendNode {
        var id: String? = null
        var content: String? = null
        var createdAt: Long? = null
        var likeCount: Int? = null
        var liked: Boolean? = null
        var anonymous: Boolean? = null
        var myPost: Boolean? = null
        var commentCount: Int? = null
        var from: GetPopularPostsQuery.Author? = null

        // Keys may arrive in any order. A repeated key overwrites, and a result with no matching
        // branch ends the loop.
        while(true){
            when(reader.Z0(RESPONSE_NAMES)){
                0 -> id = b_2.a.d(reader, p_2.d)
                1 -> content = b_2.a.d(reader, p_2.d)
                2 -> createdAt = b_2.c.d(reader, p_2.d)
                3 -> likeCount = b_2.g.d(reader, p_2.d)
                4 -> liked = b_2.h.d(reader, p_2.d)
                5 -> anonymous = b_2.d.d(reader, p_2.d)
                6 -> myPost = b_2.h.d(reader, p_2.d)
                7 -> commentCount = b_2.g.d(reader, p_2.d)
                8 -> from = o_2.a(b0_2(CommentAuthorAdapter, false))
                    .b(reader, adapterContext)
                else -> break
            }
        }
        // id, content, createdAt and anonymous must have been read with non-null values, or !!
        // throws NullPointerException. likeCount, liked, myPost, commentCount and from may be
        // null.
        return GetPopularPostsQuery.TrendNode(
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

    override fun a(
        writer: f,
        value: GetPopularPostsQuery.TrendNode,
        adapterContext: n_2
    ) {
        // Writes every key in RESPONSE_NAMES order, null ones included, so b can read the output
        // back.
        writer.c0("id")
        b_2.a.e(writer, p_2.d, value.id)
        writer.c0("content")
        b_2.a.e(writer, p_2.d, value.content)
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
        o_2.a(b0_2(CommentAuthorAdapter, false)).a(writer, value.from, adapterContext)
    }
}
