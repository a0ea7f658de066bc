/*
 * Converts the like_comment mutation result between JSON and LikeCommentMutation.Data2, which
 * holds one nullable Boolean.
 */
package app.graphql.adapter

import com.privovio.godofwealth2.LikeCommentMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LikeCommentAdapter : Adapter<LikeCommentMutation.Data2> {
    val RESPONSE_NAMES = listOf<String>("like_comment")
    override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters): LikeCommentMutation.Data2 {
        var likeComment: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableBooleanAdapter accepts JSON null, so likeComment is null both when the
                // value is null and when like_comment never appears. No field here is required.
                0 -> likeComment = NullableBooleanAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                else -> break
            }
        }

        return LikeCommentMutation.Data2(
            likeComment = likeComment
        )
    }

    override fun toJson(writer: JsonWriter, adapterContext: CustomScalarAdapters, value: LikeCommentMutation.Data2) {
        writer.name("like_comment")
        NullableBooleanAdapter.toJson(writer, CustomScalarAdapters.Empty, value.likeComment)
    }
}
