package app.graphql.adapter

import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.o_2
import com.privovio.godofwealth2.GetLatestPostsQuery
import x.e_2
import x.f

/**
 * Reads and writes the single "get_board" field of GetLatestPostsQueryData. BoardAdapter3 handles
 * the nested object.
 */
object GetBoardQueryAdapter : m_2<GetLatestPostsQuery.GetLatestPostsQueryData> {

    val RESPONSE_NAMES = listOf("get_board")

    override fun b(reader: e_2, adapterContext: n_2): GetLatestPostsQuery.GetLatestPostsQueryData {
        var getBoard: GetLatestPostsQuery.GetBoard? = null
        while (true) {
            // The unlabeled break ends the while loop. If "get_board" never appears, getBoard
            // stays null.
            when (reader.Z0(RESPONSE_NAMES)) {
                0 -> getBoard = o_2.a(b0_2(BoardAdapter3, false)).b(reader, adapterContext)
                else -> break
            }
        }
        return GetLatestPostsQuery.GetLatestPostsQueryData(getBoard)
    }

    override fun a(writer: f, value: GetLatestPostsQuery.GetLatestPostsQueryData, adapterContext: n_2) {
        writer.c0("get_board")
        o_2.a(b0_2(BoardAdapter3, false)).a(writer, value.getBoard, adapterContext)
    }
}
