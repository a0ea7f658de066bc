/*
 * Converts one edge of the latest-posts connection between JSON and Edge, pairing a required
 * cursor with an optional post that PostAdapter reads and writes inside its own object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.ObjectAdapter
import com.privovio.godofwealth2.GetLatestPostsQuery.Edge
import com.privovio.godofwealth2.GetLatestPostsQuery.Node
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PostEdgeAdapter: Adapter<Edge> {

    val RESPONSE_NAMES = listOf("cursor", "node")

    override fun fromJson(reader: JsonReader, adapterContext: CustomScalarAdapters): Edge {
        var cursor: String? = null
        var node: Node? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> cursor = StringAdapter.fromJson(reader, CustomScalarAdapters.Empty)
                // ObjectAdapter opens and closes the node object, so PostAdapter sees only its
                // fields; NullableAdapter maps a JSON null to a null node.
                1 -> node = NullableAdapter(ObjectAdapter(PostAdapter, false)).fromJson(reader, adapterContext)
                else -> break@loop
            }
        }
        // A missing cursor makes !! throw NullPointerException, so the edge fails to parse,
        // whereas a missing node simply leaves node null.
        return Edge(
            cursor = cursor!!,
            node = node
        )
    }

    override fun toJson(writer: JsonWriter, adapterContext: CustomScalarAdapters, value: Edge) {
        writer.name("cursor")
        StringAdapter.toJson(writer, CustomScalarAdapters.Empty, value.cursor)
        writer.name("node")
        NullableAdapter(ObjectAdapter(PostAdapter, false)).toJson(writer, adapterContext, value.node)
    }
}
