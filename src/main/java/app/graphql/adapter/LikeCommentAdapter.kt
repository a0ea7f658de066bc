package app.graphql.adapter

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.p_2
import com.privovio.godofwealth2.LikeCommentMutation
import x.e_2
import x.f

/**
 * Result of the like_comment mutation: a single field, which may be absent.
 */
object LikeCommentAdapter : m_2<LikeCommentMutation.Data2> {
    val RESPONSE_NAMES = listOf<String>("like_comment")
    override fun b(reader: e_2, adapterContext: n_2): LikeCommentMutation.Data2 {
        var likeComment: Boolean? = null

        while (true) {
            when (reader.Z0(RESPONSE_NAMES)) {
                0 -> likeComment = b_2.h.d(reader, p_2.d)
                else -> break
            }
        }

        // If like_comment never appears, likeComment stays null and no error is raised.
        return LikeCommentMutation.Data2(
            likeComment = likeComment
        )
    }

    override fun a(writer: f, value: LikeCommentMutation.Data2, adapterContext: n_2) {
        writer.c0("like_comment")
        b_2.h.e(writer, p_2.d, value.likeComment)
    }
}
