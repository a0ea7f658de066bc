package app.graphql.adapter

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.p_2
import com.privovio.godofwealth2.GetLatestPostsQuery.From
import x.e_2
import x.f

object AuthorAdapter : m_2<From> {

    val RESPONSE_NAMES = listOf("nickname", "profile_pic")

    /**
     * Both fields are nullable, so a response without nickname or profile_pic still builds a From
     * with nulls.
     */
    override fun b(reader: e_2, adapterContext: n_2): From {
        var nickname : String? = null
        var profilePic : String? = null
        loop@ while (true) {
            when (reader.Z0(RESPONSE_NAMES)) {
                0 -> nickname = b_2.f.d(reader, p_2.d)
                1 -> profilePic = b_2.f.d(reader, p_2.d)
                else -> break@loop
            }
        }
        return From(
            nickname = nickname,
            profilePic = profilePic
        )
    }

    override fun a(writer: f, value: From, adapterContext: n_2) {
        writer.c0("nickname")
        b_2.f.e(writer, p_2.d, value.nickname)
        // The written key is "profile_pic", matching RESPONSE_NAMES, while the Kotlin property is
        // profilePic.
        writer.c0("profile_pic")
        b_2.f.e(writer, p_2.d, value.profilePic)
    }
}
