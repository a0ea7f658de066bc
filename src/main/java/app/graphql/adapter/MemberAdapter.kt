package app.graphql.adapter

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.p_2
import com.privovio.godofwealth2.GetPostCommentQuery.CommentAuthor
import x.e_2
import x.f

object MemberAdapter : m_2<CommentAuthor> {

    /**
     * Index 0 is id, 1 is nickname and 2 is profile_pic, matching the when branches. A repeated
     * key keeps its last value.
     */
    val RESPONSE_NAMES = listOf("id", "nickname", "profile_pic")

    override fun b(reader: e_2, adapterContext: n_2): CommentAuthor {
        var id: String? = null
        var nickname : String? = null
        var profilePic : String? = null
        loop@ while (true) {
            when (reader.Z0(RESPONSE_NAMES)) {
                0 -> id = b_2.a.d(reader, p_2.d)
                1 -> nickname = b_2.f.d(reader, p_2.d)
                2 -> profilePic = b_2.f.d(reader, p_2.d)
                else -> break@loop
            }
        }
        // Only id is required. id!! throws NullPointerException if it was absent or null, while
        // nickname and profilePic may stay null.
        return CommentAuthor(
            id = id!!,
            nickname = nickname,
            profilePic = profilePic
        )
    }

    override fun a(writer: f, value: CommentAuthor, adapterContext: n_2) {
        writer.c0("id")
        b_2.a.e(writer, p_2.d, value.id)
        writer.c0("nickname")
        b_2.f.e(writer, p_2.d, value.nickname)
        writer.c0("profile_pic")
        b_2.f.e(writer, p_2.d, value.profilePic)
    }
}
