/*
 * Decodes and encodes the data of the delete-post mutation: one nullable Boolean stored under
 * delete_post.
 */
package app.graphql.adapter

import com.privovio.godofwealth2.DeletePostMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeletePostMutationAdapter: Adapter<DeletePostMutation.DeletePostMutationData> {
    val RESPONSE_NAMES = listOf("delete_post")

    override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters): DeletePostMutation.DeletePostMutationData {
        var deletePost: Boolean? = null
        // selectName returns 0 only for delete_post, so the loop reads each such key and exits at
        // the end of the object; {"delete_post":false} gives deletePost = false, and {} gives
        // null.
        while(reader.selectName(RESPONSE_NAMES)== 0) {
            deletePost = NullableBooleanAdapter.fromJson(reader, CustomScalarAdapters.Empty)
        }
        return DeletePostMutation.DeletePostMutationData(deletePost = deletePost)
    }

    override fun toJson(writer: JsonWriter, adapterContext: CustomScalarAdapters, value: DeletePostMutation.DeletePostMutationData) {
        // A null deletePost is written as JSON null rather than leaving the key out.
        writer.name("delete_post")
        NullableBooleanAdapter.toJson(writer, CustomScalarAdapters.Empty, value.deletePost)
    }

}
