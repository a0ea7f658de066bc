package com.privovio.godofwealth2

import app.graphql.adapter.DeleteCommentMutationAdapter
import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.c0_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.y_2
import x.f

/**
 * 刪除
 */
data class DeleteCommentMutation(
    val comment_id: String
) : y_2<DeleteCommentMutation.DeleteCommentMutationData> {
    override fun b(): b0_2<DeleteCommentMutationData> =
        b0_2(DeleteCommentMutationAdapter, false)

    override fun c(): String = "79805bba9ff131281aa9e7a77c778ebb1dacb49a7abc20303719aa433770da23"

    /**
     * ${'$'} keeps $comment_id literal instead of letting Kotlin treat it as a template. The
     * mutation selects no sub-fields, so delete_comment is its only result.
     */
    override fun d(): String =
        "mutation DeleteComment(${'$'}comment_id: String!) { delete_comment(comment_id: ${'$'}comment_id) }"

    override fun name(): String = "DeleteComment"

    override fun a(writer: f, customScalarAdapters: p_2
    ) {
        val builder = n_2.a_2()
        builder.a = customScalarAdapters
        builder.a()
        // This key must equal the $comment_id variable name declared in d(), or the value will not
        // bind.
        writer.c0("comment_id")
        b_2.a.e(writer, p_2.d, comment_id)
    }

      data class DeleteCommentMutationData(
          val deleteComment: Boolean?
      ) : c0_2.a_2 {
          override fun toString(): String =
          "Data(delete_comment=$deleteComment)"
      }

}
