package app.graphql.adapter

import com.apollographql.apollo3.api.b0_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.n_2
import com.apollographql.apollo3.api.o_2
import com.privovio.godofwealth2.CreatePostMutation
import x.e_2
import x.f

object CreatePostMutationAdapter: m_2<CreatePostMutation.CreatePostMutationData> {
    val RESPONSE_NAMES = listOf("create_or_update_post")

    override fun b(reader: e_2, adapterContext: n_2): CreatePostMutation.CreatePostMutationData {
        var createOrUpdatePost: CreatePostMutation.CreateOrUpdatePost? = null
        // Reads only while the result is 0. Any other result ends the loop, and a repeated key
        // overwrites.
        while(reader.Z0(RESPONSE_NAMES) == 0) {
            createOrUpdatePost = o_2.a(b0_2(CreatePostInputAdapter, false))
                .b(reader, adapterContext)
        }
        // createOrUpdatePost stays null when absent. A present object lacking content, created_at
        // or id throws inside CreatePostInputAdapter.
        return CreatePostMutation.CreatePostMutationData(createOrUpdatePost = createOrUpdatePost)
    }

    override fun a(writer: f, value: CreatePostMutation.CreatePostMutationData, adapterContext: n_2) {
        writer.c0("create_or_update_post")
        o_2.a(b0_2(CreatePostInputAdapter, false)).a(writer, value.createOrUpdatePost, adapterContext)
    }

}
