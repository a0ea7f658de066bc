package com.privovio.godofwealth2

import app.graphql.adapter.BoardQueryAdapter2
import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.c0_2
import com.apollographql.apollo3.api.g0_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.p_2

/**
 * post_count is sent as the first argument of my_posts, so it bounds how many edges one page
 * returns. after continues from an earlier edge cursor.
 */
data class GetMyPostsQuery(
    val board_id: String,
    val post_count: Int,
    val after: String,
) : g0_2<GetMyPostsQuery.Data> {
    // 固定查詢同一個看板
    constructor(post_count: Int, after: String) : this("609a4736b03324f05f5066a6", post_count, after)

    data class Data(
        val get_board: Get_board?,
    ) : c0_2.a_2

    data class Get_board(
        val name: String,
        val id: String,
        val my_posts: My_posts?,
    )

    data class My_posts(
        val edges: List<Edge>?,
        val totalCount: Int?,
    )

    data class Edge(
        val cursor: String,
        val node: Node?,
    )

    /**
     * Only id, content, created_at and anonymous are non-null. Callers must handle null counts,
     * liked, my_post and from.
     */
    data class Node(
        val id: String,
        val content: String,
        val created_at: Long,
        val like_count: Int?,
        val liked: Boolean?,
        val anonymous: Boolean,
        val my_post: Boolean?,
        val comment_count: Int?,
        val from: From?,
    )

    data class From(
        val nickname: String?,
        val profile_pic: String?,
    )

    override fun a(writer: x.f, customScalarAdapters: p_2) {
        n_2.a_2().also { builder ->
            builder.a = customScalarAdapters
            builder.a()
        }
        /**
         * The names must match the three variables declared in d(). board_id feeds get_board,
         * while post_count and after both feed my_posts.
         */
        writer.c0("board_id")
        b_2.a.e(
            writer,
            p_2.d,
            board_id,
        )
        writer.c0("post_count")
        b_2.b.e(
            writer,
            p_2.d,
            post_count,
        )
        writer.c0("after")
        b_2.a.e(
            writer,
            p_2.d,
            after,
        )
    }

    override fun b(): b0_2<Data> =
        b0_2(BoardQueryAdapter2, false)

    override fun c(): String =
        "ad324900248e2c683fd408eff38a327d31e53479ababc3e9c00edf697ce8837d"

    override fun d(): String =
        "query GetMyPosts(\$board_id: String!, \$post_count: Int!, \$after: String!) { " +
                "get_board(board_id: \$board_id) { " +
                "name " +
                "id " +
                "my_posts(after: \$after, first: \$post_count) { " +
                "edges { " +
                "cursor " +
                "node { " +
                "id " +
                "content " +
                "created_at " +
                "like_count " +
                "liked " +
                "anonymous " +
                "my_post " +
                "comment_count " +
                "from { nickname profile_pic } " +
                "} " +
                "} " +
                "totalCount " +
                "} " +
                "} " +
                "}"

    /**
     * This must stay equal to the operation name in the query text of d().
     */
    override fun name(): String =
        "GetMyPosts"
}
