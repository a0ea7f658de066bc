/*
 * Defines an Apollo query that reads one board and a page of its my_posts connection. The three
 * constructor values go to the server through serializeVariables under the variable names declared
 * in document(). The nested data classes mirror the selection set, and BoardQueryAdapter2 reads
 * the response into them. Paging is cursor-based: post_count sets the page size and after sets the
 * starting point.
 */
package com.privovio.godofwealth2

import app.graphql.adapter.BoardQueryAdapter2
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * All three variables are non-null in document(), so after must be given even when asking for the
 * first page.
 */
data class GetMyPostsQuery(
    val board_id: String,
    val post_count: Int,
    val after: String,
) : Query<GetMyPostsQuery.GetMyPostsData> {
    // 固定查詢同一個看板
    constructor(post_count: Int, after: String) : this("609a4736b03324f05f5066a6", post_count, after)

    /**
     * The response selects get_board, and the adapter fills this board field from it; board is
     * null when the server returns no board.
     */
    data class GetMyPostsData(
        val board: Board?,
    ) : Query.Data

    data class Board(
        val name: String,
        val id: String,
        val myPosts: MyPosts?,
    )

    /**
     * Both the edges list and each entry in it can be null, so callers have to check both before
     * reading a node.
     */
    data class MyPosts(
        val edges: List<MyPostEdge?>?,
        val totalCount: Int?,
    )

    /**
     * A cursor can be passed back as after to ask my_posts for the posts that follow this edge.
     */
    data class MyPostEdge(
        val cursor: String,
        val node: MyPostNode?,
    )

    /**
     * Each field is the camelCase form of a snake_case selection, for example created_at becomes
     * createdAt.
     */
    data class MyPostNode(
        val id: String,
        val content: String,
        val createdAt: Long,
        val likeCount: Int?,
        val liked: Boolean?,
        val anonymous: Boolean,
        val myPost: Boolean?,
        val commentCount: Int?,
        val from: MyPostFrom?,
    )

    /**
     * Only nickname and profile_pic are selected, so the author has no id here.
     */
    data class MyPostFrom(
        val nickname: String?,
        val profilePic: String?,
    )

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        CustomScalarAdapters.Builder().also { builder ->
            builder.addAll(customScalarAdapters)
            builder.build()
        }
        /**
         * The names must match the three variables declared in document(). board_id feeds get_board,
         * while post_count and after both feed my_posts.
         */
        writer.name("board_id")
        StringAdapter.toJson(
            writer,
            CustomScalarAdapters.Empty,
            board_id,
        )
        writer.name("post_count")
        IntAdapter.toJson(
            writer,
            CustomScalarAdapters.Empty,
            post_count,
        )
        writer.name("after")
        StringAdapter.toJson(
            writer,
            CustomScalarAdapters.Empty,
            after,
        )
    }

    override fun adapter(): ObjectAdapter<GetMyPostsData> =
        ObjectAdapter(BoardQueryAdapter2, false)

    override fun id(): String =
        "ad324900248e2c683fd408eff38a327d31e53479ababc3e9c00edf697ce8837d"

    /**
     * post_count is bound to my_posts' first argument, so it sets the page size.
     */
    override fun document(): String =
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

    override fun name(): String =
        "GetMyPosts"

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()
}
