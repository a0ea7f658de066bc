package app.graphql.adapter

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.p_2
import com.privovio.godofwealth2.MyPostFrom

object ProfileAdapter : m_2<MyPostFrom> {
	private val RESPONSE_NAMES = listOf("nickname", "profile_pic")

	override fun b(reader: x.e_2, adapterContext: n_2): MyPostFrom {
		var nickname: String? = null
		var profilePic: String? = null

		while (true) {
			when (reader.Z0(RESPONSE_NAMES)) {
				0 -> nickname = b_2.f.d(reader, p_2.d)
				1 -> profilePic = b_2.f.d(reader, p_2.d)
				else -> break
			}
		}
		// Both fields are optional, so any field absent from the response stays null here.
		return MyPostFrom(nickname, profilePic)
	}

	/**
	 * Written keys must match RESPONSE_NAMES so the reader maps them back to the same indices.
	 */
	override fun a(writer: x.f, value: MyPostFrom, adapterContext: n_2) {
		writer.c0("nickname")
		b_2.f.e(writer, p_2.d, value.nickname)
		writer.c0("profile_pic")
		b_2.f.e(writer, p_2.d, value.profilePic)
	}
}
