/*
 * Reads and writes an author with an optional nickname and profile picture string, used by
 * CommentNodeAdapter for the from field of a trend node. Both fields are nullable, so any subset
 * of keys, including none, yields an Author without throwing.
 */
package app.graphql.adapter

import com.privovio.godofwealth2.GetPopularPostsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CommentAuthorAdapter : Adapter<GetPopularPostsQuery.Author> {
    val RESPONSE_NAMES = listOf("nickname", "profile_pic")

    override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters): GetPopularPostsQuery.Author {
        var nickname: String? = null
        var profilePic: String? = null

        // Branch 0 fills nickname and branch 1 fills profilePic, matching RESPONSE_NAMES; any
        // other index ends the loop at the close of the object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> nickname = NullableStringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                1 -> profilePic = NullableStringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                else -> break
            }
        }
        return GetPopularPostsQuery.Author(
            nickname = nickname,
            profilePic = profilePic
        )
    }

    override fun toJson(
        writer: JsonWriter,
        adapterContext: CustomScalarAdapters,
        value: GetPopularPostsQuery.Author
    ) {
        // Keys are written without opening an object; the caller's ObjectAdapter writes the braces
        // around them.
        writer.name("nickname")
        NullableStringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.nickname)
        writer.name("profile_pic")
        NullableStringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.profilePic)
    }
}
