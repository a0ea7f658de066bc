/*
 * Describes a GraphQL mutation that deletes one comment by id. serializeVariables sends comment_id
 * as the single String variable, and adapter() reads the delete_comment result into
 * DeleteCommentMutationData. That result has no selection set, so the response carries only a
 * nullable Boolean and no comment fields.
 */
package com.privovio.godofwealth2

import app.graphql.adapter.DeleteCommentMutationAdapter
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
data class DeleteCommentMutation(
    val comment_id: String
) : Mutation<DeleteCommentMutation.DeleteCommentMutationData> {
    override fun adapter(): ObjectAdapter<DeleteCommentMutationData> =
        ObjectAdapter(DeleteCommentMutationAdapter, false)

    override fun id(): String = "79805bba9ff131281aa9e7a77c778ebb1dacb49a7abc20303719aa433770da23"

    override fun document(): String =
        "mutation DeleteComment(${'$'}comment_id: String!) { delete_comment(comment_id: ${'$'}comment_id) }"

    override fun name(): String = "DeleteComment"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters
    ) {
        val builder = CustomScalarAdapters.Builder()
        builder.addAll(customScalarAdapters)
        builder.build()
        // This key must equal the $comment_id variable name declared in document(), or the value will not
        // bind.
        writer.name("comment_id")
        // The id is written as a plain JSON string through StringAdapter, with no custom scalar
        // handling.
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, comment_id)
    }

      /**
       * Holds only the nullable Boolean from delete_comment; a null means the response gave no
       * value for that field.
       */
      data class DeleteCommentMutationData(
          val deleteComment: Boolean?
      ) : Mutation.Data {
          override fun toString(): String =
          "Data(delete_comment=$deleteComment)"
      }

    /**
     * Names the response root "data" on the Mutation type.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()
}
