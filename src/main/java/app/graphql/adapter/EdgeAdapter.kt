package app.graphql.adapter

import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.o_2
import com.apollographql.apollo3.api.p_2
import com.privovio.godofwealth2.MyPostEdge
import com.privovio.godofwealth2.MyPostNode

object EdgeAdapter : m_2<MyPostEdge> {
	private val RESPONSE_NAMES = listOf("cursor", "node")

	override fun b(reader: x.e_2, adapterContext: n_2): MyPostEdge {
		var cursor: String? = null
		var node: MyPostNode? = null

		while (true) {
			// Fields may arrive in any order; index 0 and 1 follow RESPONSE_NAMES, and any other
			// result ends the loop.
			when (reader.Z0(RESPONSE_NAMES)) {
				0 -> cursor = b_2.a.d(reader, p_2.d)
				1 -> node = o_2.a(b0_2(MyPostNodeAdapter, false)).b(reader, adapterContext)
				else -> break
			}
		}

		// The loop leaves node null when the field is absent, but a missing "cursor" makes this
		// throw instead of returning an edge.
		return MyPostEdge(cursor!!, node)
	}

	override fun a(writer: x.f, value: MyPostEdge, adapterContext: n_2) {
		writer.c0("cursor")
		b_2.a.e(writer, p_2.d, value.cursor)
		writer.c0("node")
		o_2.a(b0_2(MyPostNodeAdapter, false)).a(writer, value.node, adapterContext)
	}
}
