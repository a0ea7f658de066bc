package app.graphql.adapter

import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.o_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.x_2
import com.privovio.godofwealth2.GetPopularPostsQuery.Edge
import com.privovio.godofwealth2.GetPopularPostsQuery.Trends
import x.e_2
import x.f

object EdgesPageAdapter : m_2<Trends> {

    /**
     * Branch numbers below are positions in this list, so reordering it means renumbering the when
     * branches.
     */
    val RESPONSE_NAMES = listOf("edges", "totalCount")

    override fun b(reader: e_2, adapterContext: n_2): Trends {
        var edges: List<Edge?>? = null
        var totalCount: Int? = null
        // Either field may be missing. Then edges or totalCount stays null, and Trends accepts
        // both as null. A repeated field keeps its last value.
        loop@ while (true) {
            when (reader.Z0(RESPONSE_NAMES)) {
                0 -> edges = o_2.a(x_2(o_2.a(b0_2(CommentEdgeAdapter, false)))).b(reader, adapterContext)
                1 -> totalCount = b_2.g.d(reader, p_2.d)
                else -> break@loop
            }
        }
        return Trends(edges, totalCount)
    }

    override fun a(writer: f, value: Trends, adapterContext: n_2) {
        writer.c0("edges")
        o_2.a(x_2(o_2.a(b0_2(CommentEdgeAdapter, false)))).a(writer, value.edges, adapterContext)
        writer.c0("totalCount")
        b_2.g.e(writer, p_2.d, value.totalCount)
    }
}
