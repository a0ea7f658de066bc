package app.graphql.adapter

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.p_2
import com.privovio.godofwealth2.GetPopularPostsQuery
import x.e_2
import x.f

/**
 * Maps the "from" object of a popular-post node to GetPopularPostsQuery.Author.
 */
object CommentAuthorAdapter : m_2<GetPopularPostsQuery.Author> {
    val RESPONSE_NAMES = listOf("nickname", "profile_pic")

    override fun b(reader: e_2, adapterContext: n_2): GetPopularPostsQuery.Author {
        var nickname: String? = null
        var profilePic: String? = null

        while (true) {
            when (reader.Z0(RESPONSE_NAMES)) {
                0 -> nickname = b_2.f.d(reader, p_2.d)
                1 -> profilePic = b_2.f.d(reader, p_2.d)
                else -> break
            }
        }
        // Neither field is required. With no keys read, nickname and profilePic are both null and
        // no exception is thrown.
        return GetPopularPostsQuery.Author(
            nickname = nickname,
            profilePic = profilePic
        )
    }

    override fun a(
        writer: f,
        value: GetPopularPostsQuery.Author,
        adapterContext: n_2
    ) {
        writer.c0("nickname")
        b_2.f.e(writer, p_2.d, value.nickname)
        writer.c0("profile_pic")
        b_2.f.e(writer, p_2.d, value.profilePic)
    }
}
