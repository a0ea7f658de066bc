package com.privovio.godofwealth2

import app.graphql.adapter.GetMessagesQueryAdapter
import app.post.PostTargetType
import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.c0_2
import com.apollographql.apollo3.api.g0_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.p_2

/**
 * Both variables are declared non-null (Int!, String!) in d(), so after must always be supplied,
 * even for the first page.
 */
data class GetMessagesQuery(
    val first: Int,
    val after: String,
) : g0_2<GetMessagesQuery.Data> {
    data class Data(
        val get_messages: Get_messages?,
    ) : c0_2.a_2

    data class Get_messages(
        val edges: List<Edge>?,
        val totalCount: Int?,
    )

    /**
     * The cursor of an edge is what can be passed back as after to continue past it, following the
     * first/after connection pattern this query uses.
     */
    data class Edge(
        val cursor: String,
        val node: Node?,
    )

    /**
     * Only __typename, id and type are selected for every node. The two on-fields come from inline
     * fragments, so for a given __typename at most the matching one is filled.
     */
    data class Node(
        val __typename: String,
        val id: String,
        val type: PostTargetType?,
        val onLikeMessageType: OnLikeMessageType?,
        val onCommentMessageType: OnCommentMessageType?,
    )

    data class OnLikeMessageType(
        val from: From?,
        val post: Post?,
        val createtime: Long,
    )

    data class From(
        val id: String,
        val nickname: String?,
        val profile_pic: String?,
    )

    data class Post(
        val id: String,
    )

    data class OnCommentMessageType(
        val comment: Comment?,
        val createtime: Long,
    )

    data class Comment(
        val post_id: String,
        val message: String,
        val from: From1?,
    )

    /**
     * This is kept apart from From because it mirrors the comment's own from selection, although
     * both select id, nickname and profile_pic.
     */
    data class From1(
        val id: String,
        val nickname: String?,
        val profile_pic: String?,
    )

    override fun a(writer: x.f, customScalarAdapters: p_2) {
        n_2.a_2().also { builder ->
            builder.a = customScalarAdapters
            builder.a()
        }
        /**
         * These keys must match the $first and $after names declared in d(), or the server sees
         * those required variables as missing.
         */
        writer.c0("first")
        b_2.b.e(
            writer,
            p_2.d,
            first,
        )
        writer.c0("after")
        b_2.a.e(
            writer,
            p_2.d,
            after,
        )
    }

    override fun b(): b0_2<Data> =
        b0_2(GetMessagesQueryAdapter, false)

    override fun c(): String =
        "7609f795ed7a7da3842cfce2aeecfa64f7fb51fca0b3ea77bc637d6deb742b59"

    override fun d(): String =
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
}
