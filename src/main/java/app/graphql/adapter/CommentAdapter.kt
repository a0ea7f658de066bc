/*
 * Converts between the JSON fields of one comment and GetPostCommentQuery.CommentNode, in both
 * directions. fromJson fills one local variable per key as selectName finds it, in whatever order
 * the keys arrive, and then builds the node. toJson writes the same six keys in RESPONSE_NAMES
 * order. Neither method opens or closes the JSON object, so the reader or writer must already be
 * inside it, as ObjectAdapter arranges when it wraps this adapter. The author object is handed to
 * MemberAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.privovio.godofwealth2.GetPostCommentQuery
import com.apollographql.apollo3.api.Adapter

object CommentAdapter : Adapter<GetPostCommentQuery.CommentNode> {
    /**
     * A name's position in this list is the index selectName returns, so the numbered branches in
     * fromJson must follow the same order. Inserting a name shifts every branch after it.
     */
    val RESPONSE_NAMES = listOf("created_at", "from", "id", "message", "like_count","liked")

    override fun fromJson(
        reader: JsonReader,
        adapterContext: CustomScalarAdapters
    ): GetPostCommentQuery.CommentNode {
        var createdAt: Long? = null
        var from: GetPostCommentQuery.CommentAuthor? = null
        var id: String? = null
        var message: String? = null
        var likeCount: Int? = null
        var liked: Boolean? = null

        // Each pass reads one key and its value, and a repeated key overwrites the earlier value.
        // The loop leaves through the else branch once selectName yields no index from the list.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> createdAt = LongAdapter.fromJson(
                    reader,
                    CustomScalarAdapters.Empty
                )
                // adapterContext, not Empty, is passed on so that nested objects keep the caller's
                // custom scalar adapters. nullable() lets a JSON null author become null.
                1 -> from = ObjectAdapter(
                    MemberAdapter,
                    false
                ).nullable().fromJson(reader, adapterContext)
                2 -> id = StringAdapter.fromJson(
                    reader,
                    CustomScalarAdapters.Empty
                )
                3 -> message = StringAdapter.fromJson(
                    reader,
                    CustomScalarAdapters.Empty
                )
                4 -> likeCount = NullableIntAdapter.fromJson(
                    reader,
                    CustomScalarAdapters.Empty
                )
                5 -> liked = NullableBooleanAdapter.fromJson(
                    reader,
                    CustomScalarAdapters.Empty
                )
                else -> break
            }
        }

        // created_at, id and message are required: if any of them was never seen or was null, !!
        // throws NullPointerException here. from, like_count and liked may stay null.
        return GetPostCommentQuery.CommentNode(
            createdAt = createdAt!!,
            from = from,
            id = id!!,
            message = message!!,
            likeCount = likeCount,
            liked = liked
        )
    }

    override fun toJson(
        writer: JsonWriter,
        adapterContext: CustomScalarAdapters,
        value: GetPostCommentQuery.CommentNode
    ) {
        writer.name("created_at")
        LongAdapter.toJson(writer, CustomScalarAdapters.Empty, value.createdAt)
        writer.name("from")
        ObjectAdapter(
            MemberAdapter,
            false
        ).nullable().toJson(writer, adapterContext, value.from)
        writer.name("id")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.id)
        writer.name("message")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.message)
        writer.name("like_count")
        NullableIntAdapter.toJson(writer, CustomScalarAdapters.Empty, value.likeCount)
        writer.name("liked")
        NullableBooleanAdapter.toJson(writer, CustomScalarAdapters.Empty, value.liked)
    }
}
