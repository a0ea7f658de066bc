/*
 * Describes the LikeComment GraphQL mutation for Apollo. The document takes a comment id and an
 * is_like flag, and serializeVariables writes both as JSON. LikeCommentAdapter parses the response
 * into Data2, whose likeComment is the server's nullable Boolean. is_like is fixed to true, so
 * every instance asks to like the comment.
 */
package com.privovio.godofwealth2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import app.graphql.adapter.LikeCommentAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class LikeCommentMutation(comment_id: String) : Mutation<LikeCommentMutation.Data2> {
    data class Data2(val likeComment: Boolean?) : Mutation.Data {
        override fun toString() = "Data(like_comment=$likeComment)"
    }

    override fun id() = "7c937717f06d19cf2f90662ea3ad0f53826ea021c9b28153a50ddac2f7f78d55"

    override fun document() = "mutation LikeComment(\$comment_id: String!, \$is_like: Boolean!) " +
            "{ like_comment(comment_id: \$comment_id, is_like: \$is_like) }"

    override fun name() = "LikeComment"

    val commentId = comment_id
    /**
     * Not a constructor parameter, so no instance can send false.
     */
    val isLike = true

    override fun serializeVariables(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        val builder = CustomScalarAdapters.Builder()
        builder.addAll(customScalarAdapters)
        builder.build()
        // Each name is written right before its value, in the order the document declares the
        // variables.
        jsonWriter.name("comment_id")
        StringAdapter.toJson(jsonWriter, CustomScalarAdapters.Empty, commentId)
        jsonWriter.name("is_like")
        BooleanAdapter.toJson(jsonWriter, CustomScalarAdapters.Empty, isLike)
    }

    override fun adapter(): ObjectAdapter<Data2> {
        return ObjectAdapter(LikeCommentAdapter, false)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LikeCommentMutation) return false
        if (commentId != other.commentId) return false
        return isLike == other.isLike
    }

    /**
     * With id hash h this gives h*31+1. Because isLike is constant, two instances hash alike
     * exactly when their ids do.
     */
    override fun hashCode() = commentId.hashCode() * 31 + (if (isLike) 1 else 0)

    override fun toString() = "LikeCommentMutation(comment_id=$commentId, is_like=$isLike)"

    /**
     * The root field is "data", typed as the Mutation root type.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
}
