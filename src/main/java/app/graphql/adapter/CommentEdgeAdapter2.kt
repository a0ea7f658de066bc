package app.graphql.adapter

import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.o_2
import com.apollographql.apollo3.api.p_2
import com.privovio.godofwealth2.GetPostCommentQuery.CommentEdge
import com.privovio.godofwealth2.GetPostCommentQuery.CommentNode
import x.e_2
import x.f

object CommentEdgeAdapter2 : m_2<CommentEdge> {

    /**
     * Unlike PostEdgeAdapter, node comes first here. The index-to-field mapping below follows this
     * list, not a shared order.
     */
    val RESPONSE_NAMES = listOf("node", "cursor")

    override fun b(reader: e_2, adapterContext: n_2): CommentEdge {
        var node: CommentNode? = null
        var cursor: String? = null
        loop@while (true) {
            when (reader.Z0(RESPONSE_NAMES)) {
                0 -> node = o_2.a(b0_2(CommentAdapter, false)).b(reader, adapterContext)
                1 -> cursor = b_2.a.d(reader, p_2.d)
                else -> break@loop
            }
        }
        // cursor!! throws NullPointerException when the cursor was missing or null. node may be
        // null.
        return CommentEdge(
            node = node,
            cursor = cursor!!
        )
    }

    override fun a(writer: f, value: CommentEdge, adapterContext: n_2) {
        writer.c0("node")
        o_2.a(b0_2(CommentAdapter, false)).a(writer, value.node, adapterContext)
        writer.c0("cursor")
        b_2.a.e(writer, p_2.d, value.cursor)
    }
}
