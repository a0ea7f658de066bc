/*
 * Maps GetMessagesQuery.CommentMessageFrom, the sender of a message, to and from JSON, with a
 * required id and optional nickname and profile_pic strings. PostMessageAdapter wraps it in
 * ObjectAdapter, which supplies the surrounding object. Every scalar here is a built-in String
 * adapter, so each is called with CustomScalarAdapters.Empty, while toJson writes the three keys
 * in list order.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.privovio.godofwealth2.GetMessagesQuery
import com.apollographql.apollo3.api.Adapter

object UserAdapter : Adapter<GetMessagesQuery.CommentMessageFrom> {
    val RESPONSE_NAMES = listOf("id", "nickname", "profile_pic")

    override fun fromJson(
        reader: JsonReader,
        adapterContext: CustomScalarAdapters
    ): GetMessagesQuery.CommentMessageFrom {
        var id: String? = null
        var nickname: String? = null
        var profilePic: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // id uses the non-null StringAdapter, so a JSON null is rejected here. nickname
                // and profile_pic use the nullable variant and accept null.
                0 -> id = StringAdapter.fromJson(
                    reader,
                    CustomScalarAdapters.Empty
                )
                1 -> nickname = NullableStringAdapter.fromJson(
                    reader,
                    CustomScalarAdapters.Empty
                )
                2 -> profilePic = NullableStringAdapter.fromJson(
                    reader,
                    CustomScalarAdapters.Empty
                )
                else -> break
            }
        }

        // If the id key never appeared, id is still null and !! throws here. The optional fields
        // default to null.
        return GetMessagesQuery.CommentMessageFrom(
            id = id!!,
            nickname = nickname,
            profilePic = profilePic
        )
    }

    override fun toJson(
        writer: JsonWriter,
        adapterContext: CustomScalarAdapters,
        value: GetMessagesQuery.CommentMessageFrom
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.id)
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
