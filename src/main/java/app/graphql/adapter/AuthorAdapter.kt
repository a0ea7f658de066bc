/*
 * Converts a post author object between JSON and From, reading nickname and profile_pic as
 * nullable strings. fromJson works inside an object its caller has already opened, as the
 * ObjectAdapter wrapper in PostAdapter does, and toJson writes only names and values, leaving the
 * braces to that caller.
 */
package app.graphql.adapter

import com.privovio.godofwealth2.GetLatestPostsQuery.From
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AuthorAdapter : Adapter<From> {

    val RESPONSE_NAMES = listOf("nickname", "profile_pic")

    override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters): From {
        var nickname : String? = null
        var profilePic : String? = null
        loop@ while (true) {
            // selectName gives the index in RESPONSE_NAMES, so reordering that list means
            // reordering these branches; any other result ends the loop, and absent fields stay
            // null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> nickname = NullableStringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                1 -> profilePic = NullableStringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                else -> break@loop
            }
        }
        return From(
            nickname = nickname,
            profilePic = profilePic
        )
    }

    override fun toJson(writer: JsonWriter, adapterContext: CustomScalarAdapters, value: From) {
        writer.name("nickname")
        NullableStringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.nickname)
        writer.name("profile_pic")
        NullableStringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.profilePic)
    }
}
