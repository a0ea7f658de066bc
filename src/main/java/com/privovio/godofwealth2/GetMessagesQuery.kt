package com.privovio.godofwealth2

import app.graphql.adapter.GetMessagesQueryAdapter
import app.post.PostTargetType
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * Both variables are declared non-null (Int!, String!) in document(), so after must always be supplied,
 * even for the first page.
 */
data class GetMessagesQuery(
    val first: Int,
    val after: String,
) : Query<GetMessagesQuery.GetMessagesData> {
    data class GetMessagesData(
        val connection: GetMessagesConnection?,
    ) : Query.Data

    data class GetMessagesConnection(
        val edges: List<MessageEdge?>?,
        val totalCount: Int?,
    )

    /**
     * The cursor of an edge is what can be passed back as after to continue past it, following the
     * first/after connection pattern this query uses.
     */
    data class MessageEdge(
        val cursor: String,
        val node: MessageNode?,
    )

    /**
     * Only __typename, id and type are selected for every node. The two on-fields come from inline
     * fragments, so for a given __typename at most the matching one is filled.
     */
    data class MessageNode(
        val typename: String,
        val id: String,
        val type: PostTargetType?,
        val onLikeMessageType: LikeMessageType?,
        val onCommentMessageType: CommentMessageType?,
    )

    data class LikeMessageType(
        val from: LikeMessageFrom?,
        val post: LikeMessagePost?,
        val createtime: Long,
    )

    data class LikeMessageFrom(
        val id: String,
        val nickname: String?,
        val profilePic: String?,
    )

    data class LikeMessagePost(
        val id: String,
    )

    data class CommentMessageType(
        val comment: CommentPayload?,
        val createtime: Long,
    )

    data class CommentPayload(
        val postId: String,
        val message: String,
        val from: CommentMessageFrom?,
    )

    /**
     * This is kept apart from LikeMessageFrom because it mirrors the comment's own from selection, although
     * both select id, nickname and profile_pic.
     */
    data class CommentMessageFrom(
        val id: String,
        val nickname: String?,
        val profilePic: String?,
    )

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        CustomScalarAdapters.Builder().also { builder ->
            builder.addAll(customScalarAdapters)
            builder.build()
        }
        /**
         * These keys must match the $first and $after names declared in document(), or the server sees
         * those required variables as missing.
         */
        writer.name("first")
        IntAdapter.toJson(
            writer,
            CustomScalarAdapters.Empty,
            first,
        )
        writer.name("after")
        StringAdapter.toJson(
            writer,
            CustomScalarAdapters.Empty,
            after,
        )
    }

    override fun adapter(): ObjectAdapter<GetMessagesData> =
        ObjectAdapter(GetMessagesQueryAdapter, false)

    override fun id(): String =
        "7609f795ed7a7da3842cfce2aeecfa64f7fb51fca0b3ea77bc637d6deb742b59"

    override fun document(): String =
        "query GetMessages(\$first: Int!, \$after: String!) { " +
                "get_messages(first: \$first, after: \$after) { " +
                "edges { " +
                "cursor " +
                "node { " +
                "__typename " +
                "id " +
                "type " +
                "... on LikeMessageType { " +//like 的訊息是用這個
                "from { id nickname profile_pic } " +//點讚的人資訊
                "post { id } " +//文章 id
                "createtime " +//時間
                "} " +
                "... on CommentMessageType { " +//comment 的訊息是用這個
                "comment { " +
                "post_id " + //文章 id
                "message " +
                "from { " +
                "id " +
                "nickname " +
                "profile_pic " +
                "} " +
                "} " +//end of comment
                "createtime " +
                "} " +//end of CommentMessageType
                "} " +//end of node
                "} " +//end of edges
                "totalCount " +
                "} " +//end of connection
                "}"

    /**
     * This must stay equal to the operation name in the query text of d().
     */
    override fun name(): String =
        "GetMessages"

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()
}
