/*
 * Describes a GraphQL mutation that removes one post by id. post_id is the only variable and goes
 * out as a String. delete_post has no sub-selection, so DeletePostMutationData carries just a
 * nullable Boolean from the response.
 */
package com.privovio.godofwealth2

import app.graphql.adapter.DeletePostMutationAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * 刪除
 */
data class DeletePostMutation(
    val post_id: String
) : Mutation<DeletePostMutation.DeletePostMutationData> {
    override fun adapter(): ObjectAdapter<DeletePostMutationData> =
        ObjectAdapter(DeletePostMutationAdapter, false)

    override fun id(): String = "0fd4f7d9240d490d9b636fdd9603e1b4d1db382cd3057d04276a3617587eebbd"

    override fun document(): String =
        "mutation DeletePost(${'$'}post_id: String!) { delete_post(post_id: ${'$'}post_id) }"

    override fun name(): String = "DeletePost"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      val builder = CustomScalarAdapters.Builder()
      builder.addAll(customScalarAdapters)
      builder.build()
      // This key must equal the $post_id variable name declared in document(), or the value will not
      // bind.
      writer.name("post_id")
      // StringAdapter writes post_id as a plain JSON string, with no custom scalar handling.
      StringAdapter.toJson(writer, CustomScalarAdapters.Empty, post_id)
    }

      /**
       * A null deletePost means the response held no value for delete_post.
       */
      data class DeletePostMutationData(
          val deletePost: Boolean?
      ) : Mutation.Data {
          override fun toString(): String =
          "Data(delete_post=$deletePost)"
      }

    /**
     * The response root is "data" on the Mutation type.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
}
