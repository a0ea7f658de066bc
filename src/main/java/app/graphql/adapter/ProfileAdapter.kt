/*
 * Converts a post's sender profile between JSON and MyPostFrom. Both nickname and profile_pic are
 * nullable strings, so a missing or null field yields null instead of failing. Reading stops at
 * the first name outside the two known ones.
 */
package app.graphql.adapter

import com.privovio.godofwealth2.GetMyPostsQuery.MyPostFrom
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProfileAdapter : Adapter<MyPostFrom> {
	private val RESPONSE_NAMES = listOf("nickname", "profile_pic")

	override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters): MyPostFrom {
		var nickname: String? = null
		var profilePic: String? = null

		// The index from selectName picks the field: 0 is nickname, 1 is profile_pic, and anything
		// else breaks out.
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> nickname = NullableStringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
				1 -> profilePic = NullableStringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
				else -> break
			}
		}
		return MyPostFrom(nickname, profilePic)
	}

	/**
	 * Both names are always written, and a null property is written as a JSON null value.
	 */
	override fun toJson(writer: JsonWriter, adapterContext: CustomScalarAdapters, value: MyPostFrom) {
		writer.name("nickname")
		NullableStringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.nickname)
		writer.name("profile_pic")
		NullableStringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.profilePic)
	}
}
