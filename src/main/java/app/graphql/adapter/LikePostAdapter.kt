package app.graphql.adapter

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.p_2
import com.privovio.godofwealth2.LikePostMutation
import x.e_2
import x.f

/**
 * Result of the like_post mutation, in the same form as LikeCommentAdapter.
 */
object LikePostAdapter : m_2<LikePostMutation.Data2> {
    val RESPONSE_NAMES = listOf<String>("like_post")
    override fun b(reader: e_2, adapterContext: n_2): LikePostMutation.Data2 {
        var likePost: Boolean? = null

        while (true) {
            when (reader.Z0(RESPONSE_NAMES)) {
                0 -> likePost = b_2.h.d(reader, p_2.d)
                else -> break
            }
        }

        // A missing like_post leaves likePost null rather than failing.
        return LikePostMutation.Data2(
            likePost = likePost
        )
    }

    override fun a(writer: f, value: LikePostMutation.Data2, adapterContext: n_2) {
        writer.c0("like_post")
        b_2.h.e(writer, p_2.d, value.likePost)
    }
}
