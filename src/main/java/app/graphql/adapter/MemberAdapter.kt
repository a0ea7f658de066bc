/*
 * Converts a comment author between JSON and CommentAuthor. Unlike AuthorAdapter, it also carries
 * an id, which is required, while nickname and profile_pic stay nullable; it reads and writes only
 * the fields of an object its caller has opened.
 */
package app.graphql.adapter

import com.privovio.godofwealth2.GetPostCommentQuery.CommentAuthor
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MemberAdapter : Adapter<CommentAuthor> {

    val RESPONSE_NAMES = listOf("id", "nickname", "profile_pic")

    override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters): CommentAuthor {
        var id: String? = null
        var nickname : String? = null
        var profilePic : String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                1 -> nickname = NullableStringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                2 -> profilePic = NullableStringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                else -> break@loop
            }
        }
        // A missing id makes !! throw NullPointerException, so an author without an id fails the
        // whole parse; a missing nickname or profile_pic just yields null, for example {"id":"7"}
        // gives CommentAuthor("7", null, null).
        return CommentAuthor(
            id = id!!,
            nickname = nickname,
            profilePic = profilePic
        )
    }

    /**
     * Writes all three keys every time, emitting JSON null for a null nickname or profile_pic
     * rather than omitting the key.
     */
    override fun toJson(writer: JsonWriter, adapterContext: CustomScalarAdapters, value: CommentAuthor) {
        writer.name("id")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.id)
        writer.name("nickname")
        NullableStringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.nickname)
        writer.name("profile_pic")
        NullableStringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.profilePic)
    }
}
