/*
 * Reads and writes GetPostCommentQuery.PostField, whose single comments key holds either an object
 * that CommentConnectionAdapter parses or JSON null. Like its sibling adapters, it works inside an
 * object that is already open and leaves beginObject and endObject to the ObjectAdapter that wraps
 * it.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.privovio.godofwealth2.GetPostCommentQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object CommentsAdapter : Adapter<GetPostCommentQuery.PostField> {
    val RESPONSE_NAMES = listOf("comments")

    override fun fromJson(
        reader: JsonReader,
        adapterContext: CustomScalarAdapters
    ): GetPostCommentQuery.PostField {
        var comments: GetPostCommentQuery.PostComments? = null

        while (true) {
            // The result is returned straight from the else branch once selectName finds no more
            // listed names. If comments never appears, it stays null instead of failing.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> comments = ObjectAdapter(
                    CommentConnectionAdapter,
                    false
                ).nullable().fromJson(reader, adapterContext)
                else -> return GetPostCommentQuery.PostField(
                    comments = comments
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        adapterContext: CustomScalarAdapters,
        value: GetPostCommentQuery.PostField
    ) {
        writer.name("comments")
        ObjectAdapter(
            CommentConnectionAdapter,
            false
        ).nullable().toJson(writer, adapterContext, value.comments)
    }
}
