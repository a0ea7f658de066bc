package app.graphql.adapter

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.p_2
import com.privovio.godofwealth2.GetMessagesQuery
import x.e_2
import x.f

/**
 * Reads and writes the sender of a like message. Only id is required.
 */
object UserAdapter2 : m_2<GetMessagesQuery.LikeMessageFrom> {
    val RESPONSE_NAMES = listOf<String>("id", "nickname", "profile_pic")

    override fun b(reader: e_2, adapterContext: n_2): GetMessagesQuery.LikeMessageFrom {
        var id: String? = null
        var nickname: String? = null
        var profilePic: String? = null
        while (true) {
            when (reader.Z0(RESPONSE_NAMES)) {
                0 -> id = b_2.a.d(reader, p_2.d)
                1 -> nickname = b_2.f.d(reader, p_2.d)
                2 -> profilePic = b_2.f.d(reader, p_2.d)
                else -> break
            }
        }
        // A missing id throws NullPointerException from !!. nickname and profilePic stay null when
        // absent, and the writer still emits them.
        return GetMessagesQuery.LikeMessageFrom(
          id = id!!,
          nickname = nickname,
          profilePic = profilePic
        )
      }

      override fun a(
        writer: f,
        value: GetMessagesQuery.LikeMessageFrom,
        adapterContext: n_2,
      ) {
        writer.c0("id")
        b_2.a.e(writer, p_2.d, value.id)
        writer.c0("nickname")
        b_2.f.e(writer, p_2.d, value.nickname)
        writer.c0("profile_pic")
        b_2.f.e(writer, p_2.d, value.profilePic)
      }
}
