/*
 * Converts the trends connection of GetPopularPostsQuery between JSON and Trends, an optional edge
 * list plus an optional total count. Each list element is handed to CommentEdgeAdapter inside its
 * own object, so this adapter only walks the two top-level keys of an object its caller has
 * opened.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.ObjectAdapter
import com.privovio.godofwealth2.GetPopularPostsQuery.TrendEdge
import com.privovio.godofwealth2.GetPopularPostsQuery.Trends
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EdgesPageAdapter : Adapter<Trends> {

    val RESPONSE_NAMES = listOf("edges", "totalCount")

    override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters): Trends {
        var edges: List<TrendEdge?>? = null
        var totalCount: Int? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A null list and null elements both come through as null, so "edges": null gives
                // a null list and [null] gives a one-item list holding null.
                0 -> edges = NullableAdapter(ListAdapter(NullableAdapter(ObjectAdapter(CommentEdgeAdapter, false)))).fromJson(reader, adapterContext)
                1 -> totalCount = NullableIntAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                else -> break@loop
            }
        }
        // Arguments are positional here: edges first, then totalCount.
        return Trends(edges, totalCount)
    }

    override fun toJson(writer: JsonWriter, adapterContext: CustomScalarAdapters, value: Trends) {
        writer.name("edges")
        NullableAdapter(ListAdapter(NullableAdapter(ObjectAdapter(CommentEdgeAdapter, false)))).toJson(writer, adapterContext, value.edges)
        writer.name("totalCount")
        NullableIntAdapter.toJson(writer, CustomScalarAdapters.Empty, value.totalCount)
    }
}
