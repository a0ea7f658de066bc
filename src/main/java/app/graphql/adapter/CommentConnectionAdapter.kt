package app.graphql.adapter

import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.o_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.x_2
import com.privovio.godofwealth2.GetPostCommentQuery.CommentEdge
import com.privovio.godofwealth2.GetPostCommentQuery.PostComments
import x.e_2
import x.f

object CommentConnectionAdapter : m_2<PostComments> {

    /**
     * Here totalCount is index 0 and edges is index 1, the reverse of EdgesPageAdapter. The when
     * branches below follow this list.
     */
    val RESPONSE_NAMES = listOf("totalCount", "edges")

    /**
     * Both fields are optional, and a missing one leaves null in PostComments. Each list element
     * is read through CommentEdgeAdapter2 and may itself be null.
     */
    override fun b(reader: e_2, adapterContext: n_2): PostComments {
        var totalCount: Int? = null
        var edges: List<CommentEdge?>? = null

        loop@while (true){
            when(reader.Z0(RESPONSE_NAMES)){
                0 -> totalCount = b_2.g.d(reader, p_2.d)
                1 -> edges = o_2.a(x_2(o_2.a(b0_2(CommentEdgeAdapter2, false)))).b(reader, adapterContext)
                else -> break@loop
            }
        }

        return PostComments(
            totalCount = totalCount,
            edges = edges
        )
    }

    override fun a(writer: f, value: PostComments, adapterContext: n_2) {
        writer.c0("totalCount")
        b_2.g.e(writer, p_2.d, value.totalCount)
        writer.c0("edges")
        o_2.a(x_2(o_2.a(b0_2(CommentEdgeAdapter2, false)))).a(writer, value.edges, adapterContext)
    }
}
