/*
 * Describes a paged GraphQL query for one board's posts. The caller supplies the page size and a
 * cursor, while boardId is set inside the class. serializeVariables writes all three variables.
 * The reply passes through GetBoardQueryAdapter into GetLatestPostsQueryData, and the nested
 * GetBoard, Posts, Edge, Node and From classes mirror the selection set level by level.
 */
package com.privovio.godofwealth2

import app.graphql.adapter.GetBoardQueryAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * Get latest posts from board
 */
data class GetLatestPostsQuery (
    val postCount: Int,
    val after: String
) : Query<GetLatestPostsQuery.GetLatestPostsQueryData> {
    /**
     * The same value is used in every instance. Because it is not a constructor property, the
     * generated equals and copy ignore it.
     */
    val boardId: String = "609a4736b03324f05f5066a6"
    override fun adapter(): ObjectAdapter<GetLatestPostsQueryData>  =
        ObjectAdapter(GetBoardQueryAdapter, false)

    override fun id(): String = "ace7dc2b6c10e0865cdf874b31aa38e1e4eb98115e761ea4d7d67389cef914a9"

    /**
     * post_count feeds the first argument of posts and after sets the starting cursor. Together
     * they pick which slice of the board's posts comes back, with totalCount requested alongside.
     */
    override fun document(): String =
        "query GetLatestPosts(${'$'}board_id: String!, ${'$'}post_count: Int!, ${'$'}after: String!) { get_board(board_id: ${'$'}board_id) { name id posts(after: ${'$'}after, first: ${'$'}post_count) { edges { cursor node { id content created_at like_count liked anonymous my_post comment_count from { nickname profile_pic } } } totalCount } } }"

    override fun name(): String = "GetLatestPosts"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        val builder = CustomScalarAdapters.Builder()
        builder.addAll(customScalarAdapters)
        builder.build()
        // These keys must equal the $board_id, $post_count and $after variable names in document().
        writer.name("board_id")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, boardId)
        writer.name("post_count")
        IntAdapter.toJson(writer, CustomScalarAdapters.Empty, postCount)
        writer.name("after")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, after)
    }

    /**
     * Combines boardId, postCount and after in Int arithmetic that wraps on overflow. Example:
     * boardId hash h, postCount 10 and after "x" (hash 120) give (h*31+10)*31+120 = 961h+430.
     */
    override fun hashCode(): Int = (boardId.hashCode() * 31 + postCount) * 31 + after.hashCode()

    override fun toString(): String =
        "GetLatestPostsQuery(board_id=$boardId, post_count=$postCount, after=$after)"

    data class GetLatestPostsQueryData(
        val getBoard: GetBoard?
    ) : Query.Data {
        override fun toString(): String = "Data(get_board=$getBoard)"
    }

    data class GetBoard(
        val name: String,
        val id: String,
        val posts: Posts?
    ) {
        override fun toString(): String = "Get_board(name=$name, id=$id, posts=$posts)"
    }

    /**
     * Both the list and each entry may be null, so edges and every Edge need checks before node is
     * read.
     */
    data class Posts(
        val edges: List<Edge?>?,
        val totalCount: Int?
    )

    data class Edge(
        val cursor: String,
        val node: Node?
    )

    /**
     * createdAt is a Long. likeCount, liked, myPost, commentCount and from may be null, while id,
     * content and anonymous are not.
     */
    data class Node(
        val id: String,
        val content: String,
        val createdAt: Long,
        val likeCount: Int?,
        val liked: Boolean?,
        val anonymous: Boolean,
        val myPost: Boolean?,
        val commentCount: Int?,
        val from: From?
    ) {
        override fun toString(): String =
            "Node(id=$id, content=$content, created_at=$createdAt, like_count=$likeCount, liked=$liked" +
                ", anonymous=$anonymous, my_post=$myPost, comment_count=$commentCount, from=$from)"
    }

    data class From(
        val nickname: String?,
        val profilePic: String?
    ) {
        override fun toString(): String {
            return "From(nickname=$nickname, profile_pic=$profilePic)"
        }
    }

    /**
     * The response root is "data" on the Query type.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()
}
