/*
 * Decodes and encodes the data of the delete-comment mutation, a single nullable Boolean under
 * delete_comment.
 */
package app.graphql.adapter

import com.privovio.godofwealth2.DeleteCommentMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeleteCommentMutationAdapter: Adapter<DeleteCommentMutation.DeleteCommentMutationData> {
    val RESPONSE_NAMES = listOf("delete_comment")

    override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters): DeleteCommentMutation.DeleteCommentMutationData {
        var deleteComment: Boolean? = null
        // An absent key or a JSON null both give deleteComment = null; with
        // {"delete_comment":true} the loop reads true once and stops when selectName then returns
        // a value other than 0.
        while(reader.selectName(RESPONSE_NAMES)== 0) {
            deleteComment = NullableBooleanAdapter.fromJson(reader, CustomScalarAdapters.Empty)
        }
        return DeleteCommentMutation.DeleteCommentMutationData(deleteComment = deleteComment)
    }

    override fun toJson(writer: JsonWriter, adapterContext: CustomScalarAdapters, value: DeleteCommentMutation.DeleteCommentMutationData) {
        // Only the key and its value are written; the enclosing object is opened by the caller.
        writer.name("delete_comment")
        NullableBooleanAdapter.toJson(writer, CustomScalarAdapters.Empty, value.deleteComment)
    }

}
