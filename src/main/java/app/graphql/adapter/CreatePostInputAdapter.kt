/*
 * Converts the post returned by the create-or-update mutation between JSON and CreateOrUpdatePost,
 * with three required fields: content and id as strings and created_at as a Long. fromJson fills
 * locals by key index until the object ends, and toJson writes the keys in the same order as
 * RESPONSE_NAMES.
 */
package app.graphql.adapter

import com.privovio.godofwealth2.CreatePostMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreatePostInputAdapter: Adapter<CreatePostMutation.CreateOrUpdatePost> {
    /**
     * Branch numbers in fromJson follow this order: 0 content, 1 created_at, 2 id.
     */
    val RESPONSE_NAMES = listOf("content","created_at","id")

    override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters): CreatePostMutation.CreateOrUpdatePost {
        var content:String? = null
        var createdAt: Long? = null
        var id: String? = null
        // Keys may appear in any order and a repeated key overwrites the earlier value; selectName
        // returning an index outside 0..2 ends the loop.
        while(true){
            when(reader.selectName(RESPONSE_NAMES)){
                0 -> content = StringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                1 -> createdAt = LongAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                2 -> id = StringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                else -> break
            }
        }
        // All three fields are required: {"id":"x","content":"c"} without created_at throws
        // NullPointerException at createdAt!!.
        return CreatePostMutation.CreateOrUpdatePost(content = content!!, createdAt = createdAt!!, id = id!!)
    }

    override fun toJson(writer: JsonWriter, adapterContext: CustomScalarAdapters, value: CreatePostMutation.CreateOrUpdatePost) {
        writer.name("content")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.content)
        writer.name("created_at")
        LongAdapter.toJson(writer, CustomScalarAdapters.Empty, value.createdAt)
        writer.name("id")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.id)
    }
}
