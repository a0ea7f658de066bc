/*
 * Decodes and encodes the top-level data of the create-post mutation, a single nullable
 * create_or_update_post object parsed by CreatePostInputAdapter. A JSON null and an absent key
 * both leave the field null, so only the nested adapter can fail on missing required fields.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.ObjectAdapter
import com.privovio.godofwealth2.CreatePostMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreatePostMutationAdapter: Adapter<CreatePostMutation.CreatePostMutationData> {
    val RESPONSE_NAMES = listOf("create_or_update_post")

    override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters): CreatePostMutation.CreatePostMutationData {
        var createOrUpdatePost: CreatePostMutation.CreateOrUpdatePost? = null
        // The loop repeats while the next matched key is create_or_update_post, index 0, and the
        // last occurrence wins.
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            createOrUpdatePost = NullableAdapter(ObjectAdapter(CreatePostInputAdapter, false)).fromJson(reader, adapterContext)
        }
        return CreatePostMutation.CreatePostMutationData(createOrUpdatePost = createOrUpdatePost)
    }

    override fun toJson(writer: JsonWriter, adapterContext: CustomScalarAdapters, value: CreatePostMutation.CreatePostMutationData) {
        writer.name("create_or_update_post")
        NullableAdapter(ObjectAdapter(CreatePostInputAdapter, false)).toJson(writer, adapterContext, value.createOrUpdatePost)
    }

}
