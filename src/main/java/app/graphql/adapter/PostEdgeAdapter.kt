package app.graphql.adapter

import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.o_2
import com.apollographql.apollo3.api.p_2
import com.privovio.godofwealth2.GetLatestPostsQuery.Edge
import com.privovio.godofwealth2.GetLatestPostsQuery.Node
import x.e_2
import x.f

object PostEdgeAdapter: m_2<Edge> {

    val RESPONSE_NAMES = listOf("cursor", "node")

    override fun b(reader: e_2, adapterContext: n_2): Edge {
        var cursor: String? = null
        var node: Node? = null
        loop@ while (true) {
            when (reader.Z0(RESPONSE_NAMES)) {
                0 -> cursor = b_2.a.d(reader, p_2.d)
                1 -> node = o_2.a(b0_2(PostAdapter, false)).b(reader, adapterContext)
                else -> break@loop
            }
        }
        // cursor!! throws NullPointerException when "cursor" was absent or null, so every edge
        // must carry a cursor. node may stay null.
        return Edge(
            cursor = cursor!!,
            node = node
        )
    }

    /**
     * Writes keys in a fixed order, cursor then node, whatever order they were read in.
     */
    override fun a(writer: f, value: Edge, adapterContext: n_2) {
        writer.c0("cursor")
        b_2.a.e(writer, p_2.d, value.cursor)
        writer.c0("node")
        o_2.a(b0_2(PostAdapter, false)).a(writer, value.node, adapterContext)
    }
}
