package app.graphql.adapter

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.p_2
import com.privovio.godofwealth2.CreatePostMutation
import x.e_2
import x.f

object CreatePostInputAdapter: m_2<CreatePostMutation.CreateOrUpdatePost> {
    /**
     * Branch numbers in b follow this order: 0 content, 1 created_at, 2 id.
     */
    val RESPONSE_NAMES = listOf("content","created_at","id")

    override fun b(reader: e_2, adapterContext: n_2): CreatePostMutation.CreateOrUpdatePost {
        var content:String? = null
        var createdAt: Long? = null
        var id: String? = null
        while(true){
            when(reader.Z0(RESPONSE_NAMES)){
                0 -> content = b_2.a.d(reader, p_2.d)
                1 -> createdAt = b_2.c.d(reader, p_2.d)
                2 -> id = b_2.a.d(reader, p_2.d)
                else -> break
            }
        }
        // All three fields are required. A missing or null one makes !! throw
        // NullPointerException, so a partial create_or_update_post object fails the read.
        return CreatePostMutation.CreateOrUpdatePost(content = content!!, createdAt = createdAt!!, id = id!!)
    }

    /**
     * Writes the keys in RESPONSE_NAMES order so the output reads back through b.
     */
    override fun a(writer: f, value: CreatePostMutation.CreateOrUpdatePost, adapterContext: n_2) {
        writer.c0("content")
        b_2.a.e(writer, p_2.d, value.content)
        writer.c0("created_at")
        b_2.c.e(writer, p_2.d, value.createdAt)
        writer.c0("id")
        b_2.a.e(writer, p_2.d, value.id)
    }
}
