package app.graphql.adapter

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.p_2
import com.privovio.godofwealth2.DeleteCommentMutation
import x.e_2
import x.f

object DeleteCommentMutationAdapter: m_2<DeleteCommentMutation.DeleteCommentMutationData> {
    val RESPONSE_NAMES = listOf("delete_comment")

    override fun b(reader: e_2, adapterContext: n_2): DeleteCommentMutation.DeleteCommentMutationData {
        var deleteComment: Boolean? = null
        // Loops while the result is 0 ("delete_comment"). A repeated key keeps the last value, and
        // other results stop reading.
        while(reader.Z0(RESPONSE_NAMES)== 0) {
            deleteComment = b_2.h.d(reader, p_2.d)
        }
        // deleteComment stays null when the key is absent, so callers see null rather than false.
        return DeleteCommentMutation.DeleteCommentMutationData(deleteComment = deleteComment)
    }

    override fun a(writer: f, value: DeleteCommentMutation.DeleteCommentMutationData, adapterContext: n_2) {
        writer.c0("delete_comment")
        b_2.h.e(writer, p_2.d, value.deleteComment)
    }

}
