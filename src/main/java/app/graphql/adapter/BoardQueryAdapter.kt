package app.graphql.adapter

import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.o_2
import com.privovio.godofwealth2.GetPopularPostsQuery
import x.e_2
import x.f

object BoardQueryAdapter: m_2<GetPopularPostsQuery.GetPopularPostsData> {
    val RESPONSE_NAMES = listOf("get_board")

    override fun b(reader: e_2, adapterContext: n_2): GetPopularPostsQuery.GetPopularPostsData {
        var getBoard: GetPopularPostsQuery.Board? = null
        // Loops only while the result is 0 ("get_board"). A repeated key overwrites, and any other
        // result stops reading.
        while(reader.Z0(RESPONSE_NAMES) == 0) {
            getBoard = o_2.a(b0_2(BoardAdapter2, false))
                .b(reader, adapterContext)
        }
        // getBoard stays null when the key is absent, since nothing here is required.
        return GetPopularPostsQuery.GetPopularPostsData(getBoard = getBoard)
    }

    override fun a(writer: f, value: GetPopularPostsQuery.GetPopularPostsData, adapterContext: n_2) {
        writer.c0("get_board")
        o_2.a(b0_2(BoardAdapter2, false)).a(writer, value.getBoard, adapterContext)

    }

}
