/*
 * Builds a GraphQL query for Apollo Kotlin that fetches one page of comments on a post. It takes
 * the page size (first), the post id, and a cursor (after), and writes all three as variables for
 * OPERATION_DOCUMENT. GetPostQueryAdapter parses the response into GetPostCommentData → PostField
 * → PostComments → CommentEdge → CommentNode → CommentAuthor. Each edge carries its own cursor, in
 * the connection style the query follows, so a later page is requested by a new instance with a
 * different after value.
 */
package com.privovio.godofwealth2

import app.graphql.adapter.GetPostQueryAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class GetPostCommentQuery(
    val first: Int,
    val postId: String,
    val after: String
) : Query<GetPostCommentQuery.GetPostCommentData> {

    /**
     * The write order differs from the constructor order, which is harmless because JSON object
     * keys are unordered. Each name must match a $-variable in OPERATION_DOCUMENT. after is
     * declared String! there, so a value must always be sent.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        val composeJsonWriter = CustomScalarAdapters.Builder()
        composeJsonWriter.addAll(customScalarAdapters)

        composeJsonWriter.build()
        writer.name("post_id")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, postId)
        writer.name("after")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, after)
        writer.name("first")
        IntAdapter.toJson(writer, CustomScalarAdapters.Empty, first)
    }

    override fun adapter(): ObjectAdapter<GetPostCommentData> {
        // All response decoding is delegated to GetPostQueryAdapter, wrapped so that Apollo can
        // use it as the adapter for the whole Data object.
        return ObjectAdapter(GetPostQueryAdapter, false)
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * The cursor is compared too, so two requests for different pages of the same post are not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetPostCommentQuery) return false
        if (postId != other.postId) return false
        if (after != other.after) return false
        return first == other.first
    }

    /**
     * Combines postId, after and first in the same 31-multiplier pattern. With first = 20, the
     * result is (postId.hashCode() * 31 + after.hashCode()) * 31 + 20.
     */
    override fun hashCode(): Int = (postId.hashCode() * 31 + after.hashCode()) * 31 + first

    override fun toString(): String = "GetPostCommentQuery(post_id=$postId, after=$after, first=$first)"


    data class GetPostCommentData(val getPost: PostField?) : Query.Data {
        override fun toString(): String = "Data(get_post=$getPost)"
    }

    companion object {
        /**
         * Dollar signs are escaped so they stay GraphQL variables. $first sets the page size and
         * $after sets where the page starts in comments().
         */
        private const val OPERATION_DOCUMENT = "query GetPostComment(\$post_id: String!, \$after: String!, \$first: Int!) { get_post(post_id: \$post_id) { comments(after: \$after, first: \$first) { totalCount edges { node { created_at from { id nickname profile_pic } id message like_count liked } cursor } } } }"
        private val OPERATION_ID: String = "4f9645adcef1fb291cca19073ba1053000f67d2be21920892b48aeffaf2d2464"
        private const val OPERATION_NAME: String = "GetPostComment"
    }

    data class PostField(val comments: PostComments?) {
        override fun toString(): String = "Get_post(comments=$comments)"
    }

    data class PostComments(val totalCount: Int?, val edges: List<CommentEdge?>?) {
        override fun toString(): String = "Comments(totalCount=$totalCount, edges=$edges)"
    }

    /**
     * The cursor is non-null on every edge, even when node is null, so paging can continue past a
     * missing comment.
     */
    data class CommentEdge(val node: CommentNode?, val cursor: String) {
        override fun toString(): String = "Edge(node=$node, cursor=$cursor)"
    }

    data class CommentNode(
        val createdAt: Long,
        val from: CommentAuthor?,
        val id: String,
        val message: String,
        val likeCount: Int?,
        val liked: Boolean?
    ) {
        override fun toString(): String =
            "Node(created_at=$createdAt, from=$from, id=$id, message=$message, like_count=$likeCount" +
                ", liked=$liked)"
    }

    /**
     * Only the author's id is guaranteed, while nickname and profile picture may be absent.
     */
    data class CommentAuthor(val id: String, val nickname: String?, val profilePic: String?) {
        override fun toString(): String = "From(id=$id, nickname=$nickname, profile_pic=$profilePic)"
    }

    /**
     * The root field is named "data" and has type Query, with no arguments or selections given
     * here.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()
}
