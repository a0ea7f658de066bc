/*
 * Reads and writes GetPostQuery.Data2, the response level that holds get_post, and hands the post
 * object to PostAdapter2 through an ObjectAdapter that opens and closes it. get_post is optional
 * on read: a missing key and JSON null both give post = null.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.privovio.godofwealth2.GetPostQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object GetPostQueryAdapter2 : Adapter<GetPostQuery.Data2> {
    val RESPONSE_NAMES = listOf("get_post")

    override fun fromJson(
        reader: JsonReader,
        adapterContext: CustomScalarAdapters
    ): GetPostQuery.Data2 {
        var post: GetPostQuery.Post? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> post = ObjectAdapter(
                    PostAdapter2,
                    false
                ).nullable().fromJson(reader, adapterContext)
                else -> return GetPostQuery.Data2(
                    post = post
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        adapterContext: CustomScalarAdapters,
        value: GetPostQuery.Data2
    ) {
        // The key is emitted before its value, as JsonWriter expects. A null post is written as
        // JSON null and the key is not dropped.
        writer.name("get_post")
        ObjectAdapter(
            PostAdapter2,
            false
        ).nullable().toJson(writer, adapterContext, value.post)
    }
}
