/*
 * Converts the user who sent a like message, GetMessagesQuery.LikeMessageFrom, between JSON and
 * Kotlin. LikeMessageAdapter uses it for its from field. fromJson reads id, nickname and
 * profile_pic from the current object, and toJson writes them back in the same order.
 */
package app.graphql.adapter

import com.privovio.godofwealth2.GetMessagesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserAdapter2 : Adapter<GetMessagesQuery.LikeMessageFrom> {
    val RESPONSE_NAMES = listOf<String>("id", "nickname", "profile_pic")

    override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters): GetMessagesQuery.LikeMessageFrom {
        var id: String? = null
        var nickname: String? = null
        var profilePic: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                // nickname and profile_pic use NullableStringAdapter, so a JSON null or a missing
                // field leaves them null.
                1 -> nickname = NullableStringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                2 -> profilePic = NullableStringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                else -> break
            }
        }
        // Only id is asserted with !!, so a user object without an id throws NullPointerException,
        // while the other two may be absent.
        return GetMessagesQuery.LikeMessageFrom(
          id = id!!,
          nickname = nickname,
          profilePic = profilePic
        )
      }

      override fun toJson(
        writer: JsonWriter,
        adapterContext: CustomScalarAdapters,
        value: GetMessagesQuery.LikeMessageFrom,
      ) {
        writer.name("id")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.id)
        writer.name("nickname")
        NullableStringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.nickname)
        writer.name("profile_pic")
        NullableStringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.profilePic)
      }
}
