/*
 * Builds a GraphQL query for Apollo Kotlin that fetches a board's trending posts. The caller
 * supplies only the post count, and the board id is fixed in the init block. The class hands
 * Apollo the operation text, id and name, and writes the two variables as JSON. Response parsing
 * goes to BoardQueryAdapter, which fills the nested data classes, ordered Board → Trends →
 * TrendEdge → TrendNode → Author to match the selection set.
 */
package com.privovio.godofwealth2

import app.graphql.adapter.BoardQueryAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * 取得熱門貼文
 */
class GetPopularPostsQuery(val postCount: Int) : Query<GetPopularPostsQuery.GetPopularPostsData> {

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * The names written here must equal the variables declared in OPERATION_DOCUMENT ($board_id,
     * $post_count) so that GraphQL can bind them. Both values are built-in String and Int scalars,
     * so they are written with CustomScalarAdapters.Empty instead of the adapters passed in.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        val composeJsonWriter = CustomScalarAdapters.Builder()
        composeJsonWriter.addAll(customScalarAdapters)

        composeJsonWriter.build()
        writer.name("board_id")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, boardId)
        writer.name("post_count")
        IntAdapter.toJson(writer, CustomScalarAdapters.Empty, postCount)
    }

    /**
     * Reading the response is left entirely to BoardQueryAdapter, wrapped so that Apollo can use
     * it as the adapter for the whole Data object.
     */
    override fun adapter(): ObjectAdapter<GetPopularPostsData> {
        return ObjectAdapter(BoardQueryAdapter, false)
    }

    /**
     * Both variables take part, so two instances with the same board id and post count count as
     * the same request.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetPopularPostsQuery) return false
        if (boardId != other.boardId) return false
        return postCount == other.postCount
    }

    /**
     * Uses the same two fields as equals, so equal queries always hash alike. For example, a
     * postCount of 10 gives boardId.hashCode() * 31 + 10.
     */
    override fun hashCode(): Int = boardId.hashCode() * 31 + postCount

    override fun toString(): String = "GetPopularPostsQuery(board_id=$boardId, post_count=$postCount)"


    data class GetPopularPostsData(val getBoard: Board?) : Query.Data {
        override fun toString(): String = "Data(get_board=$getBoard)"
    }

    companion object {
        /**
         * The dollar signs are escaped so Kotlin keeps them as literal GraphQL variables rather
         * than string templates. $post_count goes into trends(first:), so postCount limits how
         * many edges come back.
         */
        private const val OPERATION_DOCUMENT = "query GetPopularPosts(\$board_id: String!, \$post_count: Int!) { get_board(board_id: \$board_id) { name id trends(first: \$post_count) { edges { cursor node { id content created_at like_count liked anonymous my_post comment_count from { nickname profile_pic } } } totalCount } } }"
        private val OPERATION_ID: String = "1ca16971c3206fb22ed626f6d7e2326c48b2a2cfcf6a0882d7ded5f1ebd21877"
        private const val OPERATION_NAME: String = "GetPopularPosts"
    }

    /**
     * Only trends is nullable here, while name and id are always present.
     */
    data class Board(val name: String, val id: String, val trends: Trends?) {
        override fun toString(): String = "Get_board(name=$name, id=$id, trends=$trends)"
    }

    /**
     * This has no initializer and is not a constructor parameter, so it is set only by the init
     * block below. Every instance therefore asks for the same board.
     */
    val boardId: String

    data class Trends(val edges: List<TrendEdge?>?, val totalCount: Int?) {
        override fun toString(): String = "Trends(edges=$edges, totalCount=$totalCount)"
    }

    data class TrendEdge(val cursor: String, val node: TrendNode?) {
        override fun toString(): String = "Edge(cursor=$cursor, node=$node)"
    }

    /**
     * anonymous, id, content and createdAt are non-null, while the like, comment, ownership and
     * author fields may be missing.
     */
    data class TrendNode(
        val id: String,
        val content: String,
        val createdAt: Long,
        val likeCount: Int?,
        val liked: Boolean?,
        val anonymous: Boolean,
        val myPost: Boolean?,
        val commentCount: Int?,
        val from: Author?
    ) {
        override fun toString(): String =
            "Node(id=$id, content=$content, created_at=$createdAt, like_count=$likeCount, liked=$liked" +
                ", anonymous=$anonymous, my_post=$myPost, comment_count=$commentCount, from=$from)"
    }

    data class Author(val nickname: String?, val profilePic: String?) {
        override fun toString(): String = "From(nickname=$nickname, profile_pic=$profilePic)"
    }

    init {
        boardId = "609a4736b03324f05f5066a6"
    }

    /**
     * The root field is named "data" and has type Query, with no arguments or selections given
     * here.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()
}
