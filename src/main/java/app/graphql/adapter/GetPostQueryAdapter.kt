/*
 * Decodes and encodes the data root of GetPostCommentQuery, which holds only the get_post key; its
 * value is a PostField read and written by CommentsAdapter inside an ObjectAdapter, and a JSON
 * null becomes a null getPost.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.ObjectAdapter
import com.privovio.godofwealth2.GetPostCommentQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetPostQueryAdapter: Adapter<GetPostCommentQuery.GetPostCommentData> {

    val RESPONSE_NAMES = listOf("get_post")

    override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters): GetPostCommentQuery.GetPostCommentData {
        var getPost: GetPostCommentQuery.PostField? = null
        // Stops at the first result other than 0; without a get_post key the loop ends at once and
        // GetPostCommentData is built with null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> getPost = NullableAdapter(ObjectAdapter(CommentsAdapter, false)).fromJson(reader, adapterContext)
                else -> break
            }
        }
        return GetPostCommentQuery.GetPostCommentData(getPost)
    }

    override fun toJson(writer: JsonWriter, adapterContext: CustomScalarAdapters, value: GetPostCommentQuery.GetPostCommentData) {
        writer.name("get_post")
        NullableAdapter(ObjectAdapter(CommentsAdapter, false)).toJson(writer, adapterContext, value.getPost)
    }
}
