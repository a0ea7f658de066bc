/*
 * Converts the like_post mutation result between JSON and LikePostMutation.Data2, following the
 * same pattern as LikeCommentAdapter but under the field name like_post.
 */
package app.graphql.adapter

import com.privovio.godofwealth2.LikePostMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LikePostAdapter : Adapter<LikePostMutation.Data2> {
    val RESPONSE_NAMES = listOf<String>("like_post")
    override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters): LikePostMutation.Data2 {
        var likePost: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only the name like_post is matched. The loop ends on any other selectName
                // result, and likePost stays null if the field never came.
                0 -> likePost = NullableBooleanAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                else -> break
            }
        }

        return LikePostMutation.Data2(
            likePost = likePost
        )
    }

    override fun toJson(writer: JsonWriter, adapterContext: CustomScalarAdapters, value: LikePostMutation.Data2) {
        writer.name("like_post")
        NullableBooleanAdapter.toJson(writer, CustomScalarAdapters.Empty, value.likePost)
    }
}
