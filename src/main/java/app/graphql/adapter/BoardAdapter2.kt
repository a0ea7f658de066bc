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
 * Maps the get_board object of GetPopularPostsQuery, with its trends read by EdgesPageAdapter.
 */
object BoardAdapter2: m_2<GetPopularPostsQuery.Board> {
    /**
     * This order fixes the branch numbers in b: 0 name, 1 id, 2 trends.
     */
    val RESPONSE_NAMES = listOf("name", "id", "trends")
    override fun b(reader: e_2, adapterContext: n_2): GetPopularPostsQuery.Board {
        var name: String? = null
        var id: String? = null
        var trends: GetPopularPostsQuery.Trends? = null
        while(true){
            when(reader.Z0(RESPONSE_NAMES)){
                0 -> name = b_2.a.d(reader, p_2.d)
                1 -> id = b_2.a.d(reader, p_2.d)
                2 -> trends = o_2.a(b0_2(EdgesPageAdapter, false))
                    .b(reader, adapterContext)
                else -> break
            }
        }
        // name and id are required and make !! throw NullPointerException when absent. trends may
        // be null, giving a board with no trend page.
        return GetPopularPostsQuery.Board(name = name!!, id = id!!, trends = trends)
    }

    override fun a(
        writer: f,
        value: GetPopularPostsQuery.Board,
        adapterContext: n_2
    ) {
        writer.c0("name")
        b_2.a.e(writer, p_2.d, value.name)
        writer.c0("id")
        b_2.a.e(writer, p_2.d, value.id)
        writer.c0("trends")
        o_2.a(b0_2(EdgesPageAdapter, false)).a(writer, value.trends, adapterContext)
    }

}
