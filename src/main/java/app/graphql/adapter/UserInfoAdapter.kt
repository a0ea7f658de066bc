/*
 * Reads and writes GetPostQuery.From, a post author's nickname and profile_pic, both of them
 * nullable strings. Because no field is required, fromJson returns from the else branch as soon as
 * selectName finds no listed key and never throws for a missing one. toJson always writes both
 * keys, with JSON null for absent values.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.privovio.godofwealth2.GetPostQuery
import com.apollographql.apollo3.api.Adapter

object UserInfoAdapter : Adapter<GetPostQuery.From> {
    /**
     * Each name's index here is its branch number in fromJson: 0 is nickname and 1 is profile_pic.
     * Reordering the list without reordering the branches would swap the two values.
     */
    val RESPONSE_NAMES = listOf("nickname", "profile_pic")

    override fun fromJson(
        reader: JsonReader,
        adapterContext: CustomScalarAdapters
    ): GetPostQuery.From {
        var nickname: String? = null
        var profilePic: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> nickname = NullableStringAdapter.fromJson(
                    reader,
                    CustomScalarAdapters.Empty
                )
                1 -> profilePic = NullableStringAdapter.fromJson(
                    reader,
                    CustomScalarAdapters.Empty
                )
                else -> return GetPostQuery.From(
                    nickname = nickname,
                    profilePic = profilePic
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        adapterContext: CustomScalarAdapters,
        value: GetPostQuery.From
    ) {
        writer.name("nickname")
        NullableStringAdapter.toJson(
            writer,
            CustomScalarAdapters.Empty,
            value.nickname
        )
        writer.name("profile_pic")
        NullableStringAdapter.toJson(
            writer,
            CustomScalarAdapters.Empty,
            value.profilePic
        )
    }
}
