package com.privovio.godofwealth2

import app.graphql.adapter.DeletePostMutationAdapter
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
data class DeletePostMutation(
    val post_id: String
) : y_2<DeletePostMutation.DeletePostMutationData> {
    override fun b(): b0_2<DeletePostMutationData> =
        b0_2(DeletePostMutationAdapter, false)

    override fun c(): String = "0fd4f7d9240d490d9b636fdd9603e1b4d1db382cd3057d04276a3617587eebbd"

    /**
     * ${'$'} keeps $post_id literal instead of letting Kotlin treat it as a template. The result
     * is only the delete_post value.
     */
    override fun d(): String =
        "mutation DeletePost(${'$'}post_id: String!) { delete_post(post_id: ${'$'}post_id) }"

    override fun name(): String = "DeletePost"

    override fun a(writer: f, customScalarAdapters:
  p_2) {
      val builder = n_2.a_2()
      builder.a = customScalarAdapters
      builder.a()
      // This key must equal the $post_id variable name declared in d(), or the value will not
      // bind.
      writer.c0("post_id")
      b_2.a.e(writer, p_2.d, post_id)
    }

      data class DeletePostMutationData(
          val deletePost: Boolean?
      ) : c0_2.a_2 {
          override fun toString(): String =
          "Data(delete_post=$deletePost)"
      }

}
