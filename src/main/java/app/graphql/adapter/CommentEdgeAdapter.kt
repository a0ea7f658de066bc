/*
 * Converts one pagination edge of trend items between JSON and TrendEdge: a required cursor string
 * and an optional node parsed by CommentNodeAdapter. The nesting runs edge, then node, then author
 * through CommentAuthorAdapter, each level wrapping the next in NullableAdapter and ObjectAdapter
 * so a JSON null becomes null and the braces are handled outside the inner adapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.ObjectAdapter
import com.privovio.godofwealth2.GetPopularPostsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CommentEdgeAdapter: Adapter<GetPopularPostsQuery.TrendEdge> {
    val RESPONSE_NAMES = listOf("cursor", "node")

    override fun fromJson(
        reader: JsonReader,
        adapterContext: CustomScalarAdapters
    ): GetPopularPostsQuery.TrendEdge {
        var cursor: String? = null
        var node: GetPopularPostsQuery.TrendNode? = null
        while(true){
            when(reader.selectName(RESPONSE_NAMES)){
                0 -> cursor = StringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                1 -> node = NullableAdapter(ObjectAdapter(CommentNodeAdapter, false)).fromJson(reader, adapterContext)
                else -> break
            }
        }
        // The cursor is required: an edge without a cursor key throws NullPointerException here,
        // while a missing or null node gives node = null.
        return GetPopularPostsQuery.TrendEdge(cursor = cursor!!, node = node)
    }

    override fun toJson(
        writer: JsonWriter,
        adapterContext: CustomScalarAdapters,
        value: GetPopularPostsQuery.TrendEdge
    ) {
        writer.name("cursor")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.cursor)
        writer.name("node")
        NullableAdapter(ObjectAdapter(CommentNodeAdapter, false)).toJson(writer, adapterContext, value.node)
    }

}
