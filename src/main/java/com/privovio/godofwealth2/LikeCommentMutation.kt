package com.privovio.godofwealth2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.c0_2
import com.apollographql.apollo3.api.n_2
import app.graphql.adapter.LikeCommentAdapter
import x.f

class LikeCommentMutation(comment_id: String) : Mutation<LikeCommentMutation.Data> {
    /**
     * likeComment is nullable, so callers must handle a null result.
     */
    data class Data(val likeComment: Boolean?) : c0_2.a_2 {
        override fun toString() = "Data(like_comment=$likeComment)"
    }

    override fun id() = "7c937717f06d19cf2f90662ea3ad0f53826ea021c9b28153a50ddac2f7f78d55"

    override fun document() = "mutation LikeComment(\$comment_id: String!, \$is_like: Boolean!) " +
            "{ like_comment(comment_id: \$comment_id, is_like: \$is_like) }"

    override fun name() = "LikeComment"

    val commentId = comment_id
    /**
     * isLike is always true and nothing sets it otherwise, so this mutation only ever sends a
     * like.
     */
    val isLike = true

    /**
     * document() declares both variables non-null, so both keys are always written.
     */
    override fun serializeVariables(jsonWriter: f, customScalarAdapters: CustomScalarAdapters) {
        val builder = n_2.a_2()
        builder.a = customScalarAdapters
        builder.a()
        jsonWriter.c0("comment_id")
        b_2.a.e(jsonWriter, CustomScalarAdapters.d, commentId)
        jsonWriter.c0("is_like")
        b_2.d.e(jsonWriter, CustomScalarAdapters.d, isLike)
    }

    override fun adapter(): ObjectAdapter<Data> {
        return ObjectAdapter(LikeCommentAdapter, false)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LikeCommentMutation) return false
        if (commentId != other.commentId) return false
        return isLike == other.isLike
    }

    /**
     * Since isLike is always true, this is commentId.hashCode() * 31 + 1.
     */
    override fun hashCode() = commentId.hashCode() * 31 + (if (isLike) 1 else 0)

    override fun toString() = "LikeCommentMutation(comment_id=$commentId, is_like=$isLike)"

}
