package app.graphql.adapter

import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.o_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.x_2
import com.privovio.godofwealth2.GetMessagesQuery
import com.privovio.godofwealth2.PageEdge
import x.e_2
import x.f

object PostConnectionAdapter : m_2<GetMessagesQuery.GetMessagesConnection> {
    val RESPONSE_NAMES = listOf<String>("edges", "totalCount")
    @Suppress("NAME_SHADOWING")
    override fun b(
        reader: e_2,
        adapterContext: n_2
    ): GetMessagesQuery.GetMessagesConnection {
        var edges: List<PageEdge?>? = null
        var totalCount: Int? = null
        while (true) {
            when (reader.Z0(RESPONSE_NAMES)) {
                // edges is List<PageEdge?>?, so the list itself and each entry may be null. Each
                // entry goes through PageEdgeAdapter.
                0 -> edges = o_2.a(x_2(o_2.a(b0_2(PageEdgeAdapter, false)))).b(reader, adapterContext)
                1 -> totalCount = b_2.g.d(reader, p_2.d)
                else -> break
            }
        }
        // Neither field is required, so a response missing both gives a connection with both
        // fields null.
        return GetMessagesQuery.GetMessagesConnection(
            edges = edges,
            totalCount = totalCount
        )
    }

    override fun a(
        writer: f,
        value: GetMessagesQuery.GetMessagesConnection,
        adapterContext: n_2,
    ) {
        writer.c0("edges")
        // Uses the same adapter chain as the reader, so edges keep the same shape when written
        // back.
        o_2.a(x_2(o_2.a(b0_2(PageEdgeAdapter, false)))).a(writer, value.edges, adapterContext)
        writer.c0("totalCount")
        b_2.g.e(writer, p_2.d, value.totalCount)
    }
}
