package app.graphql.adapter

import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.o_2
import com.privovio.godofwealth2.GetPostCommentQuery
import x.e_2
import x.f

/**
 * Wraps the single "get_post" field. CommentsAdapter handles the nested PostField.
 */
object GetPostQueryAdapter: m_2<GetPostCommentQuery.GetPostCommentData> {

    val RESPONSE_NAMES = listOf("get_post")

    override fun b(reader: e_2, adapterContext: n_2): GetPostCommentQuery.GetPostCommentData {
        var getPost: GetPostCommentQuery.PostField? = null
        // The unlabeled break ends the while loop. A missing "get_post" leaves getPost null in the
        // result.
        while (true) {
            when (reader.Z0(RESPONSE_NAMES)) {
                0 -> getPost = o_2.a(b0_2(CommentsAdapter, false)).b(reader, adapterContext)
                else -> break
            }
        }
        return GetPostCommentQuery.GetPostCommentData(getPost)
    }

    override fun a(writer: f, value: GetPostCommentQuery.GetPostCommentData, adapterContext: n_2) {
        writer.c0("get_post")
        o_2.a(b0_2(CommentsAdapter, false)).a(writer, value.getPost, adapterContext)
    }
}
