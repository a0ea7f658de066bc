package app.graphql.adapter

import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.o_2
import com.privovio.godofwealth2.GetMyPostsQuery
import x.e_2
import x.f

/**
 * Wraps the get_board field into GetMyPostsData. The board itself goes through BoardAdapter.
 */
object BoardQueryAdapter2 : m_2<GetMyPostsQuery.GetMyPostsData> {
    val RESPONSE_NAMES = listOf<String>("get_board")
    override fun b(reader: e_2, adapterContext: n_2): GetMyPostsQuery.GetMyPostsData {
        var board: GetMyPostsQuery.Board? = null
        while (true) {
            when (reader.Z0(RESPONSE_NAMES)) {
                0 -> board = o_2.a(b0_2(BoardAdapter, false)).b(reader, adapterContext)
                else -> break
            }
        }
        // A response without get_board yields GetMyPostsData with a null board, not an error.
        return GetMyPostsQuery.GetMyPostsData(
            board = board
        )
    }

    override fun a(writer: f, value: GetMyPostsQuery.GetMyPostsData, adapterContext: n_2) {
        writer.c0("get_board")
        o_2.a(b0_2(BoardAdapter, false)).a(writer, value.board, adapterContext)
    }
}
