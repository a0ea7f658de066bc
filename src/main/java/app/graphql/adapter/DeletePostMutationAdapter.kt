package app.graphql.adapter

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.p_2
import com.privovio.godofwealth2.DeletePostMutation
import x.e_2
import x.f

object DeletePostMutationAdapter: m_2<DeletePostMutation.DeletePostMutationData> {
    val RESPONSE_NAMES = listOf("delete_post")

    override fun b(reader: e_2, adapterContext: n_2): DeletePostMutation.DeletePostMutationData {
        var deletePost: Boolean? = null
        // Loops while the result is 0 ("delete_post"). A repeated key keeps the last value, and
        // other results stop reading.
        while(reader.Z0(RESPONSE_NAMES)== 0) {
            deletePost = b_2.h.d(reader, p_2.d)
        }
        // deletePost stays null when absent, which callers can tell apart from false.
        return DeletePostMutation.DeletePostMutationData(deletePost = deletePost)
    }

    override fun a(writer: f, value: DeletePostMutation.DeletePostMutationData, adapterContext: n_2) {
        writer.c0("delete_post")
        b_2.h.e(writer, p_2.d, value.deletePost)
    }

}
