package app.graphql.adapter

import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.o_2
import com.apollographql.apollo3.api.p_2
import com.privovio.godofwealth2.GetLatestPostsQuery.GetBoard
import com.privovio.godofwealth2.GetLatestPostsQuery.Posts
import x.e_2
import x.f

object BoardAdapter3 : m_2<GetBoard> {

    /**
     * Index 0 is name, 1 is id and 2 is posts. Keep this list and the when branches in step.
     */
    val RESPONSE_NAMES = listOf("name", "id", "posts")

    override fun b(reader: e_2, adapterContext: n_2): GetBoard {
        var name :String? = null
        var id: String? = null
        var posts: Posts? = null
        loop@ while (true) {
            when (reader.Z0(RESPONSE_NAMES)) {
                0 -> name = b_2.a.d(reader, p_2.d)
                1 -> id = b_2.a.d(reader, p_2.d)
                2 -> posts = o_2.a(b0_2(ConnectionAdapter, false)).b(reader, adapterContext)
                else -> break@loop
            }
        }
        // name and id are required. If either is absent or null, !! throws NullPointerException
        // and the whole GetBoard read fails. posts may stay null.
        return GetBoard(
            name = name!!,
            id = id!!,
            posts = posts
        )
    }

    override fun a(writer: f, value: GetBoard, adapterContext: n_2) {
        writer.c0("name")
        b_2.a.e(writer, p_2.d, value.name)
        writer.c0("id")
        b_2.a.e(writer, p_2.d, value.id)
        writer.c0("posts")
        o_2.a(b0_2(ConnectionAdapter, false)).a(writer, value.posts, adapterContext)
    }
}
