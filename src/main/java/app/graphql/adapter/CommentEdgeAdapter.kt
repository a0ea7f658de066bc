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
 * Maps one edge of the trends list: a cursor plus a TrendNode read by CommentNodeAdapter.
 */
object CommentEdgeAdapter: m_2<GetPopularPostsQuery.TrendEdge> {
    val RESPONSE_NAMES = listOf("cursor", "node")

    override fun b(
        reader: e_2,
        adapterContext: n_2
    ): GetPopularPostsQuery.TrendEdge {
        var cursor: String? = null
        var node: GetPopularPostsQuery.TrendNode? = null
        while(true){
            when(reader.Z0(RESPONSE_NAMES)){
                0 -> cursor = b_2.a.d(reader, p_2.d)
                1 -> node = o_2.a(b0_2(CommentNodeAdapter, false))
                    .b(reader, adapterContext)
                else -> break
            }
        }
        // cursor is required and makes !! throw NullPointerException when absent. node may stay
        // null, so an edge without a node still parses.
        return GetPopularPostsQuery.TrendEdge(cursor = cursor!!, node = node)
    }

    override fun a(
        writer: f,
        value: GetPopularPostsQuery.TrendEdge,
        adapterContext: n_2
    ) {
        writer.c0("cursor")
        b_2.a.e(writer, p_2.d, value.cursor)
        writer.c0("node")
        // The same CommentNodeAdapter wrapping is used for reading and writing, so both sides
        // agree on the node layout.
        o_2.a(b0_2(CommentNodeAdapter, false)).a(writer, value.node, adapterContext)
    }

}
