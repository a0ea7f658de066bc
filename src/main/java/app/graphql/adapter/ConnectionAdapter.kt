/*
 * Maps GetLatestPostsQuery.Posts to and from JSON: an edges array whose elements PostEdgeAdapter
 * parses, and an optional totalCount integer. Both fields are nullable, so fromJson never throws
 * for a missing key. toJson always writes both keys and emits null where a value is absent.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.privovio.godofwealth2.GetLatestPostsQuery
import com.apollographql.apollo3.api.Adapter

object ConnectionAdapter : Adapter<GetLatestPostsQuery.Posts> {
    val RESPONSE_NAMES = listOf("edges", "totalCount")

    override fun fromJson(
        reader: JsonReader,
        adapterContext: CustomScalarAdapters
    ): GetLatestPostsQuery.Posts {
        var edges: List<GetLatestPostsQuery.Edge?>? = null
        var totalCount: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The wrappers apply from the inside out: ObjectAdapter opens each edge object,
                // the first nullable() admits a null element, list() reads the array, and the
                // outer nullable() admits a null array. For example, an array holding one object
                // and then null gives a two-item list whose second item is null.
                0 -> edges = ObjectAdapter(
                    PostEdgeAdapter,
                    false
                ).nullable().list().nullable().fromJson(reader, adapterContext)
                1 -> totalCount = NullableIntAdapter.fromJson(
                    reader,
                    CustomScalarAdapters.Empty
                )
                else -> return GetLatestPostsQuery.Posts(
                    edges = edges,
                    totalCount = totalCount
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        adapterContext: CustomScalarAdapters,
        value: GetLatestPostsQuery.Posts
    ) {
        writer.name("edges")
        ObjectAdapter(
            PostEdgeAdapter,
            false
        ).nullable().list().nullable().toJson(writer, adapterContext, value.edges)
        writer.name("totalCount")
        NullableIntAdapter.toJson(writer, CustomScalarAdapters.Empty, value.totalCount)
    }
}
